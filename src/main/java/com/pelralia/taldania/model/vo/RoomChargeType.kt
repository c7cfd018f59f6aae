/*
 * Four room charge types, including NONE, each holding its constant name as value.
 */
package com.pelralia.taldania.model.vo

enum class RoomChargeType(val value: String) {
    BUY_ELEC("BUY_ELEC"),
    CHARGE("CHARGE"),
    BILL("BILL"),
    NONE("NONE");
}

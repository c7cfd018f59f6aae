/*
 * Five refund states, each holding its own constant name as its value.
 */
package com.pelralia.taldania.model.vo

enum class RefundStatus(val value: String) {
    WAITING("WAITING"),
    REJECT("REJECT"),
    SUCCESS("SUCCESS"),
    FAIL("FAIL"),
    ONGOING("ONGOING");
}

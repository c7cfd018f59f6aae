/*
 * Names the three room payment modes, each with a lowercase text code.
 */
package com.pelralia.taldania.model.vo

enum class RoomPayMode(val value: String) {
    /**
     * 表示购电
     */
    BUY("buy"),

    /**
     * 表示充值
     */
    CHARGE("charge"),

    /**
     * 业主缴费
     */
    PAY("pay")
}

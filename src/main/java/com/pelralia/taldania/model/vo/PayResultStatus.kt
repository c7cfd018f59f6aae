/*
 * Lists three payment outcomes, each value matching its constant name.
 */
package com.pelralia.taldania.model.vo

//支付结果状态
enum class PayResultStatus(val value: String) {
    SUCCESS("SUCCESS"), CANCELED("CANCELED"), FAILED("FAILED")
}

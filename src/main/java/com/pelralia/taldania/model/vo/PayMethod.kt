/*
 * Lists eight payment methods, each with a string value equal to its constant name.
 */
package com.pelralia.taldania.model.vo

//支付方式
enum class PayMethod(val value: String) {
    UNION_PAY("UNION_PAY"),
    ALIPAY("ALIPAY"),
    WECHAT("WECHAT"),
    UNION_ALIPAY("UNION_ALIPAY"),
    UNION_WECHAT("UNION_WECHAT"),
    UNION_UNION_PAY("UNION_UNION_PAY"),
    CASH("CASH"),
    OTHER("OTHER")
}

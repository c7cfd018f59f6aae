/*
 * Two receive methods, each holding its own constant name as its value.
 */
package com.pelralia.taldania.model.vo

enum class ReceiveMethod(val value: String) {
    UNION_PAY("UNION_PAY"),
    ALIPAY_WECHAT("ALIPAY_WECHAT");
}

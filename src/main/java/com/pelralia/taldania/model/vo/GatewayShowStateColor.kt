package com.pelralia.taldania.model.vo

/**
 *这个是网关显示的状态值
 */
enum class GatewayShowStateColor(val value: String?) {
    GREEN("normal"), //绿色
    RED("alarm"), //红色
    /**
     * NULL is the only entry whose value is null.
     */
    NULL(null),
    ORANGE("fault")//橘色
}

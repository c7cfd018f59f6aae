/*
 * Describes a product's identity, device type, prepay and switch flags and network type, as built
 * by the ProductVo factory from a ProductPo.
 */
package com.pelralia.taldania.model.vo

data class ProductVo(
    val id: String,             //产品id
    val identifier: String,     //产品标识
    val name: String?,
    val img: String?,
    val type: DeviceType,


    val preparePay: PreparePay,     //是否可以预存电费
    val autoSwitch: String?,
    val network: String?,           //通讯类型
    val electricMeterPrepaid: Boolean       //电表是否预付费
)

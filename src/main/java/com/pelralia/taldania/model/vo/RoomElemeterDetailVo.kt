/*
 * Holds one room's electric meter details as nullable values. The converter functions build it
 * from either a property record or a landlord record.
 */
package com.pelralia.taldania.model.vo

/**
 * The first nineteen parameters have no defaults, so callers must pass them in order.
 * transformerRate defaults to null and the later text fields default to an empty string.
 * meterState is the only mutable field.
 */
data class RoomElemeterDetailVo(
    val id: String?,
    val code: String?,
    val name: String?,
    val productKey: String?,
    val productName: String?,
    val communityName: String?,
    val roomName: String?,
    val locationAddress: String?,
    val lastCommunicationTime: String?,
    val gatewayCode: String?,
    val gatewayName: String?,
    val paymentType:String?,//支付类型
    val paymentTypeName:String?,//支付类型
    val overdue: String?,
    val supportBreakGate:Boolean?,//是否支持带断路器
    var meterState:String?,
    val gatewayCommunicationCode:String?,

    val elecNum:String?,
    val electricMeterPrepaid:Boolean?,
    val transformerRate: Float? = null,
    /**
     * 产品类型
     */
    val productType: String? = "",
    /**
     * 联网方式名称
     */
    val network: String? = "",
    /**
     * 报警类型1
     */
    val alarm1:String? = "",
    /**
     * 报警类型2
     */
    val alarm2: String? = "",
    /**
     * 透支金额
     */
    val credit: String? = "",
    /**
     * 负荷
     */
    val overload: String? = "",
    /**
     * 备用预充值
     */
    val preparePay: String? = ""


){

}

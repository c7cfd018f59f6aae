package com.pelralia.taldania.model.po.landlord

/**
 * Every field is nullable. The first seventeen have no default and must be passed; the last seven
 * default to an empty string, so leaving one out gives "" rather than null.
 */
data class LandlordRoomDetailElectricMeterPo(
     val deviceCode: String?,  //设备编号
     val deviceName: String?,  //设备名称
     val productCode: String?,  //产品编号
     val productName: String?,  //产品名称
     val gatewayCode: String?,  //网关编号
     val gatewayName: String?,  //网关名称
     val locationAddress: String?,  //安装地址
     val lastCommunicationTime: String?,  //最后通信时间
     val communityName: String?,  //小区名称
     val roomNumber: String?,  //房间号
     val billSchemeName: String?,  //缴费方案名称
     val overdueType: String?,  //欠费状态
     val supportBreakGate: Boolean?,  //是否支持拉闸
     val meterState: String?,  //表具状态
     val gatewayCommunicationCode: String?,  //网关通信编号
     val electricMeterPrepaid: Boolean?,   //是否是预付费表
     val transformerRate: String?,         //采样倍率
     val productType: String?="",
     val network: String?="",
     val alarm1: String?="", //报警信息
     val alarm2: String?="",
     val credit: String?="", //透支电费
     val overload: String?="",
     val preparePay: String?="" //预缴费费用
)

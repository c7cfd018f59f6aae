package com.pelralia.taldania.model.po.property

/**
 * Detail record for one room electricity meter. Every field is nullable, so readers must handle a
 * missing value for each. The last seven fields default to an empty string, so a constructor call
 * may leave them out. As a data class, equals and copy still cover all fields, defaults included.
 */
data class PropertyRoomElemeterDetailPo(
    val id: String?,// 设备id
    val code: String?,// 设备编号
    val name: String?,// 设备名称
    val onlineName: String?,// 设备在线状态
    val online: String?,// 设备在线状态
    val state: String?,// 设备状态
    val stateName: String?,// 设备状态
    val productKey: String?,// 产品标识
    val productSeries: String?,// 设备厂家
    val productName: String?,// 产品名称
    val communityName: String?,// 小区名称
    val communityRegionName: String?,// 小区区域名称
    val buildingName: String?,// 楼栋名称
    val roomName: String?,// 房间名称
    val locationAddress: String?,// 房间详细地址
    val longitude: String?,// 经度
    val latitude: String?,// 纬度
    val lastCommunicationTime: String?,// 最后通讯时间
    val gatewayId: String?,// 所属集中器ID
    val gatewayCode: String?,// 所属集中器编号
    val gatewayName: String?,// 所属集中器名称
    val surplusElectric: String?,// 剩余电量
    val surplusMoney: String?,// 剩余金额
    val paymentType: String?,// 表类型
    val paymentTypeName: String?,// 表类型名称
    val communityId: String?,// 小区id
    val communityRegionId: String?,// 小区区域id
    val buildingId: String?,// 楼栋id
    val electricNumber: String?,// 表号
    val roomId: String?,// 房间id
    val overdueType: String?,// 欠费处理方式
    val billScheme: String?,// 计费模式
    val supportBreakGate: Boolean?,// 是否支持跳合闸
    val meterState: String?,// 电表状态
    val gatewayCommunicationCode: String?,// 集中器的通讯ID
    val electricMeterPrepaid: Boolean?,// 是否预购电
    val transformerRate: Float?,// 电表变比

    // 以下字段默认为空字符串
    val productType: String? = "",//产品类型
    val network: String? = "",//网络类型
    val alarm1: String? = "",//报警1
    val alarm2: String? = "",//报警2
    val credit: String? = "",//报警3 信用额度
    val overload: String? = "",//报警4 过载警告
    val preparePay: String? = "",//报警5 预付电报警
)

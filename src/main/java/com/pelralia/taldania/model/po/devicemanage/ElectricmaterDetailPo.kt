package com.pelralia.taldania.model.po.devicemanage

/**
 * 电表详情PO
 */
data class ElectricmaterDetailPo (
        val id: String, //电表ID
        val code: String, //电表号
        val name: String?, //名称
        val onlineName: String?, //在线状态
        val online: String?, //是否在线
        val state: String?, //状态
        val stateName: String?, //状态名称
        val productKey: String?, //产品key
        val productSeries: String?, //产品系列
        val productName: String?, //产品型号
        val communityName: String?, //所属社区名称
        val communityRegionName: String?, //所属区域名称
        val buildingName: String?, //所属楼栋名称
        val roomName: String?, //所属房间编号

        val locationAddress: String?, //安装地址
        val longitude: String?, //经度
        val latitude: String?, //纬度

        val lastCommunicationTime: String?, //最后通讯时间
        val gatewayId: String?, //所属集中器ID
        val gatewayName: String?, //所属集中器名称
        val surplusElectric: String?, //剩余电量
        val surplusMoney: String?, //剩余金额
        val gatewayCode: String?, //所属集中器编号

        val paymentType: String?, //缴费类型
        val roomInfo: RoomInfo? = null, //房间信息

        val electricNumber: String?, //终端运营商编号
        val gatewayCommunicationCode: String?, //所属集中器通讯号
        val supportBreakGate: Boolean?, //是否支持拉闸
        val meterState: String?, //电表状态
        val transformerRate: Float? = null, //变比
        val meterStateName: String?, //电表状态String
        val productType: String? = "", //产品类型
        val network: String? = "", //网络方式
        val alarm1: String? = "", //告警一
        val alarm2: String? = "", //告警二
        val credit: String? = "", //额度
        val overload: String? = "", //过载次数
        val preparePay: String? = "" //预付费累计金额

)

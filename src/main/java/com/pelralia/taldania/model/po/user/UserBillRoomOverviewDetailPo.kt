package com.pelralia.taldania.model.po.user

/**
 * 房间账单概览详情
 */
data class UserBillRoomOverviewDetailPo(
    /**
     * 房间计费类型
     */
    val roomChargeType: String?,

    /**
     * 房间付费类型
     */
    val roomPaymentType: String?,

    /**
     * 设备付费类型
     */
    val devicePaymentType: String?,

    /**
     * 房间ID
     */
    val roomId: String?,

    /**
     * 房间类型
     */
    val roomType: String?,

    /**
     * 设备ID
     */
    val deviceId: String?,

    /**
     * 设备通信编码
     */
    val communicationCode: String?,

    /**
     * 所属物业ID
     */
    val propertyCompanyId: String?,

    /**
     * 设备状态
     */
    val deviceStatus: String?,

    /**
     * 设备状态名称
     */
    val deviceStatusName: String?,

    /**
     * 断电
     */
    val breakGate: Boolean?,

    /**
     * 在线/离线
     */
    val online: Boolean?,

    /**
     * 是否欠费
     */
    val overdue: Boolean?,

    /**
     * 设备告警
     */
    val deviceAlarm: String?,

    /**
     * 购电类型详情数据
     */
    val buyElecTypeDetail: UserBuyElecTypeDetailPo?,

    /**
     * 扣费详情数据
     */
    val chargeTypeDetail: UserChargeTypeDetailPo?,

    /**
     * 账单详情数据
     */
    val billTypeDetail: UserBillTypeDetailPo?,

    /**
     * 网关通信编码
     */
    val gatewayCommunicationCode: String?,
    /**
     * 产品类型
     */
    val productType: String?,
    /**
     * 是否启用充值
     */
    val enableCharge: Int? = 0,
    /**
     * 是否是主户
     */
    val whetherMaster: Boolean = false,
)

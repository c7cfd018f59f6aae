package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType

/**
 * Detail view of one room's bill and device. Only the three type details are var and may be
 * reassigned after construction; since the data class equals and hashCode cover them, reassigning
 * changes both. overload and supportBreakGate default to an empty string when omitted, though
 * overload may still be set to null. gatewayCommunicationCode and productType accept null but have
 * no default.
 */
data class UserBillRoomDetailStatsVo(
    /**
     * 是否可以退房
     */
    val canUnbind: Boolean,
    val address: String,
    val tenant: String,
    val phone: String,
    /**
     * 网关名称
     */
    val gatewayName: String,
    val gatewayImei: String,

    /**
     * 表具的名称
     */
    val deviceProductName: String,

    /**
     * 入住时间
     */
    val checkInTime: String,
    val tenantsCount: Number,


    /**
     * 变压器倍率
     */
    val transformerRate: String,
    val billScheme: LandlordBillSchemeUpdateParam,
    /**
     * 逾期类型
     */
    val overdueType: OverdueType,
    /**
     * 逾期天数
     */
    val overdueDay: String,
    /**
     * 逾期度数
     */
    val overdueElectric: String,
    /**
     * 计费模式
     */
    val roomChargeType: RoomChargeType,
    /**
     * 支付方式
     */
    val roomPaymentType: PaidType,
    /**
     * 支付方式
     */
    val devicePaymentType: PaidType,
    val roomId: String,
    val roomType: RoomType,
    val deviceId: String,
    val communicationCode: String,
    val deviceStatus: DeviceStatus,

    /**
     * 设备状态显示
     */
    val deviceStatusName: String,

    /**
     * 是否有拉闸
     */
    val breakGate: Boolean,

    /**
     * 是否在线
     */
    val online: Boolean,

    /**
     * 是否逾期
     */
    val overdue: Boolean,

    /**
     * 报警
     */
    val deviceAlarm: String,

    /**
     * 购电时段
     */

    var buyElecTypeDetail: UserBuyElecTypeDetailVo,

    /**
     * 收费方式
     */
    var chargeTypeDetail: UserChargeTypeDetailVo,

    /**
     * 计费周期
     */
    var billTypeDetail: UserBillTypeDetailVo,

    /**
     * 表号
     */
    val electricNumber: String,

    val gatewayCommunicationCode: String?,
    val productType: String?,

    val overload: String? = "",

    //是否支持拉闸
    val supportBreakGate:String = ""
)

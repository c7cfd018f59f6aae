/*
 * Converts a nullable room statistics response into a fully populated view object for the bill
 * detail of a user's room. The top-level function replaces each missing field with a fixed
 * default, turns string codes into enums and builds the three nested detail objects. As a result,
 * readers of UserBillRoomDetailStatsVo see non-null values for nearly every field. The data class
 * only holds the result, and building it directly skips these defaults.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.user.UserBillRoomDetailStatsPo
import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType

// Maps the response to the view object, filling defaults for missing fields; null in, null out
fun UserBillRoomDetailStatsVo(resp: UserBillRoomDetailStatsPo?): UserBillRoomDetailStatsVo? {
     // Enum fields go through valueOf, which matches the string against constant names and throws
     // IllegalArgumentException when none matches; a null field is first replaced by the value
     // string of a fixed constant before the lookup. Plain fields get literal defaults, so a
     // response with tenantsCount and transformerRate both null yields 0 and "0.00". Each nested
     // detail comes from its own converter, and a null result from it is replaced by a
     // default-constructed object; for UserBillTypeDetailVo that means every figure reads "-".
     // gatewayCommunicationCode is copied as is and may stay null.
     return if (resp == null) null else UserBillRoomDetailStatsVo(
          canUnbind = resp.canUnbind?:false,
          address = resp.address ?: "",
          tenant = resp.tenant ?: "",
          phone = resp.phone ?: "",
          gatewayName = resp.gatewayName ?: "",
          gatewayImei =resp.gatewayImei ?: "",
          deviceProductName = resp.deviceProductName ?: "",
          checkInTime = resp.checkInTime ?: "",
          tenantsCount = resp.tenantsCount ?: 0,
          transformerRate = resp.transformerRate?:"0.00",
          billScheme = resp.billScheme?:LandlordBillSchemeUpdateParam(),
          overdueType = OverdueType.valueOf(resp.overdueType?: OverdueType.SUSTAIN.value),
          overdueDay = resp.overdueDay ?: "0",
          overdueElectric = resp.overdueElectric ?: "0",
          roomChargeType =RoomChargeType.valueOf(resp.roomChargeType ?: RoomChargeType.BUY_ELEC.value),
          roomPaymentType = PaidType.valueOf(resp.roomPaymentType?:PaidType.PREPAID.value),
          devicePaymentType = PaidType.valueOf(resp.devicePaymentType?:PaidType.PREPAID.value),
          roomId = resp.roomId ?: "",
          roomType = RoomType.valueOf(resp.roomType?:RoomType.LANDLORD.value),
          deviceId = resp.deviceId ?: "",
          communicationCode =resp.communicationCode ?: "",
          deviceStatus = DeviceStatus.valueOf(resp.deviceStatus?: DeviceStatus.offline.value),
          deviceStatusName = resp.deviceStatusName ?: "",
          breakGate = resp.breakGate ?: false,
          online = resp.online ?: false,
          overdue = resp.overdue ?: false,
          deviceAlarm = resp.deviceAlarm ?: "",
          buyElecTypeDetail = UserBuyElecTypeDetailVo(resp.buyElecTypeDetail)?: UserBuyElecTypeDetailVo(),
          chargeTypeDetail = UserChargeTypeDetailVo(resp.chargeTypeDetail)?: UserChargeTypeDetailVo(),
          billTypeDetail = UserBillTypeDetailVo(resp.billTypeDetail)?: UserBillTypeDetailVo(),
          electricNumber = resp.electricNumber ?: "",
          gatewayCommunicationCode = resp.gatewayCommunicationCode,
          productType = resp.productType ?: "",
          overload = resp.overload,
          supportBreakGate = resp.supportBreakGate
      )
}

/**
 * Holds the converted room, tenant, device and billing state. The three nested detail objects are
 * declared var so they can be replaced after construction, while every other property is
 * read-only. overload and supportBreakGate default to empty strings when omitted.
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

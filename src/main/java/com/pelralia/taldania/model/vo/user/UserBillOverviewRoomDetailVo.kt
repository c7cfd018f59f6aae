/*
 * Holds one room's charging and payment modes, device identifiers, device state and flags, plus
 * three detail blocks, one for each billing mode. The converters in UserBillOverviewVo.kt fill
 * every non-null field, using fallbacks when the source value is null.
 */
package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType

/**
 * enableCharge defaults to 0 and whetherMaster to false, which is what a room keeps when its
 * converter does not pass them. The three detail blocks are var, so they can be replaced after
 * construction.
 */
data class UserBillOverviewRoomDetailVo(
    /*
     * 1- 电表新抄表模式-预购电模式
     * */
    val roomChargeType: RoomChargeType,
    /*
    * 1-后付费，2-预付费：不限制透支
    * */
    val roomPaymentType: PaidType,
    /*
    * 1-后付费，2-预付费：不限制透支，3-3-预付费:禁止透支
    *   - 预付费：不限制透支、预付费：禁止透支-> 预付费模式
    * 1-后付费-> 后付费模式
    * */
    val devicePaymentType: PaidType,
    /** 辖区ID 查询使用 **/
    val roomId: String,
    val roomType: RoomType,
    val deviceId: String,
    val communicationCode: String,
    val propertyCompanyId: String,
    val deviceStatus: DeviceStatus,
    /*
    * 1-正常 2-欠费关阀 3-超载关阀 5-主要设备故障 6-欠费警戒 7-需要跳转抄表页面的状态 8-离线 9-故障关阀
    * */
    val deviceStatusName: String,
    val breakGate: Boolean,
    val online: Boolean,
    /** 逾期**/
    val overdue: Boolean,
    /** 报警-故障 ''-无报警 **/
    val deviceAlarm: String,
    /** 买电类型详情 **/
    var buyElecTypeDetail: UserBuyElecTypeDetailVo,
    /** 预付类型详情 **/
    var chargeTypeDetail: UserChargeTypeDetailVo,
    /** 后付类型详情 **/
    var billTypeDetail: UserBillTypeDetailVo,
    /** 网关设备id **/
    val gatewayCommunicationCode: String?,
    /** 只有新模式有倍率 **/
    val transformerRate: Float?,
    /** 产品类型 03-FHQ01,04-Z02S 05-FCB01-S,06-FCB01,07-新模式透支黑白名单,08-后付费水表,09-NB气阀表,13-NB水表,20-工商业后付费 **/
    val productType: String?,
    /** 0-2 **/
    val enableCharge: Int? = 0,
    /** 是否房间主账号**/
    val whetherMaster: Boolean = false
) {
}

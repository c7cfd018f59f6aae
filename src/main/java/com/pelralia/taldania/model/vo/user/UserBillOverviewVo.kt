/*
 * Converts nullable persistence objects into the view objects shown in the user bill overview.
 * Each converter has the same name as the class it builds and returns null for a null input.
 * Otherwise it replaces missing values with fallbacks: default enum codes, empty strings, false, a
 * no-argument detail object, or "-" for numbers. Numeric detail values become display strings with
 * at most two decimals. UserBillOverviewVo is the entry point: it converts the selected room's
 * detail and maps each linked room through UserBillOverviewRoomInfoVo.
 */
package com.pelralia.taldania.model.vo.user

import java.util.ArrayList
import com.pelralia.taldania.model.po.user.UserBillOverviewPo
import com.pelralia.taldania.model.po.user.UserBillOverviewRoomDetailPo
import com.pelralia.taldania.model.po.user.UserBillOverviewRoomInfoPo
import com.pelralia.taldania.model.po.user.UserBillRoomOverviewDetailPo
import com.pelralia.taldania.model.po.user.UserBillTypeDetailPo
import com.pelralia.taldania.model.po.user.UserBuyElecTypeDetailPo
import com.pelralia.taldania.model.po.user.UserChargeTypeDetailPo
import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType
import java.text.DecimalFormat

/**
 * roomDetail is null when the source has no room detail. roomInfoList is typed as
 * java.util.ArrayList, so a mapped List must be copied into one before it is stored here.
 */
data class UserBillOverviewVo(
    /**选中的房间信息**/
    val roomDetail: UserBillOverviewRoomDetailVo?,
    /**所有有关联的房间列表**/
    val roomInfoList: ArrayList<UserBillOverviewRoomInfoVo>
) {
}

//房间/设备详情
fun UserBillOverviewRoomDetailVo(resp: UserBillOverviewRoomDetailPo?)
        : UserBillOverviewRoomDetailVo? {
    // A null source gives null, not a default object, so callers must handle the null result
    // themselves.
    return resp?.let {
        // When an enum code is null, the code is replaced before valueOf resolves it: BUY_ELEC for
        // the charge type, PREPAID for both payment types, LANDLORD for the room type and offline
        // for the device status. Null ids and names become empty strings, and null flags become
        // false. When a detail block is null in the source, its converter returns null and the
        // no-argument constructor is used instead. transformerRate is parsed from the
        // buy-electricity text: for example, "1.5" gives 1.5f, while null or non-numeric text
        // gives null.
        UserBillOverviewRoomDetailVo(
            roomChargeType = RoomChargeType.valueOf(
                it.roomChargeType ?: RoomChargeType.BUY_ELEC.value
            ),
            roomPaymentType = PaidType.valueOf(
                it.roomPaymentType ?: PaidType.PREPAID.value
            ),
            devicePaymentType = PaidType.valueOf(
                it.devicePaymentType ?: PaidType.PREPAID.value
            ),
            roomId = it.roomId ?: "",
            roomType = RoomType.valueOf(
                it.roomType ?: RoomType.LANDLORD.value
            ),
            deviceId = it.deviceId ?: "",
            communicationCode = it.communicationCode ?: "",
            propertyCompanyId = it.propertyCompanyId ?: "",
            deviceStatus = DeviceStatus.valueOf(
                it.deviceStatus ?: DeviceStatus.offline.value
            ),
            deviceStatusName = it.deviceStatusName ?: "",
            breakGate = it.breakGate ?: false,
            online = it.online ?: false,
            overdue = it.overdue ?: false,
            deviceAlarm = it.deviceAlarm ?: "",
            buyElecTypeDetail = UserBuyElecTypeDetailVo(it.buyElecTypeDetail)
                ?: UserBuyElecTypeDetailVo(),
            chargeTypeDetail = UserChargeTypeDetailVo(it.chargeTypeDetail)
                ?: UserChargeTypeDetailVo(),
            billTypeDetail = UserBillTypeDetailVo(it.billTypeDetail) ?: UserBillTypeDetailVo(),
            gatewayCommunicationCode = it.gatewayCommunicationCode,
            transformerRate = it
                .buyElecTypeDetail
                ?.transformerRate
                ?.toFloatOrNull(),
            productType = it.productType
        )
    }
}

/**
 * This converter does the same mapping as the one above, but from UserBillRoomOverviewDetailPo. It
 * also copies enableCharge and whetherMaster, whereas the other converter leaves them at 0 and
 * false.
 */
fun UserBillOverviewRoomDetailVo(resp: UserBillRoomOverviewDetailPo?)
        : UserBillOverviewRoomDetailVo? {
    return resp?.let {
        UserBillOverviewRoomDetailVo(
            roomChargeType = RoomChargeType.valueOf(
                it.roomChargeType ?: RoomChargeType.BUY_ELEC.value
            ),
            roomPaymentType = PaidType.valueOf(
                it.roomPaymentType ?: PaidType.PREPAID.value
            ),
            devicePaymentType = PaidType.valueOf(
                it.devicePaymentType ?: PaidType.PREPAID.value
            ),
            roomId = it.roomId ?: "",
            roomType = RoomType.valueOf(
                it.roomType ?: RoomType.LANDLORD.value
            ),
            deviceId = it.deviceId ?: "",
            communicationCode = it.communicationCode ?: "",
            propertyCompanyId = it.propertyCompanyId ?: "",
            deviceStatus = DeviceStatus.valueOf(
                it.deviceStatus ?: DeviceStatus.offline.value
            ),
            deviceStatusName = it.deviceStatusName ?: "",
            breakGate = it.breakGate ?: false,
            online = it.online ?: false,
            overdue = it.overdue ?: false,
            deviceAlarm = it.deviceAlarm ?: "",
            buyElecTypeDetail = UserBuyElecTypeDetailVo(it.buyElecTypeDetail)
                ?: UserBuyElecTypeDetailVo(),
            chargeTypeDetail = UserChargeTypeDetailVo(it.chargeTypeDetail)
                ?: UserChargeTypeDetailVo(),
            billTypeDetail = UserBillTypeDetailVo(it.billTypeDetail) ?: UserBillTypeDetailVo(),
            gatewayCommunicationCode = it.gatewayCommunicationCode,
            transformerRate = it
                .buyElecTypeDetail
                ?.transformerRate
                ?.toFloatOrNull(),
            productType = it.productType,
            enableCharge = it.enableCharge,
            whetherMaster = it.whetherMaster
        )
    }
}



fun UserBillOverviewRoomInfoVo(resp: UserBillOverviewRoomInfoPo?)
        : UserBillOverviewRoomInfoVo? {
    return resp?.let {
        // Null id, address or room type become empty strings, so these nullable fields are never
        // null after conversion.
        UserBillOverviewRoomInfoVo(
            id = it.id ?: "",
            address = it.address ?: "",
            roomType = it.roomType ?: ""
        )
    }
}

//买电/阶梯用电
fun UserBuyElecTypeDetailVo(resp: UserBuyElecTypeDetailPo?)
        : UserBuyElecTypeDetailVo? {
    // Each numeric field is formatted with the pattern "#.##". This gives at most two fraction
    // digits, drops trailing zeros, rounds half-even and uses the default locale's separator. For
    // example, 3.14159 gives "3.14" and 2.0 gives "2". A null value is shown as "-".
    return resp?.let {
        // A new DecimalFormat is built for each field on each call, so no formatter instance is
        // shared between calls or threads.
        UserBuyElecTypeDetailVo(
            electricBalance = it.electricBalance?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            totalElectric = it.totalElectric?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            buy = it.buy?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            totalBuy = it.totalBuy?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            alarm1 = it.alarm1?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            alarm2 = it.alarm2?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            credit = it.credit?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            overload = it.overload?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            todayElectricUsed = it.todayElectricUsed?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-"
        )
    }
}

//包月
fun UserChargeTypeDetailVo(resp: UserChargeTypeDetailPo?)
        : UserChargeTypeDetailVo? {
    // Uses the same rule as the buy-electricity block: at most two fraction digits, and "-" when a
    // value is null.
    return resp?.let {
        UserChargeTypeDetailVo(
            totalElectric = it.totalElectric?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            balance = it.balance?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            charge = it.charge?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            lastMonthElectricFee = it.lastMonthElectricFee?.let { data ->
               DecimalFormat("#.##").format(data)
            } ?: "-",
            lastMonthElectricUsed = it.lastMonthElectricUsed?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            alarmThreshold = it.alarmThreshold?.let { data ->
               DecimalFormat("#.##").format(data)
            } ?: "-",
            todayElectricUsed = it.todayElectricUsed?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-"
        )
    }
}

//抄表计费
fun UserBillTypeDetailVo(resp: UserBillTypeDetailPo?)
        : UserBillTypeDetailVo? {
    return resp?.let {
        // unpaidBillCount uses the pattern "#", so it has no fraction digits: for example, 3 gives
        // "3". It falls back to "0" rather than "-", so a missing count reads as no unpaid bills.
        // The other fields follow the two-decimal rule.
        UserBillTypeDetailVo(
            fee = it.fee?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            thisMonthElectricUsed = it.thisMonthElectricUsed?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-",
            unpaidBillCount = it.unpaidBillCount?.let { data ->
                DecimalFormat("#").format(data)
            } ?: "0",
            thisMonthElectricFee = it.thisMonthElectricFee?.let { data ->
                DecimalFormat("#.##").format(data)
            } ?: "-"
        )
    }
}

/**
 * This is the top-level converter. The selected room goes through the converter for
 * UserBillOverviewRoomDetailPo, so enableCharge and whetherMaster keep their defaults.
 */
fun UserBillOverviewVo(resp: UserBillOverviewPo?)
        : UserBillOverviewVo? {
    return resp?.let {
        // UserBillOverviewRoomInfoVo returns null only for a null entry, so a null entry in
        // roomInfoList throws NullPointerException at !!. The mapped List is wrapped in an
        // ArrayList to match the field type.
        UserBillOverviewVo(
            roomDetail = UserBillOverviewRoomDetailVo(it.roomDetail),
            roomInfoList = ArrayList(it.roomInfoList.map { roomInfo ->
                UserBillOverviewRoomInfoVo(roomInfo)!!
            })
        )
    }
}

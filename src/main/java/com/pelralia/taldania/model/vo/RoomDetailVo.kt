/*
 * Carries the display details of one room or listing and flattens them into a Parcel so they can
 * be passed between Android components. writeToParcel writes the fields in constructor order. It
 * stores the enum by name, puts the nullable Int behind a presence marker and writes the Boolean
 * as 1 or 0. CREATOR.createFromParcel reads them back in that same order to rebuild the object, so
 * a change to any field or its position has to be made in both places together.
 */
package com.pelralia.taldania.model.vo

import android.os.Parcel
import android.os.Parcelable

data class RoomDetailVo(
    val id: String?, //房源或房间id
    val area: String?, //房源地址
    val name: String?, //房源门牌号或者房间号
    val householder: String?, //租户或房客
    val state: String?, //设备状态: (0:正常使用 1:故障 2:空闲 3:停用)
    val stateName: String?, //设备状态名称
    val online: String?, //设备在线状态: 0不在线 1在线
    val onlineName: String?,  //在线状态名称
    val checkInTime: String?, //入住时间 yyyy-MM-DD HH:mm:ss
    val balance: String?, //账户余额
    val phone: String?, //手机号码
    val deviceId: String?, //设备id
    val roomPaymentType: String?, //房源计费方式(1:预付费 3:后付费)
    val devicePaymentType: String?, //设备计费方式(1:预付费 3:后付费)
    val billSchemeId: String?, //计费方案id
    val electricBalance: String?, //剩余电量
    val thisMonthElectricFee: String?, //已用电量
    val overdueType: OverdueType,   //欠费类型
    val overdueDay: String?,    //欠费天数
    val overdueElectric: String?, //欠费电量

    val enableCharge: Int? = 0, // 1 支持充值 0 不支持
    var shareMoney: Boolean = false,//1 开启分账  0 没开启分账
    var balanceBreak: String? = "0" //1 碎屏 0 没碎屏

) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Each write must line up one-for-one with a read in createFromParcel, because a Parcel has no
     * field names and a skipped or reordered write shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(area)
        dest.writeString(name)
        dest.writeString(householder)
        dest.writeString(state)
        dest.writeString(stateName)
        dest.writeString(online)
        dest.writeString(onlineName)
        dest.writeString(checkInTime)
        dest.writeString(balance)
        dest.writeString(phone)
        dest.writeString(deviceId)
        dest.writeString(roomPaymentType)
        dest.writeString(devicePaymentType)
        dest.writeString(billSchemeId)
        dest.writeString(electricBalance)
        dest.writeString(thisMonthElectricFee)
        // Stored by enum constant name because createFromParcel restores it with valueOf, and a
        // name that no longer matches a constant would make that read throw.
        dest.writeString(overdueType.name)
        dest.writeString(overdueDay)
        dest.writeString(overdueElectric)
        // null is written as a single 0, otherwise a 1 marker followed by the value
        dest.writeInt(
            if (enableCharge == null) 0
            else {
                // This runs while the outer argument is being evaluated, so the marker lands in
                // the parcel before the value: enableCharge = 1 writes 1 then 1, while null writes
                // just 0.
                dest.writeInt(1)
                enableCharge
            })
        // Read back as readInt() != 0, so any nonzero value restores true.
        dest.writeInt(if (shareMoney) 1 else 0)
        dest.writeString(balanceBreak)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomDetailVo> {
            // Arguments are evaluated left to right, which matches the write order; the
            // enableCharge expression consumes one Int for null and two otherwise.
            override fun createFromParcel(source: Parcel): RoomDetailVo {
                return source.run {
                    RoomDetailVo(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        OverdueType.valueOf(readString()!!),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readInt() != 0,
                        readString()
                    )
                }
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<RoomDetailVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

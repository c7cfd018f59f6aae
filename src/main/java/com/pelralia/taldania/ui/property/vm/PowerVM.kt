/*
 * Edits a room's power-protection setting. initPowerScheme loads the current mode and its value
 * from roomVo, changeProtectPowerValue records user input, and protectPower submits the result.
 * For the ELECTRIC, DAY and NONE modes, both methods keep only the field that belongs to that mode
 * and set the other two to null. roomVo, roomId, type and protectPowerEnum must be set before the
 * methods that read them are called.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.RoomDetailVo
import javax.inject.Inject

class PowerVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {
    var roomId: String? = null

    //0: 房东， 1： 物业
    var type = 1
    var roomVo: RoomDetailVo? = null

    //保电类型
    var protectPowerEnum = ProtectPowerEnum.SUSTAIN

    //结余天数
    var protectPowerDay: Int? = null

    //保险电量
    var protectPowerDegree: Float? = null

    //余额拉闸值
    var yuelazha: Double? = null

    val resultEventLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Carries the option position to select: SUSTAIN 0, NONE 1, DAY 2, ELECTRIC 3.
     */
    val posSelectEventLiveData = MutableLiveData<Event<Int>>()

    fun initPowerScheme() {
        // A null roomVo or an unlisted overdue type selects position 0 and leaves the mode and
        // values unchanged.
        when(roomVo?.overdueType) {
            OverdueType.SUSTAIN -> {
                protectPowerEnum = ProtectPowerEnum.SUSTAIN
                protectPowerDegree = null
                protectPowerDay = null
                yuelazha = null
                posSelectEventLiveData.value = Event(0)
            }
            OverdueType.ELECTRIC -> {
                protectPowerEnum = ProtectPowerEnum.ELECTRIC
                // Unparsable text gives null, e.g. "12.5" becomes 12.5f but "abc" becomes null.
                protectPowerDegree = roomVo!!.overdueElectric?.toFloatOrNull()
                protectPowerDay = null
                yuelazha = null
                posSelectEventLiveData.value = Event(3)
            }
            OverdueType.DAY -> {
                protectPowerEnum = ProtectPowerEnum.DAY
                protectPowerDegree = null
                protectPowerDay = roomVo!!.overdueDay?.toIntOrNull()
                yuelazha = null
                posSelectEventLiveData.value = Event(2)
            }
            OverdueType.NONE -> {
                protectPowerEnum = ProtectPowerEnum.NONE
                protectPowerDegree = null
                protectPowerDay = null
                yuelazha = roomVo!!.balanceBreak?.toDoubleOrNull()
                posSelectEventLiveData.value = Event(1)
            }
            else -> {
                posSelectEventLiveData.value = Event(0)
            }
        }
    }

    /**
     * Parses the input according to the current mode, so the mode must be chosen first. For
     * example, in DAY mode "7" gives 7 while "7.5" gives null. In SUSTAIN mode the input is
     * ignored.
     */
    fun changeProtectPowerValue(value: String?) {
        when (protectPowerEnum) {
            ProtectPowerEnum.ELECTRIC -> {
                this.protectPowerDegree = value?.toFloatOrNull()
                this.protectPowerDay = null
                this.yuelazha = null
            }
            ProtectPowerEnum.DAY -> {
                this.protectPowerDay = value?.toIntOrNull()
                this.protectPowerDegree = null
                this.yuelazha = null
            }
            ProtectPowerEnum.NONE -> {
                this.yuelazha = value?.toDoubleOrNull()
                this.protectPowerDegree = null
                this.protectPowerDay = null
            }
            else -> {}
        }
    }

    /**
     * The two services take the degree and day values in opposite argument order. The balance
     * cutoff value is sent in a second call only in NONE mode.
     */
    fun protectPower() {
        doLaunch {
            if (type == 0) {
                landlordBuz.updateOverdueSet(roomId, protectPowerEnum, protectPowerDay, protectPowerDegree)
                if (protectPowerEnum == ProtectPowerEnum.NONE) {
                    landlordBuz.landlordBalanceBreak(roomId, yuelazha)
                }
            } else if (type == 1) {
                propertyBuz.propertyProtectPowerScheme(roomId, protectPowerEnum, protectPowerDegree, protectPowerDay)
                if (protectPowerEnum == ProtectPowerEnum.NONE) {
                    landlordBuz.propertyBalanceBreak(roomId, yuelazha)
                }
            }
            // Also sent when type is neither 0 nor 1, even though no request was made.
            resultEventLiveData.value = Event(Unit)
        }

    }
}

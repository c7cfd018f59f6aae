/*
 * Loads a year's transaction records or income and expense entries for a room or device and
 * publishes them through LiveData, with yearly stats for room sources. Callers set id, isBill,
 * userType, isFromRoom and yearLiveData first, then call getInfo. It picks a business class from
 * userType and isFromRoom, fetches one page, converts the returned list to view objects and posts
 * it.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.TransactionInfoVo
import com.pelralia.taldania.model.vo.convertLandlordTransactionInfoPosToVos
import com.pelralia.taldania.model.vo.convertTransactionInfoPosToVos
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import javax.inject.Inject

class TransactionInfoVM @Inject constructor(
    private val landlordBuz: LandlordBuz,
    private val deviceBuz: DeviceBuz,
    private val propertyBuz: PropertyBuz
) : BaseViewModel() {
    //房间id或者设备id
    var id: String? = null

    //是否是交易记录 true 代表交易记录 false 代表收支流水
    var isBill = false

    //userType 0是房东  1是物业  2是租客
    var userType = 1

    //是否来源房间 true 代表房间  false代表设备
    var isFromRoom = true

    val yearLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val infosLiveData: MutableLiveData<ArrayList<TransactionInfoVo>> = MutableLiveData<ArrayList<TransactionInfoVo>>()

    //统计信息
    val statLiveData: MutableLiveData<BuyElectricHistoryStatVo> = MutableLiveData<BuyElectricHistoryStatVo>()
    /**
     * pageIndex starts at 1 and getInfo never changes it, so with pageNum at 5000 one call fetches
     * a single page of up to 5000 records.
     */
    var pageIndex = 1
    var pageNum = 5000

    /**
     * Reads the fields at call time; a userType of 2 or any value other than 0 and 1 matches no
     * branch, so nothing is posted.
     */
    fun getInfo() {
        doLaunch {
            when (userType) {
                0 -> {
                    if (isFromRoom) {
                        // Unlike the property branch, this stat call is not wrapped, so if it
                        // throws, the history request below is never made.
                        statLiveData.value = landlordBuz.landlordRoomDetailElectricHistoryStat(
                            id,
                            yearLiveData.value
                        )
                        val wrapper = landlordBuz.landlordRoomDetailElectricHistory(
                            id,
                            yearLiveData.value,
                            pageIndex,
                            pageNum,
                            isBill
                        )
                        // Landlord room records go through their own converter; device and
                        // property records share convertTransactionInfoPosToVos.
                        infosLiveData.value = convertLandlordTransactionInfoPosToVos(wrapper.list)
                    } else {
                        // The device path passes no isBill flag and loads no stats, so
                        // statLiveData keeps its previous value.
                        val wrapper = deviceBuz.transactionInfo(id, yearLiveData.value, pageIndex, pageNum)
                        infosLiveData.value = convertTransactionInfoPosToVos(wrapper.list)
                    }
                }
                1 -> {
                    if (isFromRoom) {
                        //a failed stat request still loads the history
                        try {
                            statLiveData.value = propertyBuz.propertyTransactionHistoryStat(id, yearLiveData.value)
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                        val wrapper =
                            propertyBuz.propertyTransactionHistory(id, yearLiveData.value, pageIndex, pageNum, isBill)
                        // Runs even when the stat call above failed, leaving statLiveData
                        // unchanged.
                        infosLiveData.value = convertTransactionInfoPosToVos(wrapper.list)
                    } else {
                        val wrapper = deviceBuz.transactionInfo(
                            id,
                            yearLiveData.value,
                            pageIndex,
                            pageNum
                        )
                        infosLiveData.value = convertTransactionInfoPosToVos(wrapper.list)
                    }
                }
            }
        }
    }
}

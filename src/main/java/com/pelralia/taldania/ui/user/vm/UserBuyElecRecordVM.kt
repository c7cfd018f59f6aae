/*
 * Loads a room's electricity purchase history page by page, with summary stats. getList appends
 * the next page. refreshList resets everything, reloads page 1 and fetches the stats. pageNum and
 * list carry the paging state between calls, and observers watch list and statLiveData.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo
import javax.inject.Inject

class UserBuyElecRecordVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    /**
     * Last page loaded; 0 means none yet, so the next request asks for pageNum + 1.
     */
    val pageNum = MutableLiveData<Int>(0)
    val list = MutableLiveData(UserBillDeviceTransactionHistoryListVo(0, arrayListOf()))
    val statLiveData = MutableLiveData<BuyElectricHistoryStatVo>()

    fun getList(date: String, roomId: String, roomType: String, pageSize: Int = 20) {
        doLaunch {
            val vo = userBuz.getBuyElectricHistory(roomId, roomType, date, pageNum.value!! + 1, pageSize)
            // Advances only after the fetch returns, e.g. pageNum 2 requests page 3 and then
            // becomes 3.
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = vo.total
            list.value!!.list.addAll(vo.list)
            // Reassigning the same object notifies observers, because changing it in place does
            // not.
            list.value = list.value
        }
    }

    fun refreshList(date: String, roomId: String, roomType: String, pageSize: Int = 20) {
        doLaunch {
            // Resetting first makes the next request ask for page 1, e.g. pageNum 3 goes to 0 and
            // requests page 1.
            pageNum.value = 0
            list.value!!.total = 0
            list.value!!.list.clear()
            val vo = userBuz.getBuyElectricHistory(roomId, roomType, date, pageNum.value!! + 1, pageSize)
            statLiveData.value = userBuz.getBuyElectricHistoryStat(date, roomId, roomType)
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = vo.total
            list.value!!.list.addAll(vo.list)
            list.value = list.value
        }
    }


}

/*
 * Pages through electricity bills matching room, year-month and paid-state filters, appending each
 * page into one shared list LiveData, and also loads room options and summary statistics and pays
 * bills. pageNum holds the last loaded page: refreshList resets it and empties the list before
 * loading page 1, and getList then continues from the following page.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.landlord.LandlordBillListVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillVo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import javax.inject.Inject

class LandlordElecBillListVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    val list = MutableLiveData(LandlordBillListVo(0, ArrayList<LandlordBillVo>()))
    val pageNum = MutableLiveData(0)
    val roomListLiveData = MutableLiveData<HashMap<String, String>>()
    val payLiveData = MutableLiveData<Event<Boolean>>()
    val statLiveData = MutableLiveData<BuyElectricHistoryStatVo>()

    //满足条件的电费账单
    fun getList(roomId: String?, yearMonth: String, billState: Boolean?, pageSize: Int = 20) {
        doLaunch {
            // Requests the page after the last loaded one, e.g. pageNum 2 fetches page 3; pageNum
            // advances only after the fetch returns, so a failed request leaves it unchanged.
            val pageNumValue = pageNum.value!! + 1
            val vo = landlordBuz.getBillList(roomId, yearMonth, billState, pageNumValue, pageSize)
            pageNum.value = pageNum.value!! + 1
            list.value!!.list.addAll(vo.list)
            // Reassigning the same object notifies observers after the in-place addAll.
            list.value = list.value
        }
    }

    fun refreshList(roomId: String?, yearMonth: String, billState: Boolean?, pageSize: Int = 20) {
        doLaunch {
            // Reset to 0 so the fetch below asks for page 1; clearing drops the old entries first.
            pageNum.value = 0
            list.value!!.list.clear()
            val pageNumValue = pageNum.value!! + 1
            val vo = landlordBuz.getBillList(roomId, yearMonth, billState, pageNumValue, pageSize)
            statLiveData.value = landlordBuz.getBillListStat(roomId, yearMonth, billState)
            pageNum.value = pageNum.value!! + 1
            list.value!!.list.addAll(vo.list)
            list.value = list.value
        }
    }

    /**
     * 查询房间号数据
     */
    fun getRoomSelectList() {
        launch {
            roomListLiveData.value = landlordBuz.getRoomSelectList()
        }
    }

    /**
     * 缴纳电费账单
     */
    fun payBill(billId: String, year: Int) {
        doLaunch {
            landlordBuz.payBill(billId, year)
            // Posted only when payBill returns without throwing.
            payLiveData.value = Event(true)
        }
    }

}

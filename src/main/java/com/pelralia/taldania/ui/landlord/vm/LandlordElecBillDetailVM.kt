/*
 * Loads one room's electricity bill detail for a given year-month and pays a bill, each inside a
 * doLaunch coroutine, publishing results to LiveData observers. Payment success is posted as
 * Event(true) only after landlordBuz.payBill returns.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.landlord.LandlordBillDetailVo
import javax.inject.Inject

class LandlordElecBillDetailVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    val electricBillDetailLiveData = MutableLiveData<LandlordBillDetailVo>()
    val payLiveData = MutableLiveData<Event<Boolean>>()

    fun getBillDetail(roomId: String, yearMonth: String) {
        doLaunch {
            // Assigned only when the fetch completes; an exception skips the assignment.
            electricBillDetailLiveData.value = landlordBuz.getElectricBillDetail(roomId, yearMonth)
        }
    }

    /**
     * 缴纳电费账单
     */
    fun payBill(billId: String, year: Int) {
        doLaunch {
            landlordBuz.payBill(billId, year)
            payLiveData.value = Event(true)
        }
    }

}

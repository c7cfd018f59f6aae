/*
 * Loads a room's property bill for one month together with the pay methods of that bill's property
 * company. It then requests payment info for a single or batch bill, and checks or cancels a
 * transaction by its number. Each call runs in doLaunch and posts its UserBuz result into LiveData
 * that observers read.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.PayInfoVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import javax.inject.Inject

class UserPropertyPayVM @Inject constructor(
    private val userBuz: UserBuz
) : BaseViewModel() {

    var propertyBillDetailLiveData = MutableLiveData<UserBillPropertyBillDetailVo?>()
    val payInfoLiveData = MutableLiveData<PayInfoVo>()
    val payStatusLiveData = MutableLiveData<Event<Boolean>>()  //是否交易成功
    val payMethodLiveData = MutableLiveData<ArrayList<PayMethod>>()

    fun getPropertyBillDetail(roomId: String, yearMonth: String) = doLaunch {
        propertyBillDetailLiveData.value = userBuz.getPropertyBillDetail(roomId, yearMonth)
        // Runs after the detail is stored so it can read propertyCompanyId from it; a null detail
        // or company id queries pay methods with an empty id.
        payMethodLiveData.value = userBuz.getPayMethod(propertyBillDetailLiveData.value?.propertyCompanyId?:"")
    }

    fun getTransactionForProp(payMethod: PayMethod, billId: String, year: Int) = doLaunch {
        payInfoLiveData.value = userBuz.getTransactionForProp(payMethod, billId, year)
    }

    /**
     * Writes the same payInfoLiveData as the single-bill call, so observers cannot tell which
     * request produced a value.
     */
    fun getTransactionForBatchProp(payMethod: PayMethod, billId: String, year: Int) = doLaunch {
        payInfoLiveData.value = userBuz.getTransactionForBatchProp(payMethod, billId, year)
    }

    fun checkTransactionStatus(traNo: String) = doLaunch {
        payStatusLiveData.value = Event(userBuz.checkTransactionStatus(traNo))
    }

    fun cancelTransaction(traNo: String) = doLaunch {
        userBuz.cancelTransaction(traNo)
    }

    fun getPayMethod(companyId: String) = doLaunch {
        payMethodLiveData.value = userBuz.getPayMethod(companyId)
    }
}

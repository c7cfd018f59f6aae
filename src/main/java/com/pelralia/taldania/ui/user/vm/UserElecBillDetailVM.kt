/*
 * Holds the state for an electricity bill detail screen. It loads the bill and the available
 * payment methods, fetches a landlord pay code, creates a payment transaction, and then checks or
 * cancels that transaction by its number. Each call runs in a coroutine and writes its result to
 * its own LiveData, which the screen observes. The caller supplies the transaction number used by
 * the status and cancel calls.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayInfoVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.user.UserBillElectricBillDetailVo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

class UserElecBillDetailVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val userElectricBillDetailLiveData = MutableLiveData<UserBillElectricBillDetailVo>()
    val qrcodeLiveData = MutableLiveData<String>()
    val payMethodLiveData = MutableLiveData<ArrayList<PayMethod>>()
    val payInfoLiveData = MutableLiveData<PayInfoVo>()
    val payStatusLiveData = MutableLiveData<Event<Boolean>>()
    val noDataLiveData = MutableLiveData<Event<Throwable>>()


    /**
     * This loader sets and clears the loading flag itself. On success it posts the bill before
     * clearing the flag, so observers receive the bill while loading is still true.
     */
    fun getBillDetail(roomId: String, roomType: String, yearMonth: String) {
        loadingLiveData.value = Event(true)
        // Failures are reported through noDataLiveData and end the loading state
        viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
            run {
                noDataLiveData.value = Event(exception)
                loadingLiveData.value = Event(false)
            }
        }) {
            // If this call throws, the next two lines are skipped and the handler above clears
            // loading instead.
            val result = userBuz.getElectricBillDetail(roomId, roomType, yearMonth)
            userElectricBillDetailLiveData.value = result
            loadingLiveData.value = Event(false)
        }
    }

    fun getQrcode(roomId: String) {
        doLaunch {
            qrcodeLiveData.value = userBuz.getLandlordPayCode(roomId)
        }
    }

    /**
     * isLandlord picks which method list fills payMethodLiveData. Both paths write to the same
     * LiveData, so whichever call completes last decides its value.
     */
    fun getPayMethod(companyId: String, isLandlord:Boolean=false) {
        doLaunch {
            payMethodLiveData.value = if (isLandlord){
                userBuz.getLandlordMethod(companyId)
            }else{
                userBuz.getPayMethod(companyId)
            }
        }
    }

    /**
     * isLandlord is turned into the string "LANDLORD" or "PROPERTY" for userBuz. The nullable
     * roomId, billId and year are passed on unchanged.
     */
    fun getTransactionForElec(
        paymentType: PaidType,
        payMethod: PayMethod,
        amount: Float,
        roomId: String?,
        billId: String?,
        year: Int?,
        isLandlord: Boolean = false
    ) {
        doLaunch {
            payInfoLiveData.value = userBuz.getTransactionForElec(
                paymentType,
                payMethod,
                amount,
                roomId,
                billId,
                year,
               if (isLandlord) "LANDLORD" else "PROPERTY"
            )
        }
    }

    /**
     * The status is only published here and never acted on, so any repeated checking is up to the
     * caller.
     */
    fun checkTransactionStatus(traNo: String) {
        doLaunch {
            payStatusLiveData.value = Event(userBuz.checkTransactionStatus(traNo))
        }
    }
    /**
     * The result of the cancel call is dropped and nothing is published, so observers get no
     * confirmation.
     */
    fun cancelTransaction(traNo: String) {
        doLaunch {
            userBuz.cancelTransaction(traNo)
        }
    }
}

/*
 * Loads offline payment history from LandlordBuz page by page into LiveData for observers.
 * refreshList clears the accumulated rows, fetches the first page and also loads a summary value
 * into statLiveDate. getList fetches the page after the last loaded one and appends its rows. Both
 * methods share pageNum, the number of the last loaded page, and the single list object, so
 * refreshList is expected to run before getList.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.landlord.LandlordRechargeHistoryListVo

import javax.inject.Inject

class LandlordRechargeHistoryVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {

    val pageNum = MutableLiveData(0)
    val list = MutableLiveData(LandlordRechargeHistoryListVo(0, arrayListOf()))
    val statLiveDate = MutableLiveData<Float>()

    fun getList(start: String, end: String, paymentType: String, searchContent: String? = null, pageSize: Int = 20) {
        doLaunch {
            // The next page is one past the last loaded page: starting from 0, the first request
            // asks for page 1.
            val finalPageNum = pageNum.value!! + 1
            val finalPageSize = pageSize
            val data =
                landlordBuz.offlinePaymentHistory(start, end, paymentType, searchContent, finalPageNum, finalPageSize)
            // pageNum advances only after the request returns, so a request that throws leaves it
            // unchanged.
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = data.total
            list.value!!.list.addAll(data.list)
            // The rows were changed in place, so the same object is assigned again to notify
            // observers.
            list.value = list.value
        }
    }

    fun refreshList(start: String, end: String, paymentType: String, searchContent: String? = null, pageSize: Int = 20) {
        doLaunch {
            // The reset runs inside the coroutine, just before the first-page request.
            pageNum.value = 0
            list.value!!.total = 0
            list.value!!.list.clear()
            val finalPageNum = pageNum.value!! + 1
            val finalPageSize = pageSize
            val data =
                landlordBuz.offlinePaymentHistory(start, end, paymentType, searchContent, finalPageNum, finalPageSize)
            statLiveDate.value = landlordBuz.offlinePaymentHistoryStat(start, end, paymentType, searchContent)
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = data.total
            list.value!!.list.addAll(data.list)
            list.value = list.value
        }
    }

}

/*
 * Loads a landlord's tenants as two paged lists, prepaid and post-paid, and exposes each list, its
 * total count and one-shot refresh and load-more events through LiveData. An initial load or
 * refresh resets that group's page counter to 1 and replaces the list. Load-more fetches the next
 * page and appends it to the existing list in place. A load must come first, because appending is
 * skipped while the list value is still null. Room search fills a separate list.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.landlord.LandlordTenantVo
import javax.inject.Inject

class LandlordPayVM @Inject constructor(private val landlordBuz: LandlordBuz) : BaseViewModel() {
    val prepayListLiveData = MutableLiveData<ArrayList<LandlordTenantVo>>() // 预付费列表
    val afterpayListLiveData = MutableLiveData<ArrayList<LandlordTenantVo>>() // 后付费列表
    val preRefreshEventLiveData = MutableLiveData<Event<Unit>>()
    val preLoadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    val preLoadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()
    val afterRefreshEventLiveData = MutableLiveData<Event<Unit>>()
    val afterLoadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    val afterLoadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()
    val prepayTotalLiveData = MutableLiveData<Int>()
    val afterpayTotalLiveData = MutableLiveData<Int>()
    var communityId = ""
    /**
     * These counters hold the last page loaded for each group. Load-more asks for counter + 1.
     */
    private var currentPrePos = 1
    private var currentAfterPos = 1
    private val PAGE_SIZE = 20
    val allListLiveData = MutableLiveData<ArrayList<LandlordTenantVo>>()


    fun getPrePay(isRefresh: Boolean = false) {
        currentPrePos = 1
        // On refresh, both the leading block and the end of the main block post the refresh event,
        // so the refresh indicator gets its end signal from either block.
        if(isRefresh) {
            launchWithErrorfunc({
                preRefreshEventLiveData.value = Event(Unit)
            }){
                val data = landlordBuz.getTenantList(PaidType.PREPAID.value,currentPrePos, PAGE_SIZE)
                prepayTotalLiveData.value = data.total
                prepayListLiveData.value = data.list
                preRefreshEventLiveData.value = Event(Unit)
            }
        }else {
            doLaunch {
                val data = landlordBuz.getTenantList(PaidType.PREPAID.value,currentPrePos, PAGE_SIZE)
                prepayTotalLiveData.value = data.total
                prepayListLiveData.value = data.list
                // Setting the value to itself notifies observers a second time with the same list
                // instance.
                prepayListLiveData.value = prepayListLiveData.value
            }
        }
    }

    fun getAfterPay(isRefresh: Boolean = false) {
        currentAfterPos = 1
        if(isRefresh) {
            launchWithErrorfunc({
                afterRefreshEventLiveData.value = Event(Unit)
            }){
                val data = landlordBuz.getTenantList(PaidType.POST_PAID.value,currentAfterPos, PAGE_SIZE)
                afterpayTotalLiveData.value = data.total
                afterpayListLiveData.value = data.list
                afterRefreshEventLiveData.value = Event(Unit)
            }
        }else {
            doLaunch {
                val data = landlordBuz.getTenantList(PaidType.POST_PAID.value,currentAfterPos, PAGE_SIZE)
                afterpayTotalLiveData.value = data.total
                afterpayListLiveData.value = data.list
                afterpayListLiveData.value = afterpayListLiveData.value
            }
        }
    }
    /**
     * Both requests run one after the other in a single coroutine, so the post-paid request starts
     * only after the prepaid one returns.
     */
    fun getAllPays() {
        currentPrePos = 1
        currentAfterPos = 1
        launch {
            val persPays = landlordBuz.getTenantList(PaidType.PREPAID.value,currentPrePos, PAGE_SIZE)
            prepayTotalLiveData.value = persPays.total
            prepayListLiveData.value = persPays.list
            val afterPays = landlordBuz.getTenantList(PaidType.POST_PAID.value,currentAfterPos, PAGE_SIZE)
            afterpayTotalLiveData.value = afterPays.total
            afterpayListLiveData.value = afterPays.list
        }
    }

    fun loadmorePrePay() {
        launchWithErrorfunc({
            preLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(0,0))
        }){
            // The counter is only incremented at the end, so if the request fails it keeps its
            // value and a retry asks for the same page. For example, after the first load the
            // counter is 1, this requests page 2, and on success the counter becomes 2.
            val data = landlordBuz.getTenantList(PaidType.PREPAID.value,currentPrePos + 1, PAGE_SIZE)
            prepayTotalLiveData.value = data.total

            val list = data.list
            // addAll changes the list in place without setting the value, so list observers are
            // not notified. The finish event carries the new size and the count added, for example
            // 20 + 15 gives LoadmoreVo(35, 15).
            prepayListLiveData.value?.addAll(list)
            preLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(prepayListLiveData.value?.size ?: 0, list.size))
            // The end is detected by exact equality with the total, so a null list never matches.
            if(prepayListLiveData.value?.size == data.total) {
                preLoadmoreEndEventLiveData.value = Event(Unit)
            }
            currentPrePos++
        }
    }
    /**
     * Mirrors loadmorePrePay for the post-paid list, using its own counter and events.
     */
    fun loadmoreAfterPay() {
        launchWithErrorfunc({
            afterLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(0,0))
        }){
            val data = landlordBuz.getTenantList(PaidType.POST_PAID.value,currentAfterPos + 1, PAGE_SIZE)
            afterpayTotalLiveData.value = data.total

            val list = data.list
            afterpayListLiveData.value?.addAll(list)
            afterLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(afterpayListLiveData.value?.size ?: 0, list.size))
            if(afterpayListLiveData.value?.size == data.total) {
                afterLoadmoreEndEventLiveData.value = Event(Unit)
            }
            currentAfterPos++
        }
    }

    /**
     * 房间搜索
     */
    fun roomSearch(content:String) {
        // Each search replaces allListLiveData with the result's list.
        doLaunch {
            val data = landlordBuz.landrlodRoomSearch(content)
            allListLiveData.value = data.list
        }
    }
}

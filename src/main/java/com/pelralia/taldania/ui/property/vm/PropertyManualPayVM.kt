/*
 * Loads the rooms shown for manual payment as two separately paged lists, prepaid (first argument
 * true to propertyRoomList) and postpaid (false), plus an unpaged search result list. Each list
 * has its own page counter. The get methods reset the counter to page 1 and replace the list. The
 * loadmore methods request the next page, append it into the existing list in place, and advance
 * the counter only after success. Refresh and loadmore also post one-shot events so the view can
 * stop its indicators or mark the end of the data.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.PayVo
import com.pelralia.taldania.model.vo.convertPropertyRoomListPoToVoList
import javax.inject.Inject

class PropertyManualPayVM @Inject constructor(private val propertyBuz: PropertyBuz) : BaseViewModel() {

    // 预缴费信息
    val prepayListLiveData = MutableLiveData<ArrayList<PayVo>>()
    // 后付费信息
    val afterpayListLiveData = MutableLiveData<ArrayList<PayVo>>()

    // 预缴费 刷新
    val preRefreshEventLiveData = MutableLiveData<Event<Unit>>()
    // 预缴费 加载结束
    val preLoadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    // 预缴费 全部加载完毕
    val preLoadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()
    // 后付费 刷新
    val afterRefreshEventLiveData = MutableLiveData<Event<Unit>>()
    // 后付费 加载结束
    val afterLoadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    // 后付费 全部加载完毕
    val afterLoadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()

    // 预缴费总数
    val prepayTotalLiveData = MutableLiveData<Long>()
    /**
     * Total postpaid room count from the latest postpaid response.
     */
    val afterpayTotalLiveData = MutableLiveData<Long>()

    /**
     * Sent with every request, so it should be assigned before any loading starts.
     */
    var communityId: String = ""

    // 预缴费当前页
    private var currentPrePos = 1
    // 后付费当前页
    private var currentAfterPos = 1

    /**
     * Page size used for every paged request of both lists.
     */
    private val PAGE_SIZE = 20

    /**
     * 获取预缴房间数据
     */
    fun getPrePay(isRefresh: Boolean = false) {
        // Resets paging, so a later loadmorePrePay asks for page 2.
        currentPrePos = 1
        if (isRefresh) {
            // The first block posts the same refresh event as the success path, so the view is
            // signalled even when the request fails.
            launchWithErrorfunc({
                preRefreshEventLiveData.value = Event(Unit)
            }) {
                val po = propertyBuz.propertyRoomList(true, communityId, currentPrePos, PAGE_SIZE)
                prepayTotalLiveData.value = po.total
                // A fresh list replaces the old one, and loadmorePrePay later appends into this
                // same instance.
                prepayListLiveData.value = convertPropertyRoomListPoToVoList(po.list)
                preRefreshEventLiveData.value = Event(Unit)
            }
        } else {
            // A plain load posts no refresh event.
            doLaunch {
                val po = propertyBuz.propertyRoomList(true, communityId, currentPrePos, PAGE_SIZE)
                prepayTotalLiveData.value = po.total
                prepayListLiveData.value = convertPropertyRoomListPoToVoList(po.list)
            }
        }
    }

    /**
     * 获取后付费房间数据
     */
    fun getAfterPay(isRefresh: Boolean = false) {
        currentAfterPos = 1
        if (isRefresh) {
            launchWithErrorfunc({
                afterRefreshEventLiveData.value = Event(Unit)
            }) {
                val po = propertyBuz.propertyRoomList(false, communityId, currentAfterPos, PAGE_SIZE)
                afterpayTotalLiveData.value = po.total
                afterpayListLiveData.value = convertPropertyRoomListPoToVoList(po.list)
                afterRefreshEventLiveData.value = Event(Unit)
            }
        } else {
            doLaunch {
                val po = propertyBuz.propertyRoomList(false, communityId, currentAfterPos, PAGE_SIZE)
                afterpayTotalLiveData.value = po.total
                afterpayListLiveData.value = convertPropertyRoomListPoToVoList(po.list)
            }
        }
    }

    /**
     * 获取所有支付数据
     */
    fun getAllPays() {
        currentPrePos = 1
        currentAfterPos = 1

        // The postpaid request starts only after the prepaid one has finished; if the first call
        // throws, the second is never made.
        launch {
            val po = propertyBuz.propertyRoomList(true, communityId, currentPrePos, PAGE_SIZE)
            prepayTotalLiveData.value = po.total
            prepayListLiveData.value = convertPropertyRoomListPoToVoList(po.list)

            val po1 = propertyBuz.propertyRoomList(false, communityId, currentAfterPos, PAGE_SIZE)
            afterpayTotalLiveData.value = po1.total
            afterpayListLiveData.value = convertPropertyRoomListPoToVoList(po1.list)
        }
    }

    /**
     * 加载预缴费更多数据
     */
    fun loadmorePrePay() {
        launchWithErrorfunc({
            preLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(0, 0))
        }) {
            // Asks for the next page without moving the counter yet, so a failed page is requested
            // again next time.
            val po = propertyBuz.propertyRoomList(true, communityId, currentPrePos + 1, PAGE_SIZE)
            prepayTotalLiveData.value = po.total
            val list = convertPropertyRoomListPoToVoList(po.list)
            // Appends in place without reassigning the value, so list observers are not notified;
            // the finish event carries the sizes instead. If no list was loaded yet, nothing is
            // kept and the reported size is 0.
            prepayListLiveData.value?.addAll(list)
            // Example: 20 rooms loaded and page 2 returns 15 gives LoadmoreVo(35, 15).
            preLoadmoreFinishEventLiveData.value =
                Event(LoadmoreVo(prepayListLiveData.value?.size ?: 0, list.size))
            // With a total of 35, the example above reaches it and posts the end event.
            if (prepayListLiveData.value?.size?.toLong() == po.total) {
                preLoadmoreEndEventLiveData.value = Event(Unit)
            }
            currentPrePos = currentPrePos + 1
        }
    }

    /**
     * 加载后付费更多数据
     */
    fun loadmoreAfterPay() {
        launchWithErrorfunc({
            afterLoadmoreFinishEventLiveData.value = Event(LoadmoreVo(0, 0))
        }) {
            // Same flow as loadmorePrePay, applied to the postpaid list and counter.
            val po = propertyBuz.propertyRoomList(false, communityId, currentAfterPos + 1, PAGE_SIZE)
            afterpayTotalLiveData.value = po.total
            val list = convertPropertyRoomListPoToVoList(po.list)
            afterpayListLiveData.value?.addAll(list)
            afterLoadmoreFinishEventLiveData.value =
                Event(LoadmoreVo(afterpayListLiveData.value?.size ?: 0, list.size))
            if (afterpayListLiveData.value?.size?.toLong() == po.total) {
                afterLoadmoreEndEventLiveData.value = Event(Unit)
            }
            currentAfterPos = currentAfterPos + 1
        }
    }

    /**
     * 房屋搜索
     */
    val allListLiveData = MutableLiveData<ArrayList<PayVo>>()
    /**
     * Search is unpaged and leaves both page counters and both lists untouched.
     */
    fun roomSearch(content: String) {
        doLaunch {
            val list = propertyBuz.propertyRoomSearch(communityId, content)
            allListLiveData.value = convertPropertyRoomListPoToVoList(list)
        }
    }

}

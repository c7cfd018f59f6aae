/*
 * Drives a landlord screen by calling LandlordBuz inside BaseViewModel's launch helpers and
 * publishing the results through LiveData. The overview, the community names and community
 * deletion are one-shot calls. Rooms are paged: pageNum holds the last page loaded, and
 * roomLiveData gathers items across pages. refreshRoomList restarts paging with an AddRoomVo entry
 * at the head of the list, and getRoomList appends the later pages. The error handlers post to
 * roomErrorEventLiveData.
 */
package com.pelralia.taldania.ui.landlord.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.AddRoomVo
import com.pelralia.taldania.model.vo.BaseRoomVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillOverviewVo
import com.pelralia.taldania.model.vo.landlord.LandlordRoomListVo
import javax.inject.Inject

class LandlordMainVM @Inject constructor(
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {

    var overviewLiveData = MutableLiveData<LandlordBillOverviewVo>()
    var communityNameListLiveData = MutableLiveData<ArrayList<String>>()
    var communityNameRefreshLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Number of the last page fetched, where 0 means nothing has loaded yet, so the next request
     * asks for page 1.
     */
    val pageNum = MutableLiveData(0)
    /**
     * Holds the gathered room list; its total and list are changed in place rather than replaced.
     */
    val roomLiveData = MutableLiveData(LandlordRoomListVo(0, arrayListOf()))
    val deleteCommunityLiveData = MutableLiveData<Event<Boolean>>()
    val roomErrorEventLiveData = MutableLiveData<Event<Unit>>()

    fun getOverview() {
        doLaunch {
            overviewLiveData.value = landlordBuz.getLandlordOverview()
        }
    }

    fun getCommunityNameList(isFirst: Boolean) {
        // Both branches fetch the same data and differ only in the launch helper; isFirst is
        // passed on so observers can tell a first load from a reload.
        if (isFirst) {
            launchWithErrorfunc({
                roomErrorEventLiveData.value = Event(Unit)
            }) {
                communityNameListLiveData.value = landlordBuz.getCommunityNameList()
                communityNameRefreshLiveData.value = Event(isFirst)
            }
        } else {
            doLaunchWithErrorFunc({
                roomErrorEventLiveData.value = Event(Unit)
            }) {
                communityNameListLiveData.value = landlordBuz.getCommunityNameList()
                communityNameRefreshLiveData.value = Event(isFirst)
            }
        }
    }

    fun getRoomList(communityName: String, pageSize: Int = 20) {
        launchWithErrorfunc({
            roomErrorEventLiveData.value = Event(Unit)
        }) {
            // Requests the page after pageNum, so pageNum 2 asks for page 3; pageNum only advances
            // after the call returns, so a failed fetch leaves it unchanged.
            val roomVo =
                landlordBuz.getRoomList(communityName, pageNum.value!! + 1, pageSize)
            pageNum.value = pageNum.value!! + 1
            roomLiveData.value!!.total = roomVo.total
            roomLiveData.value!!.list.addAll(roomVo.list)
            // Setting the same object again notifies observers, since the list was changed in
            // place.
            roomLiveData.value = roomLiveData.value
        }
    }

    fun refreshRoomList(communityName: String, pageSize: Int = 20) {
        launchWithErrorfunc({
            roomErrorEventLiveData.value = Event(Unit)
        }) {
            // The list is cleared before the fetch, so if the fetch fails the list holds only the
            // AddRoomVo entry, with total 0.
            pageNum.value = 0
            roomLiveData.value!!.total = 0
            roomLiveData.value!!.list.clear()
            roomLiveData.value!!.list.add(AddRoomVo())
            val roomVo =
                landlordBuz.getRoomList(communityName, pageNum.value!! + 1, pageSize)
            pageNum.value = pageNum.value!! + 1
            roomLiveData.value!!.total = roomVo.total
            roomLiveData.value!!.list.addAll(roomVo.list)
            roomLiveData.value = roomLiveData.value
        }
    }

    fun deleteCommunity(communityName: String) {
        doLaunchWithErrorFunc({
            roomErrorEventLiveData.value = Event(Unit)
        }) {
            landlordBuz.deleteCommunity(communityName)
            // Emitted only after deleteCommunity returns without throwing.
            deleteCommunityLiveData.value = Event(true)
        }
    }

    fun addRoom(data: BaseRoomVo) {

    }
}

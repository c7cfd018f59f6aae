/*
 * Holds the filter state and room list for a property room screen, loads community, area, status
 * and room data through the injected business objects, and publishes the results through LiveData.
 * Each filter pairs a list of choices with a LiveData that holds the current pick. The room
 * queries read the four picked codes when they run, so a changed filter takes effect only on the
 * next getRoomList, searchRoomList or loadmoreRoomList call. One-shot Event values tell the view
 * when a fetch has finished, when to reload and when paging has ended.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.RoomVo
import com.pelralia.taldania.model.vo.convertPropertyRoomPagePosToVos
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertRoomStateSelectPosToVos
import javax.inject.Inject

/**
 * 房间页面，
 * 存储数据，获取列表
 */
class PropertyRoomListVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val communitySelectBuz: CommunitySelectBuz
) : BaseViewModel() {
    //小区 数据
    val communitySelectVos = ArrayList<SelectVo>()
    /**
     * The picked community, whose code scopes the area and room queries; it stays null until the
     * dialog path of getCommunityList auto-selects one.
     */
    val communitySelectVoLiveData = MutableLiveData<SelectVo>()
    /**
     * Fired after each fetch without the dialog, once communitySelectVos has been refilled.
     */
    val communitySelectEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Fired only when the dialog path auto-selects the first community, so the view can load rooms
     * for it.
     */
    val communityLoadListEventLiveData = MutableLiveData<Event<Unit>>()

    //区域 数据
    var areaSelectVos = ArrayList<SelectVo>()
    val areaSelectLiveData = MutableLiveData<SelectVo>()
    val areaSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val areaLoadListEventLiveData = MutableLiveData<Event<Unit>>()

    //房间状态 数据
    var statusSelectVos = ArrayList<SelectVo>()
    /**
     * Fired on every getRoomStatus call, whether the list came from the cache or was just fetched.
     */
    val statusSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val statusSelectLiveData = MutableLiveData<SelectVo>()

    //断电状态 数据
    val breakGateStatusSelectVos = ArrayList<SelectVo>()
    val breakGateStatusSelectLiveData = MutableLiveData<SelectVo>()

    //Table页面 刷新
    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    val loadmoreFinishEventLiveData = MutableLiveData<Event<Unit>>()
    val loadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * loadmoreRoomList appends to this same ArrayList in place, while getRoomList and
     * searchRoomList replace it.
     */
    val roomListLiveData = MutableLiveData<ArrayList<RoomVo>>()
    //分页
    var pageIndex = 1
    val PAGE_SIZE = 20

    init {
        // The first entry has a null code, so choosing it sends no breaker filter; the other three
        // carry filter codes.
        breakGateStatusSelectVos.addAll(listOf(
            SelectVo(
                null, null, true,
                R.string.elemeter_status
            ),
            SelectVo("support", null, true, R.string.overdue),
            SelectVo("break_gate", null, true, R.string.switchoff),
            SelectVo("normal", null, true, R.string.normal)
        ))
        // Runs in init so every filter LiveData holds a value before any query reads its code.
        resetAllSelect()
    }
    //重置所有筛选条件
    fun resetAllSelect(){
        // The area and status defaults are new null-code placeholders, not entries taken from
        // areaSelectVos or statusSelectVos.
        areaSelectLiveData.value = SelectVo(null, null, true, R.string.area)
        statusSelectLiveData.value = SelectVo(
            null, null, true,
            R.string.room_status
        )
        breakGateStatusSelectLiveData.value = breakGateStatusSelectVos[0]
    }

    /**
     * 获取 社区列表
     */
    fun getCommunityList(isShowDialog:Boolean = false){
        // With the dialog, the first community is picked only if none is picked yet. For example,
        // on a first load that returns three communities, index 0 is picked and a room load is
        // signalled. Later calls keep the current pick.
        if(isShowDialog) {
            doLaunch {
                val list = communitySelectBuz.communityList(isShowDialog)
                communitySelectVos.clear()
                communitySelectVos.addAll(convertComminitySelectPosToVos(list))
                if (communitySelectVos.size > 0 && communitySelectVoLiveData.value == null){
                    //自动选择小区，并回调
                    communitySelectVoLiveData.value = communitySelectVos[0]
                    communityLoadListEventLiveData.value = Event(Unit)
                }
            }
        }else{
            launch {
                val list = communitySelectBuz.communityList(isShowDialog)
                communitySelectVos.clear()
                communitySelectVos.addAll(convertComminitySelectPosToVos(list))
                communitySelectEventLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * 获取 区域列表
     */
    fun getAreaSelectList(){
        doLaunch {
            // A null code is passed on unchanged when no community has been picked.
            val communityCode = communitySelectVoLiveData.value?.code
            val list = communitySelectBuz.areaList(communityCode)
            // Replaced on every call rather than cached, because the areas depend on the picked
            // community.
            areaSelectVos = convertAreaSelectPosToVos(list, true)
            areaSelectEventLiveData.value = Event(Unit)
        }
    }

    /**
     * 获取 房间状态列表
     */
    fun getRoomStatus(){
        doLaunch {
            // Room statuses are fetched once and then reused; later calls only fire the event
            // again.
            if (statusSelectVos.size>0){
                statusSelectEventLiveData.value = Event(Unit)
                return@doLaunch
            }
            val list = communitySelectBuz.roomStatusList()
            statusSelectVos = convertRoomStateSelectPosToVos(list, true)
            statusSelectEventLiveData.value = Event(Unit)
        }
    }

    /**
     * 获取 房间列表
     * 刷新到Table页面
     */
    fun getRoomList(isShowDialog:Boolean) {
        // Resetting to page 1 means the next loadmoreRoomList asks for page 2.
        pageIndex = 1
        if(isShowDialog) {
            loadingLiveData.value = Event(true)
        }
        // The error handler also fires the refresh event, so the view learns the refresh has ended
        // even when the request fails.
        launchWithErrorfunc({
            refreshEventLiveData.value = Event(Unit)
        }) {
            val communityCode = communitySelectVoLiveData.value?.code
            val areaCode = areaSelectLiveData.value?.code
            val statusCode = statusSelectLiveData.value?.code
            val breakGateCode = breakGateStatusSelectLiveData.value?.code
            val list = propertyBuz.propertyRoomPage(communityCode, areaCode, statusCode, breakGateCode, pageIndex,PAGE_SIZE)
            roomListLiveData.value = convertPropertyRoomPagePosToVos(list)
            refreshEventLiveData.value = Event(Unit)
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * 获取搜索房间列表
     * 刷新到Table页面
     */
    fun searchRoomList(content:String?){
        doLaunch {
            val communityCode = communitySelectVoLiveData.value?.code
            val areaCode = areaSelectLiveData.value?.code
            val statusCode = statusSelectLiveData.value?.code
            val breakGateCode = breakGateStatusSelectLiveData.value?.code
            // Asks for up to 5000 rooms in a single page and passes the search text, so search
            // results are not paged.
            val list = propertyBuz.propertyRoomPage(communityCode, areaCode, statusCode, breakGateCode, pageIndex,5000, content)
            roomListLiveData.value = convertPropertyRoomPagePosToVos(list)
            refreshEventLiveData.value = Event(Unit)
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * 加载更多
     */
    fun loadmoreRoomList() {
        launchWithErrorfunc({
            loadmoreFinishEventLiveData.value = Event(Unit)
        }) {
            val communityCode = communitySelectVoLiveData.value?.code
            val areaCode = areaSelectLiveData.value?.code
            val statusCode = statusSelectLiveData.value?.code
            val breakGateCode = breakGateStatusSelectLiveData.value?.code
            // The next page is requested before pageIndex is increased, so a failed request leaves
            // the index alone and a retry asks for the same page.
            val list = convertPropertyRoomPagePosToVos(propertyBuz.propertyRoomPage(communityCode, areaCode, statusCode, breakGateCode, pageIndex + 1,PAGE_SIZE))
            pageIndex++
            roomListLiveData.value?.addAll(list)
            // Setting the same list again makes observers see the items appended in place.
            roomListLiveData.value = roomListLiveData.value
            loadmoreFinishEventLiveData.value = Event(Unit)
            // An empty page marks the end. For example, with 40 rooms and a page size of 20, the
            // request for page 3 returns nothing and fires the end event.
            if (list.size==0) {
                loadmoreEndEventLiveData.value = Event(Unit)
            }
        }
    }
}

/*
 * ViewModel for a paged gateway list filtered by community, area, building, online status and
 * gateway state. Each filter is held as a SelectVo in LiveData, and its code is read only when a
 * query runs. The option lists for the filters are loaded into the *SelectVos fields, and then an
 * Event tells the view to show them. getGatewayList goes back to page 1, replaces the list and
 * then loads the top counts. loadmoreGatewayList adds the next page to that same list and reports
 * the old size and the number of new items.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.model.vo.BaseGatewayListVo
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertGatewayListPosToVos
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertOnlineSelectPostoVos
import com.pelralia.taldania.model.vo.convertGatewaySelectPosToVos

import javax.inject.Inject

/**
 * Both helpers are called only inside the launch blocks that BaseViewModel provides.
 */
class GatewayListVM @Inject constructor(private val communitySelectBuz: CommunitySelectBuz
                                       , private val deviceBuz: DeviceBuz)  : BaseViewModel() {
    /**
     * 社区数据
     * */
    val communitySelectEventLiveData = MutableLiveData<Event<Unit>>()
    //选中的社区信息
    var communitySelectVo: SelectVo? = null
    /**
     * 区域信息数据
     * */
    //所有区域信息集合
    var areaSelectVos: ArrayList<SelectVo>? = null
    val areaSelectLiveData = MutableLiveData<SelectVo>()
    //选择楼栋信息Vo
    val buildingSelectLiveData = MutableLiveData<SelectVo>()
    //在线事件live data
    val isOnlineSelectLiveData = MutableLiveData<SelectVo>()
    //网关状态事件live data
    val stateLiveData = MutableLiveData<SelectVo>()
    //区域选择事件LiveData
    val areaSelectEventLiveData = MutableLiveData<Event<Unit>>()
    //楼栋选择事件LiveData
    val buildingSelectEventLiveData = MutableLiveData<Event<Unit>>()
    //在线选择事件LiveData
    val onlineSelectEventLiveData = MutableLiveData<Event<Unit>>()
    //网关状态选择事件LiveData
    val stateSelectEventLiveData = MutableLiveData<Event<Unit>>()
    //网关搜索事件LiveData
    val searchEventLiveData = MutableLiveData<Event<Unit>>()
    //查询语句
    var searchData: String? = null
    //是否能添加
    var isNeedAdd = false
    //所有楼栋集合
    var buildingSelectVos: ArrayList<SelectVo>? = null
    /**
     * Options for the online filter, filled by getOnlineSelectList before
     * onlineSelectEventLiveData fires.
     */
    var onlineSelectVos: ArrayList<SelectVo>? = null
    /**
     * Options for the state filter, filled by getStateSelectList before stateSelectEventLiveData
     * fires.
     */
    var stateSelectVos: ArrayList<SelectVo>? = null
    //网关数量文字
    val gatewayCountLiveData = MutableLiveData<String>()
    /**
     * Both hold count text taken from gatewayTopCount, not from the list size.
     */
    val onlineCountLiveData = MutableLiveData<String>()
    val switchoffCountLiveData = MutableLiveData<String>()
    //物业公司信息
    var propertyCompanyVo: SelectVo? = null
    //每次查询的数据
    val gatewayListLiveData = MutableLiveData<ArrayList<BaseGatewayListVo>>()
    //刷新事件
    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    //加载完成事件
    val loadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    /**
     * Fires once the list holds every row the server reported, so the view can stop asking for
     * more.
     */
    val loadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()
    //当前页码
    private var currentPage = 1
    //每页数量
    private val PAGE_SIZE = 20
    /**
     * Runs resetAllSelect so each filter starts as an "all" placeholder, never null.
     */
    init {
        resetAllSelect()
    }

    //重置所有选择的数据
    fun resetAllSelect() {
        // A null code with isAll true means no filter, so null codes reach gatewaylist; only the
        // label resource differs between the filters.
        areaSelectLiveData.value = SelectVo(null, null, true, R.string.area)
        buildingSelectLiveData.value = SelectVo(null, null, true, R.string.building)
        isOnlineSelectLiveData.value = SelectVo(null, null, true, R.string.isonline)
        stateLiveData.value = SelectVo(null, null, true, R.string.device_status)
    }

    //获取区域数据
    fun getAreaSelectList() {
        doLaunch {
            // If no community is selected, a null code is sent.
            val areaList = communitySelectBuz.areaList(communitySelectVo?.code)
            areaSelectVos = convertAreaSelectPosToVos(areaList, true)
            areaSelectEventLiveData.value = Event(Unit)
        }
    }

    //获取楼栋数据
    fun getBuildingSelectList() {
        doLaunch {
            // Buildings need a concrete area, so the block throws before any request and leaves
            // buildingSelectVos and the event unchanged.
            if (areaSelectLiveData.value == null || areaSelectLiveData.value!!.isAll) {
                throw Exception("must select area")
            }
            // After the check, the empty-string fallback only applies to a non-"all" area whose
            // code is null.
            val list = communitySelectBuz.buildingList(areaSelectLiveData.value?.code?:"")
            buildingSelectVos = convertBuildingSelectPosToVos(list, true)
            buildingSelectEventLiveData.value = Event(Unit)
        }
    }

    //获取在线选择列表
    fun getOnlineSelectList() {
        doLaunch {
            val list = communitySelectBuz.onlineList()
            onlineSelectVos = convertOnlineSelectPostoVos(list, true)
            onlineSelectEventLiveData.value = Event(Unit)
        }
    }

    //网关状态选择列表
    fun getStateSelectList() {
        doLaunch {
            val gatewayStateList = communitySelectBuz.gatewayStateList()
            stateSelectVos = convertGatewaySelectPosToVos(gatewayStateList, true)
            stateSelectEventLiveData.value = Event(Unit)
        }
    }

    //网关列表查询
    fun getGatewayList(isShowDialog: Boolean = false) {
        // The page is reset before either branch, so the next load-more asks for page 2.
        currentPage = 1
        // The dialog path uses doLaunch; the other path also sends refreshEventLiveData when an
        // error occurs, so the view gets it whether or not the request succeeds.
        if (isShowDialog) {
            doLaunch {
                val gatewaylist = deviceBuz.gatewaylist(communitySelectVo?.code,
                        areaSelectLiveData.value?.code,
                        buildingSelectLiveData.value?.code,
                        isOnlineSelectLiveData.value?.code,
                        stateLiveData.value?.code,
                        searchData,
                        propertyCompanyVo?.code,
                        currentPage,
                        PAGE_SIZE)
                gatewayListLiveData.value = convertGatewayListPosToVos(gatewaylist.list, isNeedAdd)
                // isNeedAdd adds one to total. For example, total 15 with isNeedAdd true gives 16,
                // which is at most a list size of 16, so the end event fires; total 45 against 21
                // items does not.
                if (gatewaylist.total + (if (isNeedAdd) 1 else 0) <= (gatewayListLiveData.value?.size ?: 0)) {
                    loadmoreEndEventLiveData.value = Event(Unit)
                }
                // Counts run only after the list request succeeds, and they use only the community
                // and company codes, not the other filters.
                val gatewayTopCount = deviceBuz.gatewayTopCount(communitySelectVo?.code, propertyCompanyVo?.code)
                gatewayCountLiveData.value = gatewayTopCount.num.toString()
                onlineCountLiveData.value = gatewayTopCount.onlineNum.toString()
                switchoffCountLiveData.value = gatewayTopCount.faultNum.toString()
            }
        } else {
            launchWithErrorfunc(errorFunc = {
                refreshEventLiveData.value = Event(Unit)
            }) {
                val gatewaylist = deviceBuz.gatewaylist(communitySelectVo?.code,
                        areaSelectLiveData.value?.code,
                        buildingSelectLiveData.value?.code,
                        isOnlineSelectLiveData.value?.code,
                        stateLiveData.value?.code,
                        searchData,
                        propertyCompanyVo?.code,
                        currentPage,
                        PAGE_SIZE)
                gatewayListLiveData.value = convertGatewayListPosToVos(gatewaylist.list, isNeedAdd)
                refreshEventLiveData.value = Event(Unit)
                if (gatewaylist.total + (if (isNeedAdd) 1 else 0) <= (gatewayListLiveData.value?.size ?: 0)) {
                    loadmoreEndEventLiveData.value = Event(Unit)
                }
                val gatewayTopCount = deviceBuz.gatewayTopCount(communitySelectVo?.code, propertyCompanyVo?.code)
                gatewayCountLiveData.value = gatewayTopCount.num.toString()
                onlineCountLiveData.value = gatewayTopCount.onlineNum.toString()
                switchoffCountLiveData.value = gatewayTopCount.faultNum.toString()
            }
        }
    }

    /**
     * 加载更多数据
     */
    fun loadmoreGatewayList() {
        // On failure the view gets LoadmoreVo(0, 0), meaning nothing was added.
        launchWithErrorfunc(errorFunc = {
            loadmoreFinishEventLiveData.value = Event(LoadmoreVo(0, 0))
        }) {
            // The request asks for currentPage + 1, but currentPage only increases after a
            // successful response, so a failed load retries the same page.
            val gatewaylist = deviceBuz.gatewaylist(communitySelectVo?.code,
                    areaSelectLiveData.value?.code,
                    buildingSelectLiveData.value?.code,
                    isOnlineSelectLiveData.value?.code,
                    stateLiveData.value?.code,
                    searchData,
                    propertyCompanyVo?.code,
                    currentPage + 1,
                    PAGE_SIZE)
            // isNeedAdd is not passed here, so only the first page passes it when converting.
            val gatewayListPosToVos = convertGatewayListPosToVos(gatewaylist.list)
            // The old size is read before addAll. For example, 21 existing items plus 20 new ones
            // gives LoadmoreVo(21, 20).
            val oldCount = gatewayListLiveData.value?.size ?: 0
            // addAll changes the ArrayList inside the LiveData without setting its value again, so
            // gatewayListLiveData observers are not notified; the finish event carries the added
            // range.
            currentPage++
            gatewayListLiveData.value?.addAll(gatewayListPosToVos)
            //记录当前加载的数量和新增的数量
            loadmoreFinishEventLiveData.value = Event(LoadmoreVo(oldCount, gatewayListPosToVos.size))
            // The end check needs an exact match. With total 45 and isNeedAdd false, pages of 20,
            // 20 and 5 reach 45 and fire the end event.
            if (gatewayListLiveData.value?.size == gatewaylist.total + if (isNeedAdd) 1 else 0) {
                //加载完成
                loadmoreEndEventLiveData.value = Event(Unit)
            }
        }
    }
}

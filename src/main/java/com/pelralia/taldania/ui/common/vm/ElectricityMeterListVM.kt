/*
 * Backs a paged, filterable list of electricity meters together with the total, online and
 * switched-off counts shown above it. For each filter (area, building, online status, meter
 * state), a fetch loads the options into a nullable list and fires a one-shot Event so the UI can
 * show them. The chosen option is kept in LiveData and read by every list request. getElectricList
 * restarts at page 1 and replaces the list, loadmoreElectricList appends the next page to the same
 * ArrayList in place, and deleteElemeter removes one row; a refresh or a delete then refetches the
 * counts.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.model.vo.BaseEleMeterListVo
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertElectricSelectPosToVos
import com.pelralia.taldania.model.vo.convertElemeterListPosToVos
import com.pelralia.taldania.model.vo.convertOnlineSelectPostoVos
import javax.inject.Inject

/**
 * Both dependencies are supplied by injection; deviceBuz serves the meter list, counts and
 * deletion, and communitySelectBuz serves the filter option lists.
 */
class ElectricityMeterListVM @Inject constructor(
    private val deviceBuz: DeviceBuz,
    private val communitySelectBuz: CommunitySelectBuz
) :  BaseViewModel() {
    // 筛选相关
    val communitySelectEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * The current choice for each filter; its code is passed as a request parameter, and a null
     * code is what resetAllSelect leaves.
     */
    val areaSelectLiveData = MutableLiveData<SelectVo>()
    val buildingSelectLiveData = MutableLiveData<SelectVo>()
    val isOnlineSelectLiveData = MutableLiveData<SelectVo>()
    val stateLiveData = MutableLiveData<SelectVo>()
    val areaSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val buildingSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val onlineSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val stateSelectEventLiveData = MutableLiveData<Event<Unit>>()
    val searchEventLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Counts are stored as strings converted from the count response fields.
     */
    val electricCountLiveData = MutableLiveData<String>()
    val onlineCountLiveData = MutableLiveData<String>()
    val switchoffCountLiveData = MutableLiveData<String>()
    /**
     * Load-more and delete change this ArrayList in place without assigning a new value, so
     * observers are not notified; the UI learns of those changes from loadmoreFinishEventLiveData
     * and itemRemovedEventLiveData.
     */
    val electricListLiveData = MutableLiveData<ArrayList<BaseEleMeterListVo>>()

    var communitySelectVo : SelectVo? = null
    /**
     * These stay null until the matching get…SelectList call succeeds.
     */
    var areaSelectVos : ArrayList<SelectVo>? = null
    var buildingSelectVos : ArrayList<SelectVo>? = null
    var onlineSelectVos : ArrayList<SelectVo>? = null
    var stateSelectVos : ArrayList<SelectVo>? = null

    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Carries the start index and count of rows appended by a load-more; a failed load-more sends
     * (0, 0).
     */
    val loadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    val loadmoreEndEventLiveData = MutableLiveData<Event<Unit>>() // 无更多数据
    val itemRemovedEventLiveData = MutableLiveData<Event<Int>>() // 删除成功

    /**
     * The last page loaded into the list; it is reset to 1 by getElectricList and raised only
     * after a load-more succeeds.
     */
    private var currentPage = 1
    private val PAGE_SIZE = 20

    var searchData : String? = null
    /**
     * When true, the first-page conversion adds one row beyond the server data, and both
     * end-of-list checks add 1 to the server total.
     */
    var isNeedAdd  = false
    var gatewayId : String? = null
    var propertyCompanyVo : SelectVo? = null

    /**
     * Runs resetAllSelect so that every filter LiveData holds a value from construction onward.
     */
    init {
        resetAllSelect()
    }

    fun resetAllSelect() {
        areaSelectLiveData.value = SelectVo(null, null, true,R.string.area)
        buildingSelectLiveData.value = SelectVo(null, null, true,R.string.building)
        isOnlineSelectLiveData.value = SelectVo(null, null, true,R.string.isonline)
        stateLiveData.value = SelectVo(null, null, true,R.string.elemeter_status)
    }

    /**
     * The community code may be null when no community has been chosen.
     */
    fun getAreaSelectList() = doLaunch {
        val pos = communitySelectBuz.areaList(communitySelectVo?.code)
        areaSelectVos = convertAreaSelectPosToVos(pos, true)
        areaSelectEventLiveData.value = Event(Unit)
    }

    fun getBuildingSelectList() = doLaunch {
        // Building options depend on a concrete area, so the call stops before any request when
        // the area is unset or is the all option.
        if (areaSelectLiveData.value == null || areaSelectLiveData.value!!.isAll) throw Exception("must select area")
        val pos = communitySelectBuz.buildingList(areaSelectLiveData.value?.code.orEmpty())
        buildingSelectVos = convertBuildingSelectPosToVos(pos, true)
        buildingSelectEventLiveData.value = Event(Unit)
    }

    fun getOnlineSelectList() = doLaunch {
        val pos = communitySelectBuz.onlineList()
        onlineSelectVos = convertOnlineSelectPostoVos(pos, true)
        onlineSelectEventLiveData.value = Event(Unit)
    }

    fun getStateSelectList() = doLaunch {
        val pos = communitySelectBuz.electricStateList()
        stateSelectVos = convertElectricSelectPosToVos(pos, true)
        stateSelectEventLiveData.value = Event(Unit)
    }

    /**
     * isShowDialog picks the launcher: doLaunch when true, otherwise launchWithErrorfunc, which
     * fires refreshEventLiveData on success and on failure so a pull-to-refresh indicator can stop
     * either way.
     */
    fun getElectricList(isShowDialog: Boolean = false) {
        currentPage = 1
        if (isShowDialog) {
            doLaunch {
                val eleMeterListPo = deviceBuz.electirclist(
                    communitySelectVo?.code,
                    areaSelectLiveData.value?.code,
                    buildingSelectLiveData.value?.code,
                    isOnlineSelectLiveData.value?.code,
                    stateLiveData.value?.code,
                    searchData,
                    gatewayId,
                    propertyCompanyVo?.code,
                    currentPage,
                    PAGE_SIZE,
                )

                electricListLiveData.value = convertElemeterListPosToVos(eleMeterListPo.list, isNeedAdd)

                // The end is reached when the loaded rows cover the total, for example total 15,
                // isNeedAdd false, and 15 rows, since 15 ≤ 15.
                if (eleMeterListPo.total + (if (isNeedAdd) 1 else 0) <= (electricListLiveData.value?.size
                        ?: 0)) {
                    loadmoreEndEventLiveData.value = Event(Unit)
                }

                // Counts are requested only after the list request returns; if the list call
                // throws, the counts stay as they were.
                val electricCountPo = deviceBuz.electricTopCount(communitySelectVo?.code,gatewayId,propertyCompanyVo?.code)

                electricCountLiveData.value = electricCountPo.num.toString()
                onlineCountLiveData.value = electricCountPo.onlineNum.toString()
                switchoffCountLiveData.value = electricCountPo.breakGateNum.toString()
            }
        } else {
            launchWithErrorfunc(
                errorFunc = { refreshEventLiveData.value = Event(Unit) },
                func = {
                    val eleMeterListPo = deviceBuz.electirclist(
                        communitySelectVo?.code,
                        areaSelectLiveData.value?.code,
                        buildingSelectLiveData.value?.code,
                        isOnlineSelectLiveData.value?.code,
                        stateLiveData.value?.code,
                        searchData,
                        gatewayId,
                        propertyCompanyVo?.code,
                        currentPage,
                        PAGE_SIZE
                    )

                    electricListLiveData.value = convertElemeterListPosToVos(eleMeterListPo.list, isNeedAdd)
                    refreshEventLiveData.value = Event(Unit)

                    if (eleMeterListPo.total + (if (isNeedAdd) 1 else 0) <= (electricListLiveData.value?.size
                            ?: 0)) {
                        loadmoreEndEventLiveData.value = Event(Unit)
                    }

                    val electricCountPo = deviceBuz.electricTopCount(communitySelectVo?.code,gatewayId,propertyCompanyVo?.code)

                    electricCountLiveData.value = electricCountPo.num.toString()
                    onlineCountLiveData.value = electricCountPo.onlineNum.toString()
                    switchoffCountLiveData.value = electricCountPo.breakGateNum.toString()
                })
        }
    }

    /**
     * Requests currentPage + 1 but advances currentPage only after success, so a failed load-more
     * asks for the same page again next time.
     */
    fun loadmoreElectricList() = launchWithErrorfunc(
        errorFunc = { loadmoreFinishEventLiveData.value = Event(LoadmoreVo(0, 0)) },
        func = {
            val eleMeterListPo = deviceBuz.electirclist(
                communitySelectVo?.code,
                areaSelectLiveData.value?.code,
                buildingSelectLiveData.value?.code,
                isOnlineSelectLiveData.value?.code,
                stateLiveData.value?.code,
                searchData,
                gatewayId,
                propertyCompanyVo?.code,
                currentPage + 1,
                PAGE_SIZE
            )

            val data = convertElemeterListPosToVos(eleMeterListPo.list)

            val startPos = electricListLiveData.value?.size ?: 0
            currentPage += 1
            electricListLiveData.value?.addAll(data)
            loadmoreFinishEventLiveData.value = Event(LoadmoreVo(startPos, data.size))

            if (electricListLiveData.value?.size == eleMeterListPo.total + if (isNeedAdd) 1 else 0) {
                loadmoreEndEventLiveData.value = Event(Unit)
            }
        })

    /**
     * The row at pos is cast to EleMeterListVo?, so pos must point at a meter row. The server
     * delete runs first, and the local removal and event follow only after it returns.
     */
    fun deleteElemeter(pos: Int) = doLaunch {
        deviceBuz.delElemeter(( electricListLiveData.value?.get(pos) as EleMeterListVo?)?.id)
        electricListLiveData.value?.removeAt(pos)
        itemRemovedEventLiveData.value = Event(pos)

        // After a delete, only the community and gateway codes are passed to the count request.
        val electricCountPo = deviceBuz.electricTopCount(communitySelectVo?.code,gatewayId)
        electricCountLiveData.value = electricCountPo.num.toString()
        onlineCountLiveData.value = electricCountPo.onlineNum.toString()
        switchoffCountLiveData.value = electricCountPo.breakGateNum.toString()
    }
}

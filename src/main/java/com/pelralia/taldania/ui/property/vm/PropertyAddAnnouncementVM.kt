/*
 * Backs a form for adding a property announcement: it loads area and building choices, keeps the
 * picked area, building and notify-user type in LiveData, and submits them with the title and
 * content. The area list is fetched by communityId, while the building list is fetched by the
 * selected area's code, so an area is normally picked before getBuildingList runs. Each load
 * stores its list in a public field and then posts an Event, so observers read the fields after
 * the signal.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.NotifyUserType
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import javax.inject.Inject

class PropertyAddAnnouncementVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val communitySelectBuz: CommunitySelectBuz
) : BaseViewModel() {
    /**
     * Stays null until getAreaList completes; afterwards index 0 is the "all" entry, whose code is
     * null.
     */
    var areas: ArrayList<SelectVo>? = null
    var buildings: ArrayList<SelectVo>? = null
    var communityId: String? = null
    var title: String? = null
    var content: String? = null
    val areaLiveData: MutableLiveData<SelectVo> = MutableLiveData()
    val buildingLiveData: MutableLiveData<SelectVo> = MutableLiveData()
    /**
     * Starts as All, so a submit without a change sends All's value.
     */
    val notifyUserLiveData: MutableLiveData<NotifyUserType> = MutableLiveData(NotifyUserType.All)
    val areaEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val buildingEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val addResultEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    fun getAreaList() {
        doLaunch {
            val areas = communitySelectBuz.areaList(communityId)
            this@PropertyAddAnnouncementVM.areas = convertAreaSelectPosToVos(areas)
            // Prepend a selectable "all" entry
            this@PropertyAddAnnouncementVM.areas?.add(0, SelectVo(null, null, true, R.string.all))
            // Posted after the list is stored and prepended, so an observer reading areas gets the
            // new list.
            areaEventLiveData.value = Event(Unit)
        }
    }

    fun getBuildingList() {
        doLaunch {
            // With no area picked, or the "all" entry picked, the code is null and orEmpty turns
            // it into an empty string.
            val buildings = communitySelectBuz.buildingList(areaLiveData.value?.code.orEmpty())
            this@PropertyAddAnnouncementVM.buildings = convertBuildingSelectPosToVos(buildings)
            // Prepend a selectable "all" entry
            this@PropertyAddAnnouncementVM.buildings?.add(0, SelectVo(null, null, true, R.string.all))
            buildingEventLiveData.value = Event(Unit)
        }
    }

    fun addAnnouncement() {
        doLaunch {
            // A null area or building code, from the "all" entry or no selection, is passed on as
            // null.
            propertyBuz.propertyAnnouncementAdd(
                communityId, areaLiveData.value?.code,
                buildingLiveData.value?.code, notifyUserLiveData.value?.value,
                title, content
            )
            // Reached only if propertyAnnouncementAdd returns without throwing.
            addResultEventLiveData.value = Event(Unit)
        }
    }
}

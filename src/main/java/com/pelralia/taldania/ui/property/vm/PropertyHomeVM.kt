/*
 * Holds the state for a property home screen: the selectable communities, the selected community
 * and that community's overview. getCommunityList fills communitySelectPos and selects the first
 * entry only when nothing is selected yet. getOverview reads the selected community's code, so it
 * should run after a community has been set, or it passes a null code. A refresh emits
 * refreshEndEventLiveData whether it succeeds or fails, so a refresh indicator can stop either
 * way.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.property.PropertyOverviewVo
import com.pelralia.taldania.model.vo.property.convertPropertyOverviewPoToVo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PropertyHomeVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val communitySelectBuz: CommunitySelectBuz
) : BaseViewModel() {

    val communitySelectPos = arrayListOf<SelectVo>()

    val currentCommunityLiveData = MutableLiveData<SelectVo>()
    val overviewLiveData = MutableLiveData<PropertyOverviewVo>()

    val showdialogEventLiveData = MutableLiveData<Event<Boolean>>()
    val refreshEndEventLiveData = MutableLiveData<Event<Unit>>()

    fun getCommunityList(needShowDialog: Boolean = false) {
        doLaunch {
            val list = communitySelectBuz.communityList(true)
            communitySelectPos.clear()
            communitySelectPos.addAll(convertComminitySelectPosToVos(list))
            // An existing selection survives reloads: if the user picked the third community, a
            // reload keeps it, and only an empty selection falls back to index 0.
            if (communitySelectPos.size > 0 && currentCommunityLiveData.value == null) {
                currentCommunityLiveData.value = communitySelectPos[0]
            }
            // Emitted even when needShowDialog is false, and only after the list and selection are
            // updated, so an observer can open the picker with current data.
            showdialogEventLiveData.value = Event(needShowDialog)
        }
    }

    fun getOverview(isFromRefresh: Boolean = false) {
        if (isFromRefresh) {
            // On failure this reports the error and still ends the refresh, because the success
            // path below never reaches its own refreshEndEventLiveData update.
            val handler = CoroutineExceptionHandler { _, exception ->
                toastErrorLiveData.value = Event(exception)
                refreshEndEventLiveData.value = Event(Unit)
            }
            // Launched on viewModelScope's main dispatcher, so the LiveData values can be set
            // directly.
            viewModelScope.launch(handler) {
                val po = propertyBuz.propertyOverview(currentCommunityLiveData.value?.code)
                overviewLiveData.value = convertPropertyOverviewPoToVo(po)
                refreshEndEventLiveData.value = Event(Unit)
            }
        } else {
            doLaunch {
                val po = propertyBuz.propertyOverview(currentCommunityLiveData.value?.code)
                overviewLiveData.value = convertPropertyOverviewPoToVo(po)
            }
        }
    }
}

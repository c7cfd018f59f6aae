/*
 * Loads property and community lists for selection screens and keeps them in two lists that the
 * view reads. Each loader either picks a current selection and publishes it (dialog mode) or only
 * refills its list and fires an event. The community request is filtered by the selected
 * property's code, so a property must be selected first for that filter to apply; without one,
 * null is sent.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertPropertySelectPosToVos
import javax.inject.Inject

class DeviceCommunityVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz
) : BaseViewModel() {

    /**
     * Filled by getCommunityList and cleared before each refill, so entries never pile up across
     * calls.
     */
    val communitySelectPos = ArrayList<SelectVo>()

    val propertySelectPos = ArrayList<SelectVo>()

    val communitySelectVoLiveData = MutableLiveData<SelectVo?>()

    val communitySelectEventLiveData = MutableLiveData<Event<Unit>>()

    val propertySelectVoLiveData = MutableLiveData<SelectVo?>()

    val propertySelectEventLiveData = MutableLiveData<Event<Unit>>()
    /** 获取小区数据*/
    fun getCommunityList(isShowDialog: Boolean = false) {
        // Dialog mode uses doLaunch and resets the selection to the first community, or to null if
        // the list is empty. The other mode uses launch and only signals through the event.
        if (isShowDialog) {
            doLaunch {
                val communityList = communitySelectBuz.communityList(
                    isShowDialog, propertySelectVoLiveData.value?.code
                )
                communitySelectPos.clear()
                communitySelectPos.addAll(convertComminitySelectPosToVos(communityList))
                if (communitySelectPos.size > 0) {
                    communitySelectVoLiveData.value = communitySelectPos[0]
                } else {
                    communitySelectVoLiveData.value = null
                }
            }
        } else {
            launch {
                val communityList = communitySelectBuz.communityList(
                    isShowDialog, propertySelectVoLiveData.value?.code
                )
                communitySelectPos.clear()
                communitySelectPos.addAll(convertComminitySelectPosToVos(communityList))
                communitySelectEventLiveData.value = Event(Unit)
            }
        }
    }

    /** 获取物业数据*/
    fun getPropertyList(isShowDialog: Boolean = false) {
        if (isShowDialog) {
            doLaunch {
                val propertyList = communitySelectBuz.propertyList()
                propertySelectPos.clear()
                propertySelectPos.addAll(convertPropertySelectPosToVos(propertyList))
                if (propertySelectPos.size > 0) {
                    if (propertySelectVoLiveData.value == null) {
                        propertySelectVoLiveData.value = propertySelectPos[0]
                    } else {
                        // Keeps the earlier choice if its code is still in the new list, and
                        // otherwise falls back to the first entry. For example, a previous code B
                        // with a new list of A and B keeps B, while a new list of A and C selects
                        // A.
                        propertySelectVoLiveData.value = propertySelectPos.firstOrNull {
                            it.code == propertySelectVoLiveData.value?.code
                        } ?: propertySelectPos[0]
                    }
                } else {
                    propertySelectVoLiveData.value = null
                }
            }
        } else {
            launch {
                val propertyList = communitySelectBuz.propertyList()
                propertySelectPos.clear()
                propertySelectPos.addAll(convertPropertySelectPosToVos(propertyList))
                propertySelectEventLiveData.value = Event(Unit)
            }
        }
    }
}

/*
 * Keeps the state for a property announcement screen: the community picker entries, the chosen
 * community, and a paged list of messages for that community's code. getCommunityList fills
 * communitySelectPos and then either preselects the first entry or signals the picker. getMsgList
 * reloads page 1, and loadmoreMsgList appends the following page to the list already held.
 * One-shot Event values tell the view when a refresh or a load-more has finished.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.model.vo.MessageVos
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import javax.inject.Inject

class PropertyAnnouncementVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz,
    private val propertyBuz: PropertyBuz
) : BaseViewModel() {

    var msgType: MessageType? = null

    val communitySelectPos = ArrayList<SelectVo>()
    val communitySelectVoLiveData = MutableLiveData<SelectVo>()
    val communitySelectEventLiveData = MutableLiveData<Event<Unit>>()
    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    val loadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>() //加载更多完成
    val loadmoreEndEventLiveData = MutableLiveData<Event<Unit>>() //加载更多结束

    var page_index = 1
    val PAGE_SIZE = 20

    val msgListLiveData = MutableLiveData<ArrayList<MessageVo>>()

    fun getCommunityList(isShowDialog: Boolean = false) {
        if (isShowDialog) {
            doLaunch {
                val list = communitySelectBuz.communityList(isShowDialog)
                communitySelectPos.clear()
                communitySelectPos.addAll(convertComminitySelectPosToVos(list))
                // Only preselects when nothing is chosen yet, so a reload keeps the community the
                // user already picked; an empty result leaves the selection null.
                if (communitySelectPos.size > 0 && communitySelectVoLiveData.value == null) {
                    communitySelectVoLiveData.value = communitySelectPos[0]
                }
            }
        } else {
            // This branch sets no selection; it refills the list and fires
            // communitySelectEventLiveData so the observer can offer the choice.
            launch {
                val list = communitySelectBuz.communityList(isShowDialog)
                communitySelectPos.clear()
                communitySelectPos.addAll(convertComminitySelectPosToVos(list))
                communitySelectEventLiveData.value = Event(Unit)
            }
        }
    }

    fun getMsgList(isFirst: Boolean = false) {
        // Reset first, so the next loadmoreMsgList asks for page 2.
        page_index = 1
        if (isFirst) {
            doLaunch {
                msgListLiveData.value =
                    MessageVos(
                        propertyBuz
                            .propertyAnnouncement(
                                communitySelectVoLiveData.value?.code,
                                page_index,
                                PAGE_SIZE
                            )
                    )
            }
        } else {
            // The error handler still emits refreshEventLiveData, so the view can leave its
            // refreshing state when the request fails.
            launchWithErrorfunc({
                refreshEventLiveData.value = Event(Unit)
            }) {
                msgListLiveData.value =
                    MessageVos(
                        propertyBuz
                            .propertyAnnouncement(
                                communitySelectVoLiveData.value?.code,
                                page_index,
                                PAGE_SIZE
                            )
                    )
                refreshEventLiveData.value = Event(Unit)
            }
        }
    }

    fun loadmoreMsgList() {
        launchWithErrorfunc({
           // On failure the view gets LoadmoreVo(0,0), and page_index stays unchanged, so a retry
           // asks for the same page again.
           loadmoreFinishEventLiveData.value =  Event(LoadmoreVo(0,0))
        }) {
            // request the page after the last loaded one; the index only advances on success
            val list =
                MessageVos(
                    propertyBuz
                        .propertyAnnouncement(
                            communitySelectVoLiveData.value?.code,
                            page_index + 1,
                            PAGE_SIZE
                        )
                )
            // Taken before appending: 20 rows held and 20 returned gives LoadmoreVo(20,20).
            val vo = LoadmoreVo(msgListLiveData.value?.size ?: 0, list.size)
            // The list is changed in place and not reassigned, so msgListLiveData observers are
            // not notified; the finish event carries the change. If no list is loaded yet, nothing
            // is appended.
            msgListLiveData.value?.addAll(list)
            page_index++
            loadmoreFinishEventLiveData.value = Event(vo)
            // An empty page marks the end of the data.
            if (list.size == 0) {
                loadmoreEndEventLiveData.value = Event(Unit)
            }
        }
    }

}

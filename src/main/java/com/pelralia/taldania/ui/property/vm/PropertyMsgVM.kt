/*
 * Pages through messages of one type. getMsgList restarts at page 1 and replaces the list, while
 * loadmoreMsgList fetches the next page and appends it to that same list. page_index is the last
 * page loaded and advances only after a load-more fetch returns, so a failed fetch retries the
 * same page. msgType should be set before loading, since a null type passes a null value to the
 * fetch.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.LoadmoreVo
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import javax.inject.Inject

class PropertyMsgVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {
    var msgType: MessageType? = null

    val msgListLiveData = MutableLiveData<ArrayList<MessageVo>>()

    val refreshEventLiveData = MutableLiveData<Event<Unit>>()
    val loadmoreFinishEventLiveData = MutableLiveData<Event<LoadmoreVo>>()
    val loadmoreEndEventLiveData = MutableLiveData<Event<Unit>>()

    val PAGE_SIZE = 20
    /**
     * One-based index of the last page loaded.
     */
    var page_index: Int = 1

    /**
     * 从头获消息
     */
    fun getMsgList(isFirst: Boolean = false) {
        // Reset for both branches, so a later load-more continues from page 2.
        page_index = 1
        if (isFirst) {
            doLaunch {
                msgListLiveData.value =
                    userBuz.getMessageList(PAGE_SIZE, page_index, msgType?.value)
            }
        } else {
            // Both lambdas emit refreshEventLiveData, so the refresh indicator is signalled
            // whichever of them runs.
            launchWithErrorfunc({
                                    refreshEventLiveData.value = Event(Unit)
                                }, {
                                    msgListLiveData.value = userBuz.getMessageList(PAGE_SIZE, page_index, msgType?.value)
                                    refreshEventLiveData.value = Event(Unit)
                                })
        }
    }

    fun loadmoreMsgList() {
        launchWithErrorfunc({
                                loadmoreFinishEventLiveData.value = Event(LoadmoreVo(0, 0))
                            }, {
                                val retList = userBuz.getMessageList(PAGE_SIZE, page_index + 1, msgType?.value)
                                // Holds the list size before appending and the number of new
                                // items: with 20 shown and 20 fetched it is LoadmoreVo(20, 20).
                                val retVo = LoadmoreVo(
                                    msgListLiveData.value?.size ?: 0, retList.size
                                )
                                // Mutates the list inside the LiveData without setting value, so
                                // msgListLiveData observers are not notified;
                                // loadmoreFinishEventLiveData is the signal.
                                msgListLiveData.value?.addAll(retList)
                                page_index++
                                loadmoreFinishEventLiveData.value = Event(retVo)
                                // An empty page marks the end of the messages.
                                if (retList.size == 0) {
                                    loadmoreEndEventLiveData.value = Event(Unit)
                                }
                            })
    }

}

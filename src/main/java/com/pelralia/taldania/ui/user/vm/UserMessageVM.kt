/*
 * Pages through the user's messages, optionally filtered by type, appending each page to one
 * shared list. pageNum counts the pages loaded so far, starting at 0, so each request asks for
 * pageNum + 1.
 */
package com.pelralia.taldania.ui.user.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import javax.inject.Inject

class UserMessageVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {
    val list = MutableLiveData<ArrayList<MessageVo>>(arrayListOf())
    val pageNum = MutableLiveData(0)

    fun getList(type: MessageType?, pageSize:Int = 20){
        doLaunch {
            val newList = userBuz.getMessageList(pageSize, pageNum.value!! + 1, type?.value)
            // Advanced only after the fetch returns, so a failed request asks for the same page
            // again.
            pageNum.value = pageNum.value!! + 1
            list.value!!.addAll(newList)
            list.value = list.value
        }
    }

    fun refreshList(type: MessageType?, pageSize:Int = 20){
        launch {
            // Resets paging and empties the list before fetching page 1; for example, after 3
            // pages have loaded, the next request is page 1 again.
            pageNum.value = 0
            list.value!!.clear()
            val newList = userBuz.getMessageList(pageSize, pageNum.value!! + 1, type?.value)
            pageNum.value = pageNum.value!! + 1
            list.value!!.addAll(newList)
            list.value = list.value
        }
    }
}

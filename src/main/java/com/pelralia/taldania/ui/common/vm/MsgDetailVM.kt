/*
 * Loads one message's detail through UserBuz, using an id kept in a mutable property, and
 * publishes it in LiveData.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.MessageVo
import javax.inject.Inject

class MsgDetailVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val messageLiveData = MutableLiveData<MessageVo>()

    /**
     * Set this before calling msgDetail, because the id is read only there and an unset id reaches
     * userBuz.msgDetail as null.
     */
    var id: String? = null

    fun msgDetail() {
        doLaunch {
            messageLiveData.value = userBuz.msgDetail(id)
        }
    }
}

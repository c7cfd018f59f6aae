/*
 * Loads one help question's detail by id through UserBuz and publishes it in LiveData for
 * observers.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.QuestionDetailVo
import javax.inject.Inject

class HelpDetailVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val detailLiveData = MutableLiveData<QuestionDetailVo>()

    fun getDetail(id: String) {
        doLaunch {
            // Each call replaces the held value, so observers see only the most recently loaded
            // detail.
            detailLiveData.value = userBuz.getQuestionDetail(id)
        }
    }
}

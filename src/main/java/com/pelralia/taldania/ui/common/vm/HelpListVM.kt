/*
 * Fetches the questions for a given id through UserBuz and publishes the resulting list in
 * LiveData for the screen.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.QuestionDetailVo
import javax.inject.Inject

class HelpListVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val questionListLiveData = MutableLiveData<ArrayList<QuestionDetailVo>>()

    /**
     * The id goes unchanged to getQuestionList, and each call overwrites the list held in
     * questionListLiveData.
     */
    fun getCategoryList(id: String) {
        doLaunch {
            questionListLiveData.value = userBuz.getQuestionList(id)
        }
    }
}

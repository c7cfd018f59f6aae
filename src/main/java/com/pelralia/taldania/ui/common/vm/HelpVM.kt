/*
 * Requests the help category list from UserBuz, with no arguments, and keeps it in LiveData for
 * observers.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.QuestionCategoryVo
import javax.inject.Inject

class HelpVM @Inject constructor(private val userBuz: UserBuz) : BaseViewModel() {

    val categoryListLiveData = MutableLiveData<ArrayList<QuestionCategoryVo>>()

    fun getCategoryList() {
        doLaunch {
            // The result replaces whatever list was held before, so calling again refreshes the
            // categories.
            categoryListLiveData.value = userBuz.getQuestionCategoryList()
        }
    }
}

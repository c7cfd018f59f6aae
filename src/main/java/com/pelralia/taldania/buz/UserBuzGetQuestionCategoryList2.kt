/*
 * Turns each question category po into a Vo in the same order and copies the results into a new
 * ArrayList. A null input gives an empty list.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.QuestionCategoryPo
import com.pelralia.taldania.model.vo.QuestionCategoryVo

/**
 * 用戶Api-排查问题-问题种类列表
 */
internal object UserBuzGetQuestionCategoryList2 :
    (ArrayList<QuestionCategoryPo>?) -> ArrayList<QuestionCategoryVo> {

    override fun invoke(list: ArrayList<QuestionCategoryPo>?): ArrayList<QuestionCategoryVo> {

        return list
            ?.mapNotNull { po -> QuestionCategoryVo(po) }
            ?.run { ArrayList(this) } ?: ArrayList()
    }

}

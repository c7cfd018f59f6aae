/*
 * Maps a nullable list of QuestionDetailPo to a fresh list of QuestionDetailVo, keeping the input
 * order.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.QuestionDetailPo
import com.pelralia.taldania.model.vo.QuestionDetailVo

// Converts the question list, skipping entries that cannot be converted
internal object GetQuestionListMapper : (ArrayList<QuestionDetailPo>?) -> ArrayList<QuestionDetailVo> {
    override fun invoke(list: ArrayList<QuestionDetailPo>?): ArrayList<QuestionDetailVo> {
        val result = arrayListOf<QuestionDetailVo>()
        // A null input list gives an empty result, never null, so callers need no null check.
        list?.forEach {item ->
            QuestionDetailVo(item)?.apply { result.add(this) }
        }
        return result
    }
}

/*
 * Builds help-question view objects from server records, returning null for a null record and
 * filling missing fields with empty strings, zero or an empty list.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.QuestionCategoryPo
import com.pelralia.taldania.model.po.QuestionDetailPo

import java.util.ArrayList

fun QuestionCategoryVo(resp: QuestionCategoryPo?): QuestionCategoryVo? {
    if (resp == null) return null
    return QuestionCategoryVo(resp.id ?: "", resp.name ?: "", resp.sortNum ?: 0)
}

fun QuestionDetailVo(resp: QuestionDetailPo?): QuestionDetailVo? {
    if (resp == null) return null
    val list = ArrayList<String>()
    // A null terminals list yields an empty list, never null.
    resp.terminals?.forEach {
        list.add(it)
    }
    return QuestionDetailVo(resp.id ?: "", resp.sortNum ?: "", list, resp.questionCatalogId ?: "", resp.question ?: "", resp.answer ?: "")
}

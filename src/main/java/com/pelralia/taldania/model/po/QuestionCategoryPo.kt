/*
 * Question category; sortNum here is an Int, whereas QuestionDetailPo uses String.
 */
package com.pelralia.taldania.model.po

data class QuestionCategoryPo(
    val id: String?,
    val name: String?,
    val sortNum: Int?
)

/*
 * Names one question category; as a data class, equality compares id, name and sortNum.
 */
package com.pelralia.taldania.model.vo

data class QuestionCategoryVo(
    val id: String,
    val name: String,
    val sortNum: Int,
)

package com.pelralia.taldania.model.po

/**
 * Description:
 * 帮助问题详情对象
 */
data class QuestionDetailPo(
    val id: String?,
    val sortNum: String?,
    val terminals: ArrayList<String>?,
    val questionCatalogId: String?,
    val question: String?,
    val answer: String?
)

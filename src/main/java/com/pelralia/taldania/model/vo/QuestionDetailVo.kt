package com.pelralia.taldania.model.vo

/**
 * 常见问题详情
 */
data class QuestionDetailVo(
        val id:String,
        val sortNum:String,
        val terminals: ArrayList<String>,
        val questionCatalogId:String,
        val question:String,//问题内容
        val answer:String//答案内容
)

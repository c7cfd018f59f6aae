/*
 * Body that chatRequest serializes to JSON; files defaults to empty.
 */
package com.pelralia.taldania.ai

data class RequestData(
    val inputs: Map<String, Any>,// 基础消息体建议放在这里
    val query: String?=null,
    val response_mode: String,
    val user: String,
    val files:Array<Any> = arrayOf()
)

/*
 * Gson model of a voice reply: code, msg, a VoiceData payload and a Detail.
 */
package com.pelralia.taldania.ai

import com.google.gson.annotations.SerializedName

data class VoiceResponse(
    @SerializedName("data")
    val data: VoiceData,
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("detail")
    val detail: Detail
)

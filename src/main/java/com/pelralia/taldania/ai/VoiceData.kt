package com.pelralia.taldania.ai

import com.google.gson.annotations.SerializedName

/**
 * The recognised text of a voice reply.
 */
data class VoiceData(
    @SerializedName("text")
    val text: String
)

/*
 * Gson model holding the logid string read from a JSON object.
 */
package com.pelralia.taldania.ai

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("logid")
    val logid: String
)

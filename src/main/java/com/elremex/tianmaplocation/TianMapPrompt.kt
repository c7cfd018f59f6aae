/*
 * Pairs an integer type with a raw Gson JsonArray named admins.
 */
package com.elremex.tianmaplocation

import com.google.gson.JsonArray

data class TianMapPrompt(
    val type:Int,
    val admins: JsonArray
)

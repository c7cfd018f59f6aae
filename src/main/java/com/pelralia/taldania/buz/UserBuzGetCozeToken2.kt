/*
 * Returns the given Gson JsonObject itself, untouched, as the token result.
 */
package com.pelralia.taldania.buz

import com.google.gson.JsonObject

/**
 * 戶用Api-获取Coze的Token
 */
internal object UserBuzGetCozeToken2 : (JsonObject)->JsonObject {
    override fun invoke(p1: JsonObject): JsonObject {
        return p1
    }

}

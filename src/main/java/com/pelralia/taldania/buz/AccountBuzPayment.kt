/*
 * Returns the given Gson JsonElement unchanged, as the same instance.
 */
package com.pelralia.taldania.buz

import com.google.gson.JsonElement

object AccountBuzPayment : (JsonElement) -> JsonElement by { it }

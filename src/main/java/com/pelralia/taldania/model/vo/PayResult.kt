/*
 * Mutable holder whose three fields start empty until the map parser fills them.
 */
package com.pelralia.taldania.model.vo

data class PayResult(
    var resultStatus: String = "",
    var result: String = "",
    var memo: String = ""
)

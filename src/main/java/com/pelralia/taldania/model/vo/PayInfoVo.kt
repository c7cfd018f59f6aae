/*
 * Holds a transaction number and a third-party result, both non-null strings.
 */
package com.pelralia.taldania.model.vo

data class PayInfoVo(
    val traNo: String,
    val thirdResult: String
)

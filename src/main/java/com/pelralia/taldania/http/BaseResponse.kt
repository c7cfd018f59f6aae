/*
 * Generic API envelope wrapping the payload in data, with nullable code and msg.
 */
package com.pelralia.taldania.http

data class BaseResponse<out T>(
    val code: Int?,
    val msg: String?,
    val data: T?,
    val success: Boolean,
)

/*
 * Generic envelope for captcha responses, which carry their payload in repData.
 */
package com.pelralia.taldania.http

data class BaseCaptchaResponse<out T>(
    val code: Int?,
    val msg: String?,
    val repData: T?,
    val success: Boolean,
)

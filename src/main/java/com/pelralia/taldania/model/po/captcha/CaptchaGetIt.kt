package com.pelralia.taldania.model.po.captcha

/**
 * The block-puzzle captcha: background and piece images (Base64), its token and the AES key for the answer.
 */
class CaptchaGetIt(
    val originalImageBase64: String?,
    val jigsawImageBase64: String?,
    val token: String?,
    val secretKey: String?
)

package com.pelralia.taldania.model.po.captcha

/**
 * Request body that asks for a captcha of one of the two types.
 */
class CaptchaGetOt(
    val captchaType:String
    //captchaType  验证码类型(clickWord 文字点选   blockPuzzle 滑块拼图)
) {
}

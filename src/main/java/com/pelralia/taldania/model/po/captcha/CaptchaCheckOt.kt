/*
 * Carries a captcha type, a point JSON string and a token as read-only strings.
 */
package com.pelralia.taldania.model.po.captcha

class CaptchaCheckOt(
    val captchaType:String,
    val pointJson:String,
    val token:String
) {

}

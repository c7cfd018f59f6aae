package com.pelralia.taldania.model.po.captcha

// {
//  "captchaType": "clickWord",
//	"token": "<token>",
//	"result": true or false,
//	"opAdmin": true,
//	"captchaVerification": "<captchaVerification>",
//	"clientUid": "客户端标识"
//}
class CaptchaCheckIt(
    val captchaType:String,
    val token:String,
    val result:Boolean,
    val opAdmin:Boolean,
    val captchaVerification:String?,
    val clientUid:String?
) {

}

package com.pelralia.taldania.model.event

/**
 * 微信登录回调回调
 *
 */
class WxLoginEvent(val code: String, val isSuccess: Boolean, val errorMsg: String?)

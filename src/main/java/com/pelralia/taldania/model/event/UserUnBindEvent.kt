package com.pelralia.taldania.model.event

/**
 * 解绑事件回调
 */
data class UserUnBindEvent(val value: Boolean)

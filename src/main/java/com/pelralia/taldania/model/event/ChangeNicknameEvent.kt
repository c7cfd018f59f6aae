package com.pelralia.taldania.model.event

/**
 * 昵称修改事件，value为新昵称
 */
class ChangeNicknameEvent(val value: String?)

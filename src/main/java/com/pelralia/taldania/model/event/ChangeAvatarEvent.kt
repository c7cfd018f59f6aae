package com.pelralia.taldania.model.event

/**
 * 头像修改事件，value为新头像的文件id
 */
class ChangeAvatarEvent(val value: String?)

/*
 * Maps a UserDetailPo to a MeInfoVo, exposed to Java under the class name MeInfoVoKt.
 */
@file:JvmName("MeInfoVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.app.judgeAccountType
import com.pelralia.taldania.model.po.UserDetailPo

/**
 * A null name or accountLevel becomes an empty string so the non-null MeInfoVo fields can be
 * filled; the Role comes from judgeAccountType applied to the whole po.
 */
fun convertUserDetailPoToMeInfoVo(po: UserDetailPo): MeInfoVo {
    return MeInfoVo(po.name ?: "", po.accountLevel ?: "", judgeAccountType(po))
}

/*
 * Maps a nullable UserRelatedUserPo to a UserRelatedUserVo. Null input gives null, null text
 * fields become empty strings, and a null myself becomes false.
 */
@file:JvmName("UserRelatedUserVoKt")

package com.pelralia.taldania.model.vo.user

import com.pelralia.taldania.model.po.user.UserRelatedUserPo

fun UserRelatedUserVo(resp: UserRelatedUserPo?): UserRelatedUserVo? {
  return if (resp == null) null else UserRelatedUserVo(
    userId = resp.userId ?: "",
    name = resp.name ?: "",
    phone = resp.phone ?: "",
    myself = resp.myself ?: false
  )
}

package com.pelralia.taldania.model.po.user

/**
 * myself may be null, a third state beside true and false.
 */
data class UserRelatedUserPo(
    val userId: String?, // 用户id
    val name: String?, // 真实名字
    val phone: String?, // 手机号
    val myself: Boolean? //用作标识是否是自身
)

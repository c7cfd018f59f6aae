package com.pelralia.taldania.model.vo.user

/**
 * 关联用户VO对象
 */
data class UserRelatedUserVo (
        val userId: String,
        val name: String,
        val phone: String,
        val myself: Boolean
)

package com.pelralia.taldania.model.vo.user

/**
 * 电表详情VO对象
 */
data class UserElectricMeterDetailVo(
        val communityName: String,
        val userName: String,
        val tenant : String
)

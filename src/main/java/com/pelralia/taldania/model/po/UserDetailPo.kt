package com.pelralia.taldania.model.po

/**
 * 用户详细对象
 */
data class UserDetailPo(
    val id: String?,// 用户ID
    val account: String?,// 账号
    val name: String?,// 用户名称,
    val avatar: String?,// 头像,
    val roleId: String?,// 角色id,
    val roleName: String?,// 角色名,
    val root: Boolean? = false,// 是否是root,
    val userType: String?,// 用户类型,
    val accountLevel: String?,// 账号级别,
    val roleType: String?,// 角色类型,
    val isEngineer: Boolean? = false,// 是否是工程商,
    val distributorId: String?,// 所属经销商id,
    val agentOneId: String?,// 所属一级代理商id,
    val agentTwoId: String?,// 所属二级代理商id,
    val companyId: String?,// 公司id
    val isLandlord: Boolean? = false,// 是否是房主
    val engineer: Boolean? = false, // 是否是工程商
    val landlord: Boolean? = false, // 是否是房主
    val discountPoints: Float? = 1f //折扣，默认1
)

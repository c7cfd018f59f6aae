package com.pelralia.taldania.model.po.property

//物业管理系统  公告消息
data class AnnouncementPo(
    val id: String?,//公告id
    val propertyCompanyId: String?,//所属物业公司id
    val communityId: String?,//所属小区id
    val communityAreaId: String?,//所属小区区域id
    val communityBuildingId: String?,//所属小区楼栋id
    val notifyUserType: String?,//接收用户类别
    val title: String?,//标题
    val content: String?,//内容
    val messageType: String?,//消息类型
    val status: String?,//状态
    val creator: String?,//创建者id
    val createTime: String?//创建时间
)

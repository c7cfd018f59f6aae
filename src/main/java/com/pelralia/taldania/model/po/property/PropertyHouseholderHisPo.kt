package com.pelralia.taldania.model.po.property

//物业管理系统 房间业主历史
data class PropertyHouseholderHisPo(
    val id: String?,
    val communityRoomId: String?,//小区房间id
    val tenant: String?,//租户
    val householderId: String?,//业主
    val beginTime: String?,//开始时间
    val endTime: String?//结束时间
)

package com.pelralia.taldania.model.po.property

//物业管理系统 电表统计数据
data class ElectricMeterStatPo(
    val total: String?,//电表总数
    val online: String?,//在线电表数量
    val offline: String?,//离线电表数量
    val overdue: String?//欠费电表数量

)

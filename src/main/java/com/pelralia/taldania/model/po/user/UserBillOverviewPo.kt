package com.pelralia.taldania.model.po.user

/**
 * 缴费记录列表返回实体
 */
data class UserBillOverviewPo(
    val roomDetail:UserBillOverviewRoomDetailPo?,
    val roomInfoList:ArrayList<UserBillOverviewRoomInfoPo>
)

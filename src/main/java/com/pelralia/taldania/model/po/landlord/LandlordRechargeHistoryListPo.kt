package com.pelralia.taldania.model.po.landlord

/**
 * @description 业主-充值历史列表
 */
data class LandlordRechargeHistoryListPo(
        val total: Int?,
        val list: ArrayList<LandlordRechargeHistoryPo>?
)

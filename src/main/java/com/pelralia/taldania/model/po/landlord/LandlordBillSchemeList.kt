package com.pelralia.taldania.model.po.landlord

/**
 * 查询账单方案 po
 *
 */

data class LandlordBillSchemeList(
    // total
    var total: Int = 0,
    // 列表
    var list: ArrayList<LandlordBillSchemeUpdateParam> = arrayListOf()
)

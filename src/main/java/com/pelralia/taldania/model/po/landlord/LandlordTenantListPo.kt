package com.pelralia.taldania.model.po.landlord

/**************
 * 功能描述：房东下的租客列表
 **************/
data class LandlordTenantListPo(
    val total: Int?,
    val list: ArrayList<LandlordTenantPo>?
)

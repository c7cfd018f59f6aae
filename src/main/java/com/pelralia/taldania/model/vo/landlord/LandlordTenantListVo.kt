/*
 * Pairs a total count with a list of converted tenant rows.
 */
package com.pelralia.taldania.model.vo.landlord

import java.util.ArrayList

data class LandlordTenantListVo(
    val total: Int,
    val list: ArrayList<LandlordTenantVo>
)

/*
 * Maps each CommunityProductPo to one ProductPo in input order; id and img always come out null,
 * and an empty input yields an empty list.
 */
@file:JvmName("ProductPoKt")

package com.pelralia.taldania.model.po

import com.pelralia.taldania.model.vo.PreparePay

fun convertCommunityProductPosToVos(pos: ArrayList<CommunityProductPo>): ArrayList<ProductPo> {
    val result = arrayListOf<ProductPo>()
    for (po in pos) {
        // preparePay takes PreparePay.Y's value for prepaid meters, else PreparePay.N's.
        result.add(
            ProductPo(
                id = null,
                identifier = po.code,
                name = po.name,
                img = null,
                type = po.type,
                preparePay = (if (po.electricMeterPrepaid) PreparePay.Y else PreparePay.N).value,
                autoSwitch = po.autoSwitch,
                network = po.network,
                electricMeterPrepaid = po.electricMeterPrepaid
            )
        )
    }
    return result
}

/*
 * Adapts a PayInfoPoUnionUnion to the shared PayInfoVo. It first converts the record to PayInfoPo
 * using the Gson instance held by UserBuz, then wraps that.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.convertPayInfoPoUnionUnionToPayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

class BuyElecUnionPayInfoMapper(private val buz: UserBuz) : (PayInfoPoUnionUnion?) -> PayInfoVo? {
    override fun invoke(po: PayInfoPoUnionUnion?): PayInfoVo? {
        // A null input goes to the converter unchanged, and the result may be null.
        return PayInfoVo(
            convertPayInfoPoUnionUnionToPayInfoPo(
                po,
                buz.gson
            )
        )
    }
}

/*
 * Adapts a PayInfoPoWx to the shared PayInfoVo. It first converts the record to PayInfoPo with the
 * Gson from UserBuz, then wraps the result.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPoWx
import com.pelralia.taldania.model.po.convertPayInfoPoWxToPayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

class BuyElecWxPayInfoMapper(private val buz: UserBuz) : (PayInfoPoWx?) -> PayInfoVo? {
    override fun invoke(po: PayInfoPoWx?): PayInfoVo? {
        // A null input reaches the converter unchanged; the return may be null.
        return PayInfoVo(
            convertPayInfoPoWxToPayInfoPo(
                po,
                buz.gson
            )
        )
    }
}

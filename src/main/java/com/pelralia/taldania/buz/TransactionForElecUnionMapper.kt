package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.convertPayInfoPoUnionUnionToPayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

internal class TransactionForElecUnionMapper(private val buz: UserBuz) : (PayInfoPoUnionUnion?) -> PayInfoVo{
    override fun invoke(union: PayInfoPoUnionUnion?): PayInfoVo {
        // Converts union into PayInfoPo using buz.gson before building the result, and a null
        // union gives null, on which the !! throws.
        return PayInfoVo(convertPayInfoPoUnionUnionToPayInfoPo(union, buz.gson))!!

    }
}

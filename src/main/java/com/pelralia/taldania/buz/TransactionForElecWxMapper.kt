package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPoWx
import com.pelralia.taldania.model.po.convertPayInfoPoWxToPayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

internal class TransactionForElecWxMapper(private val buz: UserBuz) : (PayInfoPoWx?) -> PayInfoVo{
    override fun invoke(wx: PayInfoPoWx?): PayInfoVo {
        // Converts wx into PayInfoPo with buz.gson first, and a null wx gives null,
        // on which the !! throws.
        return PayInfoVo(convertPayInfoPoWxToPayInfoPo(wx, buz.gson))!!
    }
}

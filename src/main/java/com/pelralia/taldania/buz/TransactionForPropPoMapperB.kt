package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

internal object TransactionForPropPoMapperB : (PayInfoPo?) -> PayInfoVo{
    override fun invoke(po: PayInfoPo?): PayInfoVo {
        // A null po is handed to PayInfoVo as is, and the !! then throws.
        return PayInfoVo(po)!!
    }
}

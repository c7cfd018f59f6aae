/*
 * Converts a nullable PayInfoPo into PayInfoVo as a function value; a null PayInfoVo result throws
 * NullPointerException.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

object BuyElecPayInfoVoMapper : (PayInfoPo?) -> PayInfoVo {
    override fun invoke(po: PayInfoPo?): PayInfoVo {
        return PayInfoVo(po)!!
    }
}

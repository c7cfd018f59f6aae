/*
 * Maps a nullable PayInfoPo to a PayInfoVo; a null PayInfoVo result throws NullPointerException.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.PayInfoPo
import com.pelralia.taldania.model.vo.PayInfoVo

object BuyElecPayInfoMapper : (PayInfoPo?) -> PayInfoVo {
    override fun invoke(po: PayInfoPo?): PayInfoVo = PayInfoVo(po)!!
}

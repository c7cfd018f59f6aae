/*
 * Builds a purchase statistics Vo from a po that may be null, adding no checks or mapping of its
 * own.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo

internal object UserBuzGetBuyElectricHistoryStat2 : (BuyElectricHistoryStatPo?) -> BuyElectricHistoryStatVo {

    override fun invoke(po: BuyElectricHistoryStatPo?): BuyElectricHistoryStatVo {
        return BuyElectricHistoryStatVo(po)!!
    }

}

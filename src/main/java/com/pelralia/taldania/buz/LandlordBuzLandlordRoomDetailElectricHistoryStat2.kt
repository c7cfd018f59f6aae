/*
 * Builds a statistics view object from a po that may be null; the null is handed straight to the
 * view object's constructor and is not checked here.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo

/**
 * Converts the statistics po into its view object.
 */
internal object LandlordBuzLandlordRoomDetailElectricHistoryStat2 : (BuyElectricHistoryStatPo?) -> BuyElectricHistoryStatVo {
    override fun invoke(po: BuyElectricHistoryStatPo?): BuyElectricHistoryStatVo {
        return BuyElectricHistoryStatVo(po)!!
    }
}

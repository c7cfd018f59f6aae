/*
 * Turns a recharge history list po into its view object.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordRechargeHistoryListPo
import com.pelralia.taldania.model.vo.landlord.LandlordRechargeHistoryListVo

/**
 * Converts the recharge history po into its view object.
 */
internal object LandlordBuzOfflinePaymentHistory2 : (LandlordRechargeHistoryListPo?) -> LandlordRechargeHistoryListVo {
    override fun invoke(po: LandlordRechargeHistoryListPo?): LandlordRechargeHistoryListVo {
        // A null po is not rejected here; it goes straight to the view object's constructor, so
        // that constructor decides how an absent history is shown.
        return LandlordRechargeHistoryListVo(po)!!
    }
}

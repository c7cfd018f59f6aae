/*
 * Passes a possibly null BuyElectricHistoryStatPo to BuyElectricHistoryStatVo and asserts the
 * result non-null with !!. A null result therefore throws NullPointerException instead of reaching
 * callers.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo

/**
 * 账单统计：转换为 BuyElectricHistoryStatVo
 */
internal object LandlordBuzGetBillListStat2 : (BuyElectricHistoryStatPo?) -> BuyElectricHistoryStatVo {
    override fun invoke(po: BuyElectricHistoryStatPo?): BuyElectricHistoryStatVo = BuyElectricHistoryStatVo(po)!!
}

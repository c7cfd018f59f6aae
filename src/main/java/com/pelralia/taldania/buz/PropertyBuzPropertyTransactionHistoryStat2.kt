/*
 * Lambda that builds a BuyElectricHistoryStatVo from the stat PO; the PO argument may be null and
 * is passed on as is.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo

val PropertyBuzPropertyTransactionHistoryStat2 = { it: BuyElectricHistoryStatPo? ->
    BuyElectricHistoryStatVo(it)!!
}

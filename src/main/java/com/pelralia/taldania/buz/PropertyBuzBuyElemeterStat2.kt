/*
 * Lambda that returns the given MeterStatPo itself, with no conversion applied.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.MeterStatPo

val PropertyBuzBuyElemeterStat2 = { it: MeterStatPo ->
    it
}

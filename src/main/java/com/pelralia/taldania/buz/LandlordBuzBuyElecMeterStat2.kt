/*
 * Maps a non-null MeterStatPo to a MeterStatVo through convertMeterStatVo. That result is
 * nullable, so it is forced non-null with !!, and a null conversion throws NullPointerException.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.MeterStatPo
import com.pelralia.taldania.model.vo.MeterStatVo
import com.pelralia.taldania.model.vo.convertMeterStatVo

/**
 * 电表购电统计：转换为 MeterStatVo
 */
internal object LandlordBuzBuyElecMeterStat2 : (MeterStatPo) -> MeterStatVo {
    override fun invoke(it: MeterStatPo): MeterStatVo = convertMeterStatVo(it)!!
}

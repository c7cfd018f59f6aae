package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.landlord.LandlordBillOverviewPo
import com.pelralia.taldania.model.vo.landlord.LandlordBillOverviewVo

/**
 * 房主概览：转换为 LandlordBillOverviewVo
 */
internal object LandlordBuzGetLandlordOverview2 : (LandlordBillOverviewPo) -> LandlordBillOverviewVo {
    /**
     * The non-null input is wrapped directly into LandlordBillOverviewVo, and the result is
     * asserted non-null with !!.
     */
    override fun invoke(it: LandlordBillOverviewPo): LandlordBillOverviewVo = LandlordBillOverviewVo(it)!!
}

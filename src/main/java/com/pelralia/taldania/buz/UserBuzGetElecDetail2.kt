package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserElectricMeterDetailPo
import com.pelralia.taldania.model.vo.user.UserElectricMeterDetailVo

/**
 * 用戶Api-获取电表详情
 */
internal object UserBuzGetElecDetail2 : (UserElectricMeterDetailPo) -> UserElectricMeterDetailVo {

    /**
     * The signature demands a non-null po; all mapping lives in the Vo constructor.
     */
    override fun invoke(po: UserElectricMeterDetailPo): UserElectricMeterDetailVo {
        return UserElectricMeterDetailVo(po)
    }

}

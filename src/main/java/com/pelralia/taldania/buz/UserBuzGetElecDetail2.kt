package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserElectricMeterDetailPo
import com.pelralia.taldania.model.vo.user.UserElectricMeterDetailVo

/**
 * 用戶Api-获取电表详情
 */
internal object UserBuzGetElecDetail2 : (UserElectricMeterDetailPo?) -> UserElectricMeterDetailVo {

    /**
     * A null po reaches the Vo constructor, and the !! then throws; all mapping lives there.
     */
    override fun invoke(po: UserElectricMeterDetailPo?): UserElectricMeterDetailVo {
        return UserElectricMeterDetailVo(po)!!
    }

}

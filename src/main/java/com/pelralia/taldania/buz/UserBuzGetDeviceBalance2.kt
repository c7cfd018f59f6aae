package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserDeviceBalancePo
import com.pelralia.taldania.model.vo.user.UserDeviceBalanceVo

internal object UserBuzGetDeviceBalance2 : (UserDeviceBalancePo?) -> UserDeviceBalanceVo {

    /**
     * A null po is passed on to the Vo constructor, and the !! throws on its null result.
     */
    override fun invoke(po: UserDeviceBalancePo?): UserDeviceBalanceVo {
        return UserDeviceBalanceVo(po)!!
    }

}

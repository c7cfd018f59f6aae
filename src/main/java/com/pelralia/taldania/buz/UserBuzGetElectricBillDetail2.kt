/*
 * Maps a non-null bill detail po to a bill detail Vo, and the Vo constructor does all of the
 * conversion work.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillElectricBillDetailPo
import com.pelralia.taldania.model.vo.user.UserBillElectricBillDetailVo

internal object UserBuzGetElectricBillDetail2 : (UserBillElectricBillDetailPo) -> UserBillElectricBillDetailVo {

    override fun invoke(po: UserBillElectricBillDetailPo): UserBillElectricBillDetailVo {
        return UserBillElectricBillDetailVo(po)!!
    }

}

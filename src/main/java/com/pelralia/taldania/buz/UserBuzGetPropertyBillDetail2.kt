package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserBillPropertyBillDetailPo
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo

/**
 * 用戶Api-查询物管缴费详情
 */
internal object UserBuzGetPropertyBillDetail2 :
    (UserBillPropertyBillDetailPo?) -> UserBillPropertyBillDetailVo {

    /**
     * A null po is handed to the Vo constructor rather than rejected here; the !! then throws.
     */
    override fun invoke(po: UserBillPropertyBillDetailPo?): UserBillPropertyBillDetailVo {
        return UserBillPropertyBillDetailVo(po)!!
    }

}

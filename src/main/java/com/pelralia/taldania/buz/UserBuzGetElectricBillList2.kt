package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.UserElectricBillPo
import com.pelralia.taldania.model.vo.user.UserElectricBillVo

internal object UserBuzGetElectricBillList2 :
    (ArrayList<UserElectricBillPo>?) -> ArrayList<UserElectricBillVo> {

    /**
     * Builds one Vo per po, keeping order, in a new ArrayList; input stays unchanged. A null
     * list throws.
     */
    override fun invoke(list: ArrayList<UserElectricBillPo>?): ArrayList<UserElectricBillVo> {
        return list!!.mapNotNull { po -> UserElectricBillVo(po) }
            .run { ArrayList(this) }
    }

}

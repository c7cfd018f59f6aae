/*
 * Returns the wrapper's data list, or a new empty list when either the wrapper or its data is
 * null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.user.PayMethodWrapper
import com.pelralia.taldania.model.vo.PayMethod

/**
 * 获取房东收款账户
 */
internal object UserBuzGetLandlordMethod2 :
    (PayMethodWrapper?) -> ArrayList<PayMethod> {

    override fun invoke(wrapper: PayMethodWrapper?): ArrayList<PayMethod> {
        return wrapper?.data ?: ArrayList()
    }

}

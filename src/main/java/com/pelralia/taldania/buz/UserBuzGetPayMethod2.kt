/*
 * Returns the supplied pay method list itself, or a new empty list when it is given null.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.vo.PayMethod

/**
 * 用戶Api-支付方式
 */
internal object UserBuzGetPayMethod2 : (ArrayList<PayMethod>?) -> ArrayList<PayMethod> {

    override fun invoke(list: ArrayList<PayMethod>?): ArrayList<PayMethod> {
        return list ?: ArrayList()
    }

}

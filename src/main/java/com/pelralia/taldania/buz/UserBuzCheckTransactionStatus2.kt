/*
 * Returns the given flag as it is, and false when it is null.
 */
package com.pelralia.taldania.buz

internal object UserBuzCheckTransactionStatus2 : (Boolean?) -> Boolean {

    /** 用戶Api-查询交易订单状态 */
    override fun invoke(t: Boolean?): Boolean {
        return t ?: false
    }

}

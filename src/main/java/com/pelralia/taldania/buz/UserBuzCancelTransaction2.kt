/*
 * Calling it with any value, null included, does nothing.
 */
package com.pelralia.taldania.buz

/**
 * 用戶Api-取消交易订单
 */
internal object UserBuzCancelTransaction2 :(Any?)->Unit{
    override fun invoke(p1: Any?) {

    }

}

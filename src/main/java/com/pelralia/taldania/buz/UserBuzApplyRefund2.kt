/*
 * Ignores its argument of any type, so calling it has no effect.
 */
package com.pelralia.taldania.buz

internal object UserBuzApplyRefund2 : (Any?) -> Unit {

    /** 申请退款 */
    override fun invoke(t: Any?) {
    }

}

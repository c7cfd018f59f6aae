/*
 * Accepts any response data, discards it, and returns Unit, so callers receive nothing.
 */
package com.pelralia.taldania.buz

/**
 * 线下缴费：忽略返回数据
 */
internal object LandlordBuzBuyElecOfflinePay2 : (Any?) -> Unit {
    override fun invoke(o: Any?) {}
}

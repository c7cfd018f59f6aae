/*
 * Takes the response, null or not, drops it, and returns Unit.
 */
package com.pelralia.taldania.buz

/**
 * Ignores the response.
 */
internal object LandlordBuzPostPaidOfflinePay2 : (Any?) -> Unit {
    override fun invoke(response: Any?) {
    }
}

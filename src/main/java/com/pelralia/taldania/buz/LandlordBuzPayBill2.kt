/*
 * Accepts any response, null included, and discards it, so callers get only Unit.
 */
package com.pelralia.taldania.buz

/**
 * Ignores the response.
 */
internal object LandlordBuzPayBill2 : (Any?) -> Unit {
    override fun invoke(response: Any?) {
    }
}

/*
 * Accepts any response data, discards it, and returns Unit, so callers receive nothing.
 */
package com.pelralia.taldania.buz

/**
 * 修改账单方案：忽略返回数据
 */
internal object LandlordBuzBillSchemeUpdate2 : (Any?) -> Unit {
    override fun invoke(o: Any?) {}
}

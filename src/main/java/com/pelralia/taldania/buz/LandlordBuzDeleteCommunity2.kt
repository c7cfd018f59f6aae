/*
 * Accepts any response data, discards it, and returns Unit, so callers receive nothing.
 */
package com.pelralia.taldania.buz

/**
 * 删除小区：忽略返回数据
 */
internal object LandlordBuzDeleteCommunity2 : (Any?) -> Unit {
    override fun invoke(o: Any?) {}
}

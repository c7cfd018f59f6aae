/*
 * Returns the response data unchanged as the same reference, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 房主购电：原样返回数据
 */
internal object LandlordBuzLandlordBuyElec2 : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = o
}

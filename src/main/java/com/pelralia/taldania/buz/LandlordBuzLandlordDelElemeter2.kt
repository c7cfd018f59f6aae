/*
 * Returns the response data unchanged as the same reference, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 房主删除电表：原样返回数据
 */
internal object LandlordBuzLandlordDelElemeter2 : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = o
}

/*
 * Returns the response data unchanged as the same reference, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 绑定房主住户：原样返回数据
 */
internal object LandlordBuzBindLandlordHousehold2 : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = o
}

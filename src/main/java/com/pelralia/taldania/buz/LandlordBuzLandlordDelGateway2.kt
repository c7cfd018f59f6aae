/*
 * Returns the response data unchanged as the same reference, and passes null through as null.
 */
package com.pelralia.taldania.buz

/**
 * 房主删除网关：原样返回数据
 */
internal object LandlordBuzLandlordDelGateway2 : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = o
}

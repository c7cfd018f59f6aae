/*
 * Accepts one nullable argument and returns without reading or changing it.
 */
package com.pelralia.taldania.buz

internal object UserBuzBindUserElec2 : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

    }

}

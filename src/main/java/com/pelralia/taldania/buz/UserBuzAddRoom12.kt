/*
 * Accepts any argument, null included, and does nothing with it.
 */
package com.pelralia.taldania.buz

internal object UserBuzAddRoom12 : (Any?) -> Unit {

    override fun invoke(t: Any?) {

    }

}

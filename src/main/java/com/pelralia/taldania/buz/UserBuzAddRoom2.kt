/*
 * Takes any argument, null included, and performs no action on it.
 */
package com.pelralia.taldania.buz

internal object UserBuzAddRoom2 : (Any?) -> Unit {

    /** 新增房间 */
    override fun invoke(t: Any?) {

    }

}

/*
 * Returns its argument unchanged, with null passed back as null.
 */
package com.pelralia.taldania.buz

internal object UserBuzAddNet2 : (Any?) -> Any? {

    /** 新增入网申请 */
    override fun invoke(t: Any?): Any? {
        return t
    }

}

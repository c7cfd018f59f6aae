/*
 * Returns the given string unchanged, null included, so it fits the mapper shape.
 */
package com.pelralia.taldania.buz

internal object GetTodayCanRefundCountMapper : (String?) -> String? {
    override fun invoke(s: String?):String? = s

}

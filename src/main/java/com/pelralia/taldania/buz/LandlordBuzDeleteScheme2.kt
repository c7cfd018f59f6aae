/*
 * Returns the given string as non-null; a null input throws NullPointerException from !!.
 */
package com.pelralia.taldania.buz

/**
 * 删除账单方案：返回非空数据
 */
internal object LandlordBuzDeleteScheme2 : (String?) -> String {
    override fun invoke(s: String?): String = s!!
}

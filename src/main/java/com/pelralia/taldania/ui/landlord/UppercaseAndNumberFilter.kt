/*
 * Rewrites each inserted span before the EditText commits it.
 */
package com.pelralia.taldania.ui.landlord

import android.text.InputFilter
import android.text.Spanned

/**
 * 税号输入限制：小写字母转为大写，只保留大写字母和数字
 */
class UppercaseAndNumberFilter : InputFilter {
    /**
     * For example, "ab-1" becomes "AB1", while 'é' uppercases to 'É' and is dropped.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence =
        source.subSequence(start, end).toString().uppercase().filter { it in 'A'..'Z' || it in '0'..'9' }
}

package com.pelralia.taldania.widget

import android.text.InputFilter
import android.text.Spanned

class NumberInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Text that replaces a selection passes through unchanged.
        if (dstart < dend) {
            return null
        }
        val sourceText = source.toString()
        // A dot typed at the very start becomes "0.".
        if (sourceText == "." && dstart == 0) return "0."
        if (dest.indexOf(".") != -1) {
            val len = dest.length - (dest.indexOf(".") + 1)
            // With two digits after the dot, as in "3.14", any further insert after the dot is dropped.
            if (len == 2 && dstart > dest.indexOf(".")) return ""
        }
        return null
    }
}

package com.pelralia.taldania.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 昵称输入限制
 */

class NameInputFilter : InputFilter {
    private val MATCHER_STR = "^[a-zA-Z0-9\u4E00-\u9FA5]{0,12}"
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A blank insertion, such as a space, is rejected by returning "".
        if (end > start && (source == null || source.isBlank())){
            return ""
        }
        if (dstart < dend){
            return null
        }
        val input = (source ?: "").toString() + (dest ?: "").toString()
        // The existing text plus the new text must match as a whole. For example, 11 existing
        // characters plus 2 new ones give 13, so the input is rejected.
        return if (Pattern.matches(MATCHER_STR,input)) source else ""
    }
}

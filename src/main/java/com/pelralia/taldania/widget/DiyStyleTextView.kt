/*
 * Colors every match of a regex in the displayed text. setColorRegex stores the pattern and color
 * and enables LinkMovementMethod so the spans can receive touches. Every setText passes through
 * setTextStyle, so the pattern only affects text set after it.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

/**
 * 改变指定关键字颜色
 */
class DiyStyleTextView : AppCompatTextView {

    /**
     * When empty, no spans are added and the text shows unchanged.
     */
    private var colorRegex = ""
    private var color = 0

    /**
     * These two are parallel lists, matching start positions to matched strings, and are rebuilt
     * on every styling pass.
     */
    private val indexArr = mutableListOf<Int>()
    private val strArr = mutableListOf<String>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    fun setColorRegex(colorRegex: String, color: Int): DiyStyleTextView {
        movementMethod = LinkMovementMethod.getInstance()
        this.colorRegex = colorRegex
        this.color = color
        return this
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // Passing false makes setTextStyle only build the styled text, because the superclass call
        // here does the setting.
        super.setText(setTextStyle(text, false), type)
    }

    fun setTextStyle(text: CharSequence, setTx: Boolean): CharSequence {
        if (TextUtils.isEmpty(text)) {
            if (setTx) super.setText(text)
            return text
        }

        val spanStringBuilder = SpannableStringBuilder(text)

        if (!TextUtils.isEmpty(colorRegex)) {
            indexArr.clear()
            strArr.clear()

            Pattern.compile(colorRegex).run {
                val matcher = matcher(text)
                while (matcher.find()) {
                    strArr.add(matcher.group())
                    indexArr.add(matcher.start())
                }
            }

            for (i in indexArr.indices) {
                val position = indexArr[i]
                // Each span covers exactly one match, from its start to its start plus its length.
                spanStringBuilder.setSpan(
                    TextViewClickSpan(strArr[i]),
                    position,
                    position + strArr[i].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (setTx) super.setText(spanStringBuilder)
        return spanStringBuilder
    }

    private inner class TextViewClickSpan(private val clickText: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            TODO("not implemented")
        }

        /**
         * The superclass method is not called, so only this color is applied and the default link
         * color and underline are not.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

}

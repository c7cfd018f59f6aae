/*
 * A clickable horizontal row that inflates view_icontv into itself. It styles itself in code with
 * bold text, dp_16 padding on every side and a selector background. It then fills its icon and
 * text from IconTvView attributes. A tap on the row calls iconTvListener if one is set.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelralia.taldania.R

class IconTvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_icontv, this, true)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Set in code, this replaces any text appearance from the inflated layout; the attribute
        // text is applied afterwards.
        findViewById<TextView>(R.id.tv_txt).setTextAppearance(R.style.bold_style)
        // getDimensionPixelSize rounds the dimension to whole pixels, and the same value pads all
        // four sides.
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.sel_white_gray_12)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.IconTvView)
        try {
            // styleable indices: 0 icon, 1 txt
            typeArray.getDrawable(0)?.let { findViewById<ImageView>(R.id.iv_icon).setImageDrawable(it) }
            typeArray.getString(1)?.let { findViewById<TextView>(R.id.tv_txt).setText(it) }
        } catch (e: Throwable) {
            // A failed attribute read is only logged; the click is still wired and the TypedArray
            // still recycled.
            e.printStackTrace()
        } finally {
            setOnClickListener {
                iconTvListener?.clicked()
            }
            typeArray.recycle()
        }

    }


    /**
     * Read when the row is tapped, so a listener assigned after construction takes effect; null
     * makes taps do nothing.
     */
    var iconTvListener: IconTvListener? = null

    interface IconTvListener {
        fun clicked()
    }
}

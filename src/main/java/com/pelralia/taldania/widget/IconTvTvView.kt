/*
 * A clickable vertical view that inflates view_icontvtv into itself. It fills its icon, title and
 * text from IconTvTvView XML attributes. A tap anywhere on it calls iconTvTvListener, and setTxt
 * can replace the text later.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelralia.taldania.R

class IconTvTvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_icontvtv, this, true)
        orientation = LinearLayout.VERTICAL
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.IconTvTvView)
        try {
            // styleable indices: 0 icon, 1 title, 2 txt
            typeArray.getDrawable(0)?.let { findViewById<ImageView>(R.id.iv_icon).setImageDrawable(it) }
            typeArray.getString(2)?.let { findViewById<TextView>(R.id.tv_txt).setText(it) }
            typeArray.getString(1)?.let { findViewById<TextView>(R.id.tv_title).setText(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            setOnClickListener {
                iconTvTvListener?.clicked()
            }
            typeArray.recycle()
        }

    }


    /**
     * The click lambda reads this property when tapped, so a listener assigned any time after
     * construction is used.
     */
    var iconTvTvListener: IconTvTvListener? = null

    interface IconTvTvListener {
        fun clicked()
    }

   fun setTxt(t:String?){
       // A null argument leaves the current text unchanged.
       t?.let { findViewById<TextView>(R.id.tv_txt).setText(t) }
   }
}

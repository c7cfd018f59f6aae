/*
 * Builds a vertical, centered card that combines a CircleView icon with title and text TextViews
 * inflated from its own layout. The constructor reads the circle color, title and text from XML
 * attributes and routes clicks on the whole view to the optional tvIconTvListener. setTxt and
 * setProgressAndRate update the card afterwards.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelralia.taldania.R

class TvIconTvView : LinearLayout {
    var tvIconTvListener:TvIconTvListener? = null

     interface TvIconTvListener {
        fun clicked()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_tvicontv, this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_white_12)

        // Indices 0, 2 and 3 below are positions in the TvIconTvView styleable array; an unset
        // string attribute leaves the layout's text untouched.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvIconTvView)
        try {
            //颜色赋值
            findViewById<CircleView>(R.id.iv_icon).setCircleColor(typedArray.getColor(0, ContextCompat.getColor(context, R.color.green_59c)))
            //内容赋值
            typedArray.getString(3)?.let { str-> findViewById<TextView>(R.id.tv_txt).text = str }
            //标题赋值
            typedArray.getString(2)?.let { str-> findViewById<TextView>(R.id.tv_title).text = str }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setOnClickListener {
            tvIconTvListener?.clicked()
        }
        typedArray.recycle()
    }

    fun setTxt(t:String?){
        t?.let { findViewById<TextView>(R.id.tv_txt).text = t}
    }

    fun setProgressAndRate(progress:Float?,colorRes:Int){
        // progress is a fraction shown as a truncated percentage: 0.456 becomes "45", and null
        // shows "?".
        findViewById<CircleView>(R.id.iv_icon).setTxt(if(progress==null) "?" else (progress*100).toInt().toString())
        // For null, the progress is reset to 0 and colorRes is not applied.
        if(progress == null) {
            findViewById<CircleView>(R.id.iv_icon).setProgress(0f)
            findViewById<CircleView>(R.id.iv_icon).invalidate()
        }
        progress?.let { findViewById<CircleView>(R.id.iv_icon).setProgress(it) ; findViewById<CircleView>(R.id.iv_icon).setCircleColorRes(colorRes)}
    }
}

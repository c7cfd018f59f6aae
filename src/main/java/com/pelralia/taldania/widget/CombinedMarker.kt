/*
 * Chart marker that writes the highlighted entry's data string into tvx and hands the entry to an
 * optional listener on every refresh. It also places itself so that it stays within tempView.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelralia.taldania.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CombinedMarker(context: Context,layoutResource: Int,val tempView: View) : MarkerView(context, layoutResource) {

    var tv1: TextView = findViewById(R.id.tv_t1_marker)
    var tv2: TextView = findViewById(R.id.tv_t2_marker)
    var tvx: TextView = findViewById(R.id.tv_x_marker)
    var rl: ConstraintLayout = findViewById(R.id.rl_marker)

    var tempMeasureViewListener :  TempMeasureViewListener? = null
    // Callers use both the property and the setter form.
    @JvmName("setTempMeasureViewListenerKt") fun setTempMeasureViewListener(value: TempMeasureViewListener?) { tempMeasureViewListener = value }

    interface TempMeasureViewListener{
        fun inRefresh(entry: Entry)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.run {
            // Entries must carry a String as their data, otherwise this cast throws.
            tvx.text = e.data as String
            tempMeasureViewListener?.run {
                inRefresh(e)
            }

        }
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        // Within half the marker layout's width of tempView's right edge, the marker shifts fully
        // left. With a width of 1000 and an rl width of 200, a posX of 950 exceeds 900 and shifts
        // it.
        if(posX > tempView.width - rl.width / 2f)  {
            offset.x = -width.toFloat()
        } else {
            offset.x = 0f
            // Past half the marker's width from the left, the marker centres on the point; closer
            // to the left edge it starts at the point.
            if (posX > width/2) {
                offset.x = -(width / 2).toFloat()
            }
        }

        // Near the top, where there is less room than the marker's height, the marker drops below
        // the point; otherwise it sits above.
        if(posY < this.height){
            offset.y = 0f
        } else {
            offset.y = -height.toFloat()
        }
        return offset
    }



    override fun getOffset(): MPPointF {
        return super.getOffset()

    }
}

/*
 * Chart marker that shows a highlighted entry's label and value and keeps itself inside the width
 * of tempView. refreshContent fills the text views from the entry and calls the optional listener
 * before the base class lays the marker out again. getOffsetForDrawingAtPoint then picks where to
 * draw relative to the touched point.
 */
package com.pelralia.taldania.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelralia.taldania.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

@SuppressLint("ViewConstructor")
class ElecMarker(
    context: Context,
    layoutResource: Int,
    val tempView: View
) : MarkerView(context, layoutResource) {

    var tv1: TextView = findViewById(R.id.tv_t1_marker)
    var tv2: TextView = findViewById(R.id.tv_t2_marker)
    var tvx: TextView = findViewById(R.id.tv_x_marker)
    var rl: ConstraintLayout = findViewById(R.id.rl_marker)

    var tempMeasureViewListener: TempMeasureViewListener? = null

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            // The entry's data must be a String or null, otherwise this cast throws.
            tvx.text = e.data as String?
            tempMeasureViewListener?.inRefresh(e)
            tv1.text = context.getString(R.string.electric_usage) + e.y
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Example with tempView 1000 px wide and rl and the marker 200 px wide: posX 950 is past
        // 900, so the marker is drawn fully left of the point. posX 500 gives -100, which centres
        // it, and posX 50 gives 0.
        if (posX > tempView.width - rl.width / 2f) {
            offset.x = -(width.toFloat())
        } else {
            offset.x = 0f
            if (posX > width/2) {
                offset.x = -(width/2).toFloat()
            }
        }

        // Close to the top edge the marker is drawn below the point, elsewhere above it.
        if (posY < height) {
            offset.y = 0f
        } else {
            offset.y = -height.toFloat()
        }

        return offset
    }

    override fun getOffset(): MPPointF {
        return super.getOffset()
    }

    interface TempMeasureViewListener {
        fun inRefresh(entry: Entry): Array<String>
    }
}

/*
 * Draws a sticky month header over the top of a calendar RecyclerView. On each draw pass,
 * onDrawOver reads the month of the first visible row and looks for the first visible month title
 * row (view type 2). When that title belongs to a different month and has come within the header's
 * height of the top, the header is shifted up so the incoming title seems to push it off. The
 * header is a white band 50dp tall with the month text centred in it.
 */
package com.pelralia.taldania.widget.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyItemD: RecyclerView.ItemDecoration() {

    var paint: Paint = Paint()
    var colorPaint: Paint = Paint()
    var linePaint: Paint = Paint()

    init {
        paint.color = Color.parseColor("#ffffff")
        paint.style = Paint.Style.FILL
        colorPaint.color = Color.parseColor("#333333")
        colorPaint.isAntiAlias = true
        linePaint.isAntiAlias = true
        linePaint.color = Color.parseColor("#333333")
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.childCount <= 0) return

        val scale = parent.context.resources.displayMetrics.density
        // 50dp converted to pixels and rounded, e.g. a density of 3 gives 150.
        val dp50 = (50 * scale + 0.5f).toInt()

        val month1 = (parent.adapter as CalendarList.CalendarAdapter).data[parent.getChildAdapterPosition(parent.getChildAt(0))].monthStr ?: ""
        var topView: View? = null
        var month2 = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // view type 2 is the month title row
            if (2 == parent.getChildViewHolder(child).itemViewType) {
                topView = child
                month2 = (parent.adapter as CalendarList.CalendarAdapter).data[parent.getChildAdapterPosition(child)].monthStr ?: ""
                break
            }
        }

        // With no title row on screen, yDistance falls back to dp50, so the shift below stays
        // zero.
        val yDistance = topView?.top ?: dp50
        var maxTop = 0
        if (month1 != month2 && yDistance < dp50) {
            // Example: with dp50 = 150 and the next title's top at 100, maxTop = -50, so the band
            // is drawn from -50 to 100.
            maxTop = -(dp50 - yDistance)
        }
        c.drawRect(parent.left.toFloat(), (maxTop).toFloat(), parent.right.toFloat(), (dp50 + maxTop).toFloat(), paint)
        colorPaint.textAlign = Paint.Align.CENTER
        colorPaint.textSize = (scale * 15 + 0.5f)
        // The baseline sits at half the band's visible bottom edge, so the text moves up together
        // with the shifted band.
        c.drawText(month1, (parent.right / 2).toFloat(), ((maxTop + dp50) / 2).toFloat(), colorPaint)
    }

}

/*
 * Separates list rows with a filled bar in a gap reserved above every row except adapter position
 * 0. getItemOffsets opens the gap and onDraw paints into it. Both use the same position test and
 * height, so they must change together, or bars land on content or gaps stay empty.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of dpRes above each item, indented by paddingRes on the left. The head row (adapter
 * position 0) gets no line, so lines only separate rows.
 */
class LineHeadDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    @DimenRes dpRes: Int,
    @DimenRes paddingRes: Int
) : RecyclerView.ItemDecoration() {
    /**
     * The colour is resolved once, here, from the given context.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, colorRes) }
    /**
     * getDimension returns pixels as a float; at density 3, a 1dp resource gives 3.0.
     */
    private val dpValue = context.resources.getDimension(dpRes)
    /**
     * Shifts only the left end of each bar; the right end stays at the parent's right padding.
     */
    private val padding = context.resources.getDimension(paddingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without a bound position gets -1 and fails this test, the same as position 0, so
        // neither gets a gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = dpValue.toInt()
    }

    /**
     * onDraw paints before the children, so a bar can show only where no child covers it, which is
     * the reserved gap.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With parent paddingLeft 0 and padding 16px, bars start at x = 16.
        val left = parent.paddingLeft + padding
        val right = (parent.width - parent.paddingRight).toFloat()
        parent.children.filter { parent.getChildAdapterPosition(it) > 0 }.forEach {
            // With a child top of 200 and dpValue 3, the bar covers y 197 to 200, the gap above
            // that child.
            c.drawRect(left, it.top - dpValue, right, it.top.toFloat(), mPaint)
        }
    }
}

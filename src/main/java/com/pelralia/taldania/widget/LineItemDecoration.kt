/*
 * Separates list rows with a filled bar in a gap reserved under them. hasLine makes the one
 * decision that both getItemOffsets and onDraw use, so the offset and the painting always agree on
 * which rows get a bar.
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
 * Reserves a gap of dpRes under each item and fills it with colorRes across the list's width.
 * With lastLine false, the last item gets no gap.
 */
class LineItemDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    @DimenRes dpRes: Int,
    private val lastLine: Boolean = true
) : RecyclerView.ItemDecoration() {
    /**
     * The colour is resolved once, at construction.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, colorRes) }
    /**
     * The height is in pixels, read once, and used as both the offset and the bar height.
     */
    private val dpValue = context.resources.getDimension(dpRes)

    /**
     * With lastLine false and 5 items, positions 0 to 3 pass and 4 does not. With no adapter the
     * bound is -1, so nothing passes. A view at -1 passes whenever the adapter has at least one
     * item.
     */
    private fun hasLine(view: View, parent: RecyclerView) =
        lastLine || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so other offsets stay as RecyclerView passes them in.
        if (hasLine(view, parent)) outRect.bottom = dpValue.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Bars span the full width between the parent's paddings, with no extra indent.
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        parent.children.filter { hasLine(it, parent) }.forEach {
            // With a child bottom of 300 and dpValue 2, the bar covers y 300 to 302.
            c.drawRect(left, it.bottom.toFloat(), right, it.bottom + dpValue, mPaint)
        }
    }
}

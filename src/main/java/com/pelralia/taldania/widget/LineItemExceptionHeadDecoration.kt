package com.pelralia.taldania.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R

/**
 * Draws a bar of dpValue height under each attached child, starting dp_16 in from the left padding
 * and running to the right padding. When needHead is true, the first attached child gets no bar.
 */
class LineItemExceptionHeadDecoration(
    private val context: Context,
    @ColorRes colorRes: Int,
    @DimenRes dpRes: Int,
    private val needHead: Boolean = true
) :
    RecyclerView.ItemDecoration() {
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dpValue = context.resources.getDimension(dpRes)
    private val dp16Pixels = context.resources.getDimension(R.dimen.dp_16)

    init {
        mPaint.color = ContextCompat.getColor(context, colorRes)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, the header included, reserves this gap below it. onDraw fills it, so the bar
        // never overlaps item content.
        outRect.bottom = dpValue.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Skip the first child when it is a header
        for (i in when (needHead) {
            true -> 1
            false -> 0
        } until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bar spans exactly the reserved gap. For example, a child bottom of 200 with
            // dpValue 2 draws from 200 to 202.
            val top = child.bottom.toFloat()
            val bottom = child.bottom + dpValue
            c.drawRect(
                RectF(
                    left.toFloat() + dp16Pixels,
                    top,
                    right.toFloat(),
                    bottom
                ),
                mPaint
            )
        }
    }
}

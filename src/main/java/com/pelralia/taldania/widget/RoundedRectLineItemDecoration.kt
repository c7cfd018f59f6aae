/*
 * A RecyclerView decoration that reserves a dpRes-thick gap below every item and fills it with
 * colorRes. It also paints a white rounded rectangle with a 16dp corner radius over each item's
 * bounds. getItemOffsets makes the gap and onDraw paints it, and both use the same dpValue.
 */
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
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

class RoundedRectLineItemDecoration(private val context: Context,@ColorRes private val colorRes: Int,@DimenRes private val dpRes:Int) : RecyclerView.ItemDecoration() {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dpValue16 = context.resources.getDimension(R.dimen.dp_16)
    init {
        mPaint.color = ContextCompat.getColor(context,colorRes)
        mBgPaint.color = ContextCompat.getColor(context,android.R.color.white)
    }
    /**
     * Properties initialize in declaration order, so this runs after the init block; nothing in
     * init reads it.
     */
    private val dpValue = context.resources.getDimension(dpRes)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dpValue.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        // Lines and backgrounds span the parent's width inside its horizontal padding, not the
        // child's own width.
        val right = parent.width - parent.paddingRight
        parent.children.forEach {
            // The gap is measured from each child's layout bottom, so it lines up with the offset
            // that getItemOffsets added below that child.
            val top = it.bottom
            val bottom = top + dpValue
            c.drawRect(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()),mPaint)
            val rect = RectF(left.toFloat(), it.top.toFloat(), right.toFloat(), it.bottom.toFloat())
            // onDraw paints beneath the item views, so this white shape shows only where a child
            // is transparent.
            c.drawRoundRect(rect,dpValue16,dpValue16,mBgPaint)
        }
    }

}

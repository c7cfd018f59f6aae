/*
 * Fills a RecyclerView of 100 by 500 with three rows 50 pixels high, lays it out, and asks the
 * decoration for each row's offsets. Only the rows after the first may get a top gap equal to the
 * line dimension.
 */
package com.pelralia.taldania.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineHeadDecorationTest {
    @Test
    fun theHeadRowGetsNoLineAndEveryLaterRowOneAboveIt() {
        val ctx = RuntimeEnvironment.getApplication()
        val rv = RecyclerView(ctx)
        rv.layoutManager = LinearLayoutManager(ctx)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(ctx).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Both dimension arguments are the same resource, so the expected top gap is that
        // dimension whichever of the two sets the line height.
        val decoration = LineHeadDecoration(ctx, R.color.gray_eee, R.dimen.dp_16, R.dimen.dp_16)
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        // Without measure and layout the list has no holders, and findViewHolderForAdapterPosition
        // returns null.
        rv.layout(0, 0, 100, 500)
        val line = ctx.resources.getDimension(R.dimen.dp_16).toInt()
        // A fresh Rect for each row starts every edge at 0, so top shows only what getItemOffsets
        // set.
        val tops = (0 until 3).map { pos ->
            Rect().also { decoration.getItemOffsets(it, rv.findViewHolderForAdapterPosition(pos)!!.itemView, rv, RecyclerView.State()) }.top
        }
        assertEquals(listOf(0, line, line), tops)
    }
}

package com.pelralia.taldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.hypot

/**
 * A floating button the user can drag anywhere inside its parent. A touch that moves less than
 * the touch slop is a tap and clicks as usual; a drag does not click.
 */
class MovableFloatingActionButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.rawX - downX, event.rawY - downY) > slop) {
                    dragging = true
                    // Ends the pressed state, so lifting the finger after a drag is not a click.
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    val p = parent as View
                    x = (x + event.rawX - downX).coerceIn(0f, (p.width - width).toFloat().coerceAtLeast(0f))
                    y = (y + event.rawY - downY).coerceIn(0f, (p.height - height).toFloat().coerceAtLeast(0f))
                    downX = event.rawX
                    downY = event.rawY
                    return true
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) return true
        }
        return super.onTouchEvent(event)
    }
}

/*
 * Places the button at 100 by 100 in a frame that is an activity's content, then feeds it touch
 * events directly. The tests check that a one-pixel move still counts as a click, and that a long
 * drag moves the button by the finger's travel without clicking.
 */
package com.pelralia.taldania.widget

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.pelralia.taldania.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MovableFloatingActionButtonTest {
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val fab = MovableFloatingActionButton(ctx, null)
    private var clicks = 0

    init {
        val parent = FrameLayout(ctx)
        parent.addView(fab, FrameLayout.LayoutParams(100, 100))
        // Attaching to an activity's window and idling gives the button a laid-out parent before
        // any touch.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(parent, ViewGroup.LayoutParams(1000, 1000))
        shadowOf(Looper.getMainLooper()).idle()
        fab.setOnClickListener { clicks++ }
    }

    private fun touch(action: Int, x: Float, y: Float) {
        // The events carry down time 0, event time 0 and no meta state, and go straight to
        // onTouchEvent, bypassing dispatch; idling then runs anything the view posted, such as a
        // click.
        fab.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapClicks() {
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        // A one-pixel move between down and up is still a tap.
        touch(MotionEvent.ACTION_UP, 51f, 50f)
        assertEquals(1, clicks)
    }

    @Test
    fun aDragMovesTheButtonWithoutClicking() {
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_MOVE, 250f, 350f)
        touch(MotionEvent.ACTION_UP, 250f, 350f)
        assertEquals(0, clicks)
        // The finger travelled 200 right and 300 down from the down point, so the button moves
        // from 0,0 to 200,300.
        assertEquals(200f, fab.x)
        assertEquals(300f, fab.y)
    }
}

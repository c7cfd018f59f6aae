package com.pelralia.taldania.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R

/**
 * The block puzzle: the background image with the puzzle piece drawn over it, and a slider under
 * them that moves the piece. The slider counts in pixels of the background bitmap, so the offset
 * reported on release is the piece's x in the image the server sent.
 */
class DragImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var bg: Bitmap? = null
    private var block: Bitmap? = null
    private var dragListenner: DragListenner? = null

    private val picture = object : View(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val b = bg
            setMeasuredDimension(w, if (b == null || b.width == 0) 0 else w * b.height / b.width)
        }

        override fun onDraw(canvas: Canvas) {
            val b = bg ?: return
            val scale = width.toFloat() / b.width
            canvas.save()
            canvas.scale(scale, scale)
            canvas.drawBitmap(b, 0f, 0f, null)
            block?.let { canvas.drawBitmap(it, seekBar.progress.toFloat(), 0f, null) }
            canvas.restore()
        }
    }

    private val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
                picture.invalidate()
            }

            override fun onStartTrackingTouch(sb: SeekBar) {}

            override fun onStopTrackingTouch(sb: SeekBar) {
                dragListenner?.onDrag(sb.progress.toDouble())
            }
        })
    }

    /**
     * Shows a new puzzle: the piece goes back to the left edge and may slide across the
     * background's width less its own.
     */
    fun setUp(bgBitmap: Bitmap, blockBitmap: Bitmap) {
        bg = bgBitmap
        block = blockBitmap
        seekBar.max = (bgBitmap.width - blockBitmap.width).coerceAtLeast(0)
        reset()
        picture.requestLayout()
    }

    /** true lets the user move the slider, false holds it still. */
    fun setSBUnMove(movable: Boolean) {
        seekBar.isEnabled = movable
    }

    fun ok() {
        tint(R.color.green_d5e)
        seekBar.isEnabled = false
    }

    fun fail() {
        tint(R.color.red_21b)
    }

    fun reset() {
        seekBar.progress = 0
        seekBar.progressTintList = null
        seekBar.thumbTintList = null
        picture.invalidate()
    }

    private fun tint(colorRes: Int) {
        val color = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        seekBar.progressTintList = color
        seekBar.thumbTintList = color
    }

    fun setDragListenner(listenner: DragListenner) {
        dragListenner = listenner
    }

    interface DragListenner {
        /** position: the piece's x offset in background-bitmap pixels when the slider is let go. */
        fun onDrag(position: Double)
    }
}

/*
 * Draws a circular progress ring with a centred number followed by a smaller percent sign.
 * setProgress animates the colored arc from 0 to the target over one second, and each frame calls
 * invalidate so that onDraw repaints. onDraw paints the gray remainder first, then the colored arc
 * starting at 12 o'clock. onMeasure makes the view square (60dp when unconstrained) and fits
 * circleRect inside the stroke. setTxt must be called for any text to appear.
 */
package com.pelralia.taldania.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R

class CircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {


    private var txtWidth = 0 //第一个txt长度
    private val metrics by lazy { Resources.getSystem().displayMetrics }
    /**
     * Default and maximum side length used by onMeasure when the parent does not fix the size
     * exactly.
     */
    private val size60dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, metrics).toInt()
    private val size4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics)
    private val size20sp by lazy { context.resources.getDimension(R.dimen.sp_20) }
    private val size3dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics)
    private val size12sp by lazy { context.resources.getDimension(R.dimen.sp_12) }

    private val colorGray = ContextCompat.getColor(context, R.color.gray_1f1)

    private val txtPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val percentTxtPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleRect = RectF()

    private var txt = ""
    private var percentTxt = "%"
    private var percentTxtWidth = 0f

    private var circleColor: Int
    private var progress = 0f
    private var currentProgress = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView)
        circleColor = typedArray.getColor(R.styleable.CircleView_circleColor, ContextCompat.getColor(context, R.color.green_59c))
        typedArray.recycle()

        txtPaint.style = Paint.Style.FILL
        txtPaint.textSize = size20sp
        txtPaint.color = ContextCompat.getColor(context, R.color.black_333)

        percentTxtPaint.style = Paint.Style.FILL
        percentTxtPaint.textSize = size12sp
        percentTxtPaint.color = ContextCompat.getColor(context, R.color.black_333)

        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = size4dp
        circlePaint.color = colorGray

        // The width of the percent sign is measured once, because its text never changes.
        percentTxtWidth = percentTxtPaint.measureText(percentTxt)
    }

    /**
     * 设置中间的百分数
     */
    fun setTxt(t: String) {
        txt = t
        // The width is cached so drawTxt can centre the number and the percent sign as one unit.
        txtWidth = txtPaint.measureText(t).toInt()
    }

    /**
     * 设置圆圈颜色
     */
    fun setCircleColorRes(colorRes: Int) {
        // Neither color setter calls invalidate, so the new color shows at the next redraw.
        circleColor = ContextCompat.getColor(context, colorRes)
    }
    fun setCircleColor(color: Int) {
        circleColor = color
    }

    /**
     * 设置进度
     */
    fun setProgress(p: Float) {
        // p is a fraction of a full turn, so 0.25 becomes 90 degrees; each call starts a new
        // animation from 0.
        progress = p * 360
        ValueAnimator.ofFloat(0f, progress).apply {
            addUpdateListener {
                currentProgress = it.animatedValue as Float
                invalidate()
            }
            duration = 1000
            start()
        }

    }

    override fun onDraw(canvas: Canvas) {
        drawCircle(canvas)
        drawTxt(canvas)
    }

    private fun drawCircle(canvas: Canvas) {
        // The paint is shared with the colored arc, so its color is reset to gray on every draw.
        circlePaint.color = colorGray
        // The gray arc begins where the colored one ends: at 90 degrees it starts at 0 (3 o'clock)
        // and sweeps 270.
        canvas.drawArc(circleRect, currentProgress - 90, 360 - currentProgress, false, circlePaint)
        circlePaint.strokeCap = Paint.Cap.ROUND
        circlePaint.color = circleColor
        canvas.drawArc(circleRect, -90f, currentProgress, false, circlePaint)
    }

    private fun drawTxt(canvas: Canvas) {
        // Empty text skips both the number and the percent sign.
        if (TextUtils.isEmpty(txt)) {
            return
        }

        //画第一个txt
        val txtLength = txtWidth + percentTxtWidth
        // x is the centre minus half the combined width; y is the centre plus half the font height
        // minus the descent, which centres the glyph box vertically.
        canvas.drawText(
            txt,
            measuredWidth / 2.toFloat() - txtLength / 2,
            measuredHeight / 2.toFloat() + (txtPaint.fontMetrics.descent - txtPaint.fontMetrics.ascent) / 2 - txtPaint.fontMetrics.descent,
            txtPaint
        )

        //画百分号
        canvas.drawText(
            percentTxt,
            measuredWidth / 2.toFloat() - txtLength / 2 + txtWidth,
            measuredHeight / 2.toFloat() + (percentTxtPaint.fontMetrics.descent - percentTxtPaint.fontMetrics.ascent) / 2 - percentTxtPaint.fontMetrics.descent + size3dp,
            percentTxtPaint
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            // AT_MOST is capped at 60dp, EXACTLY is kept, and UNSPECIFIED becomes 60dp.
            MeasureSpec.AT_MOST -> {
                widthSize = if (widthSize > size60dp) size60dp else widthSize
            }
            MeasureSpec.EXACTLY -> {
            }
            else -> {
                widthSize = size60dp
            }
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                heightSize = if (heightSize > size60dp) size60dp else heightSize
            }
            MeasureSpec.EXACTLY -> {
            }
            else -> {
                heightSize = size60dp
            }
        }

        // The smaller side wins: an exact width of 300px with a height of at most 150px gives a
        // 150px square.
        val size = if (widthSize > heightSize) heightSize else widthSize
        setMeasuredDimension(size, size)

        // Insetting by half the 4dp stroke keeps the stroke inside the view bounds, so it is not
        // clipped.
        circleRect.left = size4dp / 2
        circleRect.top = size4dp / 2
        circleRect.right = measuredWidth - size4dp / 2
        circleRect.bottom = measuredHeight - size4dp / 2
    }

}

/*
 * Clips a WebView to a rectangle with rounded bottom corners and square top corners, rebuilding
 * the clip path on each size change and applying it before the WebView draws.
 */
package com.pelralia.taldania.ai

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.webkit.WebView

class AiRoundedHtmlWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val path = Path()
    /**
     * Read only in onSizeChanged, so a changed radius shows up only after the next resize.
     */
    private var cornerRadius = 20f // 圆角半径，可以根据需要调整

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset drops the previous rectangle so shapes from earlier sizes do not pile up in the
        // path.
        path.reset()
        // 使用 addRoundRect，指定只对右下角和左下角应用圆角
        // radii 数组: [topLeftRx, topLeftRy, topRightRx, topRightRy, bottomRightRx, bottomRightRy, bottomLeftRx, bottomLeftRy]
        path.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), floatArrayOf(
            0f, 0f,                 // 左上角 (无圆角)
            0f, 0f,                 // 右上角 (无圆角)
            cornerRadius, cornerRadius,                 // 右下角 (有圆角)
            cornerRadius, cornerRadius                  // 左下角 (有圆角)
        ), Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}

/*
 * Captures a list of WebViews into one bitmap, stacked top to bottom in list order, and writes a
 * bitmap to disk as a PNG file. The bitmap from combineWebViewBitmaps can be passed straight to
 * saveBitmapToFile.
 */
package com.pelralia.taldania.ai.db

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object WebViewSaver {

    // 将多个 WebView 的内容拼接成一个 Bitmap
    fun combineWebViewBitmaps(webViews: ArrayList<WebView>): Bitmap {
        // Output is as wide as the widest view and as tall as all heights added together. For
        // example, 1080x800 and 720x600 give 1080x1400, with the second view drawn from y=800 and
        // its right 360 pixels left transparent. An empty list or a zero-sized view makes
        // createBitmap throw IllegalArgumentException.
        var totalHeight = 0
        var maxWidth = 0

        // 计算所有 WebView 的总高度和最大宽度
        for (webView in webViews) {
            totalHeight += webView.height
            maxWidth = Math.max(maxWidth, webView.width)
        }

        // 创建一个新的 Bitmap 来存放拼接的图像
        val resultBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        var yOffset = 0
        for (webView in webViews) {
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val webViewCanvas = Canvas(bitmap)
            webView.draw(webViewCanvas)

            // 将 WebView 的截图绘制到 result Bitmap 上
            canvas.drawBitmap(bitmap, 0f, yOffset.toFloat(), null)
            yOffset += webView.height
        }

        return resultBitmap
    }

    // 将 Bitmap 保存为图片文件并存储
    fun saveBitmapToFile(bitmap: Bitmap, filePath: String) {
        val file = File(filePath)
        try {
            // Overwrites any existing file at filePath. PNG is lossless and ignores the quality
            // value, and an IOException is only printed, not passed to the caller.
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

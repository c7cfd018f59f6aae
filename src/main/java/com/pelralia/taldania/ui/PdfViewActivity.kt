/*
 * Downloads the PDF named by the "url" extra and renders every page to a bitmap, both on the IO
 * dispatcher. Back on the main thread, it adds one ImageView per page to the ll_pages container.
 * The download and the rendering run inside one runCatching, so a failure at any step yields null
 * pages and a toast rather than a crash. The work runs in lifecycleScope and is cancelled with the
 * activity.
 */
package com.pelralia.taldania.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 协议PDF查看：下载"url"所指的PDF到缓存，逐页渲染显示
 */
class PdfViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        lifecycleScope.launch {
            val pages = withContext(Dispatchers.IO) {
                runCatching {
                    // Every run writes to the same cache file, overwriting the previous download.
                    val file = File(cacheDir, "agreement.pdf")
                    OkHttpClient().newCall(Request.Builder().url(intent.getStringExtra("url") ?: "").build()).execute().use { r ->
                        file.outputStream().use { r.body!!.byteStream().copyTo(it) }
                    }
                    val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // If PdfRenderer rejects the file, the descriptor is closed here before
                    // rethrowing, because renderer.use below never starts and would not close it.
                    val renderer = try { PdfRenderer(fd) } catch (e: Exception) { fd.close(); throw e }
                    renderer.use { pdf ->
                        (0 until pdf.pageCount).map { i ->
                            pdf.openPage(i).use { page ->
                                Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                                    // render draws onto the existing pixels, so white is filled
                                    // first; otherwise areas the page leaves unpainted would stay
                                    // transparent.
                                    it.eraseColor(Color.WHITE)
                                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                        }
                    }
                }.getOrNull()
            }
            // The progress view is hidden in both outcomes. pages is null only when a step inside
            // runCatching threw.
            findViewById<View>(R.id.progress).visibility = View.GONE
            if (pages == null) Toast.makeText(this@PdfViewActivity, "加载失败", Toast.LENGTH_SHORT).show()
            // Pages are added in page order. adjustViewBounds lets each view size its height to
            // keep the bitmap's aspect ratio.
            pages?.forEach {
                findViewById<LinearLayout>(R.id.ll_pages).addView(ImageView(this@PdfViewActivity).apply {
                    adjustViewBounds = true
                    setImageBitmap(it)
                })
            }
        }
    }
}

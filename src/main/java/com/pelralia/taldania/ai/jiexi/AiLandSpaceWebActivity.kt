/*
 * Shows an HTML string from the "content" intent extra in a full-screen WebView and closes when
 * the root layout is tapped. After each page load it asks the page for its body scroll height and
 * prints it. onDestroy detaches the WebView from its parent and tears it down.
 */
package com.pelralia.taldania.ai.jiexi

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.pelralia.taldania.R

class AiLandSpaceWebActivity: AppCompatActivity() {
    lateinit var mWebView: WebView
    private var url=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_land_web_ai)
        findViewById<LinearLayout>(R.id.ll_root).setOnClickListener {
            finish()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The extra carries page markup, not an address, and is loaded as data below. The caller
        // must supply it, because `!!` throws if it is missing.
        url= intent.getStringExtra("content")!!

        mWebView = findViewById<WebView>(R.id.web_view)
        val settings = mWebView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically=true
        settings.setDomStorageEnabled(true)
        settings.setSupportZoom(true)
        settings.setUseWideViewPort(true)
        // 启用缩放控制按钮
        settings.setDisplayZoomControls(true)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.javaScriptCanOpenWindowsAutomatically = true

        mWebView.setWebViewClient(object : WebViewClient() {
            // evaluateJavascript hands back the script's result as JSON text. A number arrives as,
            // for example, 1534, and any quotes are stripped before parsing.
            override fun onPageFinished(view: WebView, url: String) {
                // 获取实际内容高度
                view.evaluateJavascript("(function() { return document.body.scrollHeight; })();") { value: String ->
                    val height = value.replace("\"", "").toInt()
                    println("Content height: $height")
                }
            }
        })
        mWebView.loadDataWithBaseURL(null,url,"text/html","UTF-8",null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is removed from its parent before it is stopped and cleared. destroy() comes
        // last, since the WebView cannot be used after it. Any exception during this teardown is
        // swallowed.
        if (mWebView != null) {
            try { mWebView.getParent()?.let {
                (mWebView.getParent() as ViewGroup).removeView(mWebView) }
                mWebView.stopLoading()
                mWebView.getSettings().javaScriptEnabled = false
                mWebView.clearHistory()
                mWebView.clearView()
                mWebView.removeAllViews()
                mWebView.destroy() } catch (e: Exception) { } }
    }
}

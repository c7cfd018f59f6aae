/*
 * Shows a transaction receipt as a web page inside a WebView. The companion open overloads put a
 * transaction number, and optionally an id, into the launching intent. onCreate inflates the
 * layout and initView configures the WebView, ties a progress bar to page load progress, turns on
 * cookies, reads a token from Hawk and loads one of two URLs built from serverAddress plus a hash
 * route carrying those values. onDestroy destroys the WebView before the base class runs its own
 * teardown.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelralia.taldania.R
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.base.BaseActivity
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_receipt.*
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class UserReceiptActivity : Hilt_UserReceiptActivity() {
    companion object {
        const val TRAN_NO = "tranNo"
        const val ID = "id"
        @JvmStatic
        fun open(context: Context, tranNo: String) {
            context.startActivity(Intent(context, UserReceiptActivity::class.java).apply {
                putExtra(TRAN_NO, tranNo)
            })
        }
        @JvmStatic
        fun open(context: Context, tranNo: String,id:String?) {
            context.startActivity(Intent(context, UserReceiptActivity::class.java).apply {
                putExtra(TRAN_NO, tranNo)
                putExtra(ID, id)
            })
        }
    }

    override fun needSetStatusBarColor(): Boolean = true
    override fun getStatusBarColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_receipt)
        initView()
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.see_the_receipt)
        iv_back_bar.setOnClickListener { finish() }
        val mSetting = webView.settings
        mSetting.defaultTextEncodingName = "utf-8"
        mSetting.javaScriptEnabled = true
        mSetting.useWideViewPort = true
        mSetting.loadWithOverviewMode = true
        mSetting.setSupportZoom(true)
        mSetting.builtInZoomControls = true

        //加快HTML网页加载完成速度
        mSetting.blockNetworkImage = true
        //允许当前的webview访问文件系统
        mSetting.allowFileAccess = true
        //WebView保存表单数据

        mSetting.saveFormData = true
        //启用WebView访问Geolocation APIs
        mSetting.setGeolocationEnabled(true)
        //启用DOM存储
        mSetting.domStorageEnabled = true
        //让JavaScript使用window.open打开窗口
        mSetting.javaScriptCanOpenWindowsAutomatically = true

        mSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        // 设置适应屏幕
        mSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        // Text is drawn at 50 percent of the default 100 zoom, on top of the wide viewport and
        // overview mode set above.
        mSetting.textZoom = 50;
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets this WebView load each navigated URL itself instead of handing
            // it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // Once progress reaches 100 the bar is set to GONE, and no branch here makes it
                // visible again.
                if (newProgress >= 100) {
                    progress.visibility = View.GONE
                } else {
                    progress.progress = newProgress
                }

                super.onProgressChanged(view, newProgress)

            }
        }
        // mixedContentMode is only set above API 21, so API 21 devices keep the WebView's default
        // mixed content handling.
        if (Build.VERSION.SDK_INT > 21) mSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Network images are unblocked again before loadUrl runs, so the page loads with its
        // images.
        mSetting.blockNetworkImage = false
        // 开启cookie
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // token stays empty when Hawk has no "token" key, and the URL still carries a token
        // parameter.
        var token = ""
        if (Hawk.contains("token")) {
            token = Hawk.get("token") as String
        }
        // The two checks are exclusive, so exactly one URL is loaded; for tranNo "T1" and id "5"
        // this branch appends traNo=T1&id=5, and a missing TRAN_NO becomes an empty value in both
        // branches.
        if (intent.getStringExtra(ID) != null) {
            webView.loadUrl(serverAddress("portal", "https://portal.example/") + "ticket.html#/ticket?clientType=app&token=$token&traNo=${intent.getStringExtra(TRAN_NO)?:""}&id=${intent.getStringExtra(ID)?:""}")
        }
        if (intent.getStringExtra(ID) == null) {
            webView.loadUrl(serverAddress("portal", "https://portal.example/") + "ticket.html#/ticket?clientType=app&token=$token&traNo=${intent.getStringExtra(TRAN_NO)?:""}")
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        webView.destroy()
        super.onDestroy()
    }
}

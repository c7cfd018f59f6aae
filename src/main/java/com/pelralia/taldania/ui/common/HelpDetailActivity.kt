/*
 * Shows one help question with its answer rendered as HTML. Callers start it through open(), which
 * stores the question id as an extra. onCreate sets up the WebView, attaches observers to
 * HelpDetailVM and only then asks the view model for the detail of that id. The loading flag
 * toggles a dialog, errors go to handleException, and the detail fills the question text and loads
 * the answer into the WebView, which is destroyed along with the activity.
 */
package com.pelralia.taldania.ui.common

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.HelpDetailVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpDetailActivity : Hilt_HelpDetailActivity() {

    companion object {

        /**
         * Extra key under which open() stores the question id and initData reads it back.
         */
        const val ID = "id"

        @JvmStatic
        fun open(context: Context, id: String) {
            val intent = Intent(context, HelpDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    private val vm: HelpDetailVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_detail)
        initView()
        startObserver()
        initData()
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun initView() {
        //标题
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.detail)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        val webSettings = findViewById<WebView>(R.id.answer_webView).settings
        webSettings.defaultTextEncodingName = "utf-8" //设置WebView使用的文本编码
        // Scripts inside the loaded answer HTML can run only with this turned on.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        //先不加载网络图片
        webSettings.blockNetworkImage = true
        //不访问本地文件
        webSettings.allowFileAccess = false

        //保存表单数据
        webSettings.saveFormData = true
        //地理定位允许
        webSettings.setGeolocationEnabled(true)
        //启用DOM存储
        webSettings.domStorageEnabled = true
        //允许JS自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置排版规则
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Text is drawn at 200 percent of its normal size, so 14px text in the answer shows as
        // 28px.
        webSettings.textZoom = 200

        findViewById<WebView>(R.id.answer_webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load a tapped link itself rather than handing
                // it to another app.
                return false
            }

        }
        findViewById<WebView>(R.id.answer_webView).webChromeClient = WebChromeClient()

        // Mixed content mode is set only from API level 22 up; compatibility mode lets an HTTPS
        // page load some HTTP resources such as images.
        if (Build.VERSION.SDK_INT > 21) findViewById<WebView>(R.id.answer_webView).settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        findViewById<WebView>(R.id.answer_webView).settings.blockNetworkImage = false//解决图片不显示
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(findViewById<WebView>(R.id.answer_webView), true)
    }


    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        vm.detailLiveData.observe(this) {
            findViewById<TextView>(R.id.question_tv).text = it.question
            // With a null base URL the answer string itself is the page, so no page body is
            // fetched; the WebView is shown only once it has content.
            findViewById<WebView>(R.id.answer_webView).loadDataWithBaseURL(null, it.answer, "text/html", "utf-8", null)
            findViewById<WebView>(R.id.answer_webView).visibility = View.VISIBLE
        }
    }


    private fun initData() {
        // A missing extra becomes an empty id, which is still passed to the view model.
        val id = intent.getStringExtra(ID) ?: ""
        vm.getDetail(id)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down the activity, and it must not
        // be used after this call.
        findViewById<WebView>(R.id.answer_webView).destroy()
        super.onDestroy()
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }
}

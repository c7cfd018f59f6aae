/*
 * Shows the platform payment terms in a WebView, reusing the policy screen's layout with a fixed
 * title and a fixed page.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.pelralia.taldania.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_policy.*

/**
 * 包名  com.pelralia.taldania.ui.account
 * 文件描述：平台支付条款
 */
@AndroidEntryPoint
class UserPtzfxyActivity : Hilt_UserPtzfxyActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, UserPtzfxyActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_policy)
        // The title is a literal string, not a string resource.
        tv_title_bar.text = "平台支付条款"
        iv_back_bar.setOnClickListener { finish() }
        // A plain WebViewClient keeps followed links inside the WebView.
        webview.webViewClient = WebViewClient()
        webview.loadUrl("https://policy.example/payservice.html")
    }
}

/*
 * Shows either the user agreement or the privacy policy in a WebView. The boolean extra that
 * open() writes decides which one; onCreate reads it once for the title and once for the page, and
 * a missing extra means the user agreement.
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
 * 文件描述：用户协议页
 */
@AndroidEntryPoint
class UserPolicyActivity : Hilt_UserPolicyActivity() {

    companion object {
        const val IS_USER_POLIRY = "is_user_policy"

        @JvmStatic
        fun open(context: Context, isUserPolicy: Boolean = true) {
            val intent = Intent(context, UserPolicyActivity::class.java)
            intent.putExtra(IS_USER_POLIRY, isUserPolicy)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_policy)
        // The title and the page address come from the same extra with the same default, so they
        // always match.
        tv_title_bar.text =
            if ((intent.getBooleanExtra(IS_USER_POLIRY, true))) getString(R.string.userpolicy2) else
                getString(R.string.privacypolicy2)
        iv_back_bar.setOnClickListener { finish() }
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webview.webViewClient = WebViewClient()
        webview.loadUrl(if ((intent.getBooleanExtra(IS_USER_POLIRY, true)))
            "https://policy.example/service.html" else
            "https://policy.example/privacy.html")
    }
}

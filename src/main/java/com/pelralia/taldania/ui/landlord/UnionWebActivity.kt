/*
 * Picks one of four configured web pages from the status extra and loads it in a WebView with
 * JavaScript and DOM storage enabled. The full address is the result of serverAddress, followed by
 * the chosen URL with any BuildConfig.URL prefix removed, followed by a query carrying clientType,
 * the stored token, the id and the bank account number.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.model.vo.UnionApplyStatus
import com.orhanobut.hawk.Hawk
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 银联商户入网的网页：按申请状态打开申请、签约、对公账户验证或资料查看页面
 */
@AndroidEntryPoint
class UnionWebActivity : Hilt_UnionWebActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, status: String, id: String? = null, bankAcctNo: String? = null) {
            context.startActivity(Intent(context, UnionWebActivity::class.java).apply {
                putExtra("status", status)
                putExtra("id", id)
                putExtra("bank_acct_no", bankAcctNo)
            })
        }
    }

    @Inject
    lateinit var accountBuz: AccountBuz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_receipt)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.union_store)
        // A missing or unknown status falls through to the info page; for example, status
        // signing.value selects UNION_SIGNUP_URL.
        val url = when (intent.getStringExtra("status")) {
            UnionApplyStatus.fill_info.value, UnionApplyStatus.access_fail.value, UnionApplyStatus.cancel_account.value -> BuildConfig.UNION_APPLY_URL
            UnionApplyStatus.signing.value -> BuildConfig.UNION_SIGNUP_URL
            UnionApplyStatus.verify_public_account.value -> BuildConfig.UNION_AUTH_URL
            else -> BuildConfig.UNION_INFO_URL
        }
        val token = if (Hawk.contains("token")) Hawk.get<String>("token") else ""
        findViewById<WebView>(R.id.webView).run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            // removePrefix leaves url untouched when it does not start with BuildConfig.URL; a
            // null id or bank account extra becomes an empty query value.
            loadUrl(serverAddress("app", "https://app.example/") + url.removePrefix(BuildConfig.URL) +
                    "?clientType=app&token=$token&id=${intent.getStringExtra("id") ?: ""}&bankAcctNo=${intent.getStringExtra("bank_acct_no") ?: ""}")
        }
    }
}

package com.pelralia.taldania.ai.jiexi

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface

class JsBridge(private val context: Context) {
    @JavascriptInterface
    fun sendMessage(message: String) {
        // 在这里处理从 JavaScript 收到的消息
        Log.d("JsBridge", "收到JS消息: $message")
        val it= Intent(context, PicShowActivity::class.java)
        // An image's text can pass the binder's transaction limit, so it is handed over in memory.
        PicShowActivity.image = message
        context.startActivity(it)
    }
}

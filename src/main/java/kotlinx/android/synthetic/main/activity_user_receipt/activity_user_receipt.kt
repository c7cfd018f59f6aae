// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_receipt.
package kotlinx.android.synthetic.main.activity_user_receipt

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelralia.taldania.R

val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.webView: WebView get() = findViewById<WebView>(R.id.webView)

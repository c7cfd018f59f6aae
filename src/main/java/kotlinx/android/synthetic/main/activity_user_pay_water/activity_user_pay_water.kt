// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_pay_water.
package kotlinx.android.synthetic.main.activity_user_pay_water

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R

val Activity.alipay_tv: TextView get() = findViewById<TextView>(R.id.alipay_tv)
/**
 * et_other is the only EditText in this set; the getter yields the widget, and its text has to be
 * read from it on each use.
 */
val Activity.et_other: EditText get() = findViewById<EditText>(R.id.et_other)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.pay_amount_tv: TextView get() = findViewById<TextView>(R.id.pay_amount_tv)
val Activity.pay_tv: TextView get() = findViewById<TextView>(R.id.pay_tv)
/**
 * tv_100, tv_200 and tv_50 each run a separate findViewById per read; none is cached, so every
 * read sees the view currently in the hierarchy.
 */
val Activity.tv_100: TextView get() = findViewById<TextView>(R.id.tv_100)
val Activity.tv_200: TextView get() = findViewById<TextView>(R.id.tv_200)
val Activity.tv_50: TextView get() = findViewById<TextView>(R.id.tv_50)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.unicon_tv: TextView get() = findViewById<TextView>(R.id.unicon_tv)
val Activity.wechat_tv: TextView get() = findViewById<TextView>(R.id.wechat_tv)

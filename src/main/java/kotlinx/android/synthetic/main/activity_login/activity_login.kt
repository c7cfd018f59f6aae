// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_login.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R

/**
 * The type is TextView, so the view at R.id.iv_alipay_login must be a TextView or a subclass; the
 * same holds for iv_wechat_login.
 */
val Activity.iv_alipay_login: TextView get() = findViewById<TextView>(R.id.iv_alipay_login)
val Activity.iv_choose_login: ImageView get() = findViewById<ImageView>(R.id.iv_choose_login)
val Activity.iv_logo_login: ImageView get() = findViewById<ImageView>(R.id.iv_logo_login)
val Activity.iv_wechat_login: TextView get() = findViewById<TextView>(R.id.iv_wechat_login)
/**
 * tablayout_login and vp_login are found separately, and nothing here links them to each other.
 */
val Activity.tablayout_login: TabLayout get() = findViewById<TabLayout>(R.id.tablayout_login)
val Activity.tv_register_login: TextView get() = findViewById<TextView>(R.id.tv_register_login)
val Activity.tv_userpolicy_login: TextView get() = findViewById<TextView>(R.id.tv_userpolicy_login)
val Activity.vp_login: ViewPager get() = findViewById<ViewPager>(R.id.vp_login)

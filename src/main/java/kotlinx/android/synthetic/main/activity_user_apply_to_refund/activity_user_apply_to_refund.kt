// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_apply_to_refund.
package kotlinx.android.synthetic.main.activity_user_apply_to_refund

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R

/**
 * Each getter calls findViewById on whichever Activity it is read from, on every read, so nothing
 * is cached and each access walks the view hierarchy again.
 */
val Activity.all_refund_tv: TextView get() = findViewById<TextView>(R.id.all_refund_tv)
val Activity.apply_tv: TextView get() = findViewById<TextView>(R.id.apply_tv)
val Activity.delete_iv: ImageView get() = findViewById<ImageView>(R.id.delete_iv)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.notice_tv: TextView get() = findViewById<TextView>(R.id.notice_tv)
/**
 * refund_et is typed EditText, so a view of any other class at this id makes the read throw
 * ClassCastException.
 */
val Activity.refund_et: EditText get() = findViewById<EditText>(R.id.refund_et)
val Activity.refundable_tv: TextView get() = findViewById<TextView>(R.id.refundable_tv)
val Activity.tv_right_bar: TextView get() = findViewById<TextView>(R.id.tv_right_bar)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

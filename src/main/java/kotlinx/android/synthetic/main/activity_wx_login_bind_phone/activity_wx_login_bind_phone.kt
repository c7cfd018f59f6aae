// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_wx_login_bind_phone.
package kotlinx.android.synthetic.main.activity_wx_login_bind_phone

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R

/**
 * Both input fields are EditText; each read re-runs findViewById, so a local copy stays bound to
 * the view that existed when it was read.
 */
val Activity.et_code: EditText get() = findViewById<EditText>(R.id.et_code)
val Activity.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * iv_choose, like every getter here, throws NullPointerException if the activity's layout has no
 * such id.
 */
val Activity.iv_choose: ImageView get() = findViewById<ImageView>(R.id.iv_choose)
val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)
val Activity.tv_getcode: TextView get() = findViewById<TextView>(R.id.tv_getcode)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.tv_userpolicy: TextView get() = findViewById<TextView>(R.id.tv_userpolicy)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_register.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R

/**
 * The four EditText getters each run findViewById on every read, so reading the text of all four
 * fields costs four separate tree searches.
 */
val Activity.et_code_register: EditText get() = findViewById<EditText>(R.id.et_code_register)
val Activity.et_phone_register: EditText get() = findViewById<EditText>(R.id.et_phone_register)
val Activity.et_pwd_register: EditText get() = findViewById<EditText>(R.id.et_pwd_register)
val Activity.et_username_register: EditText get() = findViewById<EditText>(R.id.et_username_register)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * iv_choose_register has the ImageView type, so the view at that id must be an ImageView or a
 * subclass.
 */
val Activity.iv_choose_register: ImageView get() = findViewById<ImageView>(R.id.iv_choose_register)
/**
 * A TextView getter accepts any view whose class extends TextView, so the layout may hold a Button
 * at this id as well.
 */
val Activity.tv_getcode_register: TextView get() = findViewById<TextView>(R.id.tv_getcode_register)
val Activity.tv_register_register: TextView get() = findViewById<TextView>(R.id.tv_register_register)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.tv_userpolicy_register: TextView get() = findViewById<TextView>(R.id.tv_userpolicy_register)

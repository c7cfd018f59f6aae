// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_insert_room.
package kotlinx.android.synthetic.main.activity_user_insert_room

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R

val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * line_one and line_two are typed as plain View, so any widget class at those ids satisfies the
 * cast.
 */
val Activity.line_one: View get() = findViewById<View>(R.id.line_one)
val Activity.line_two: View get() = findViewById<View>(R.id.line_two)
/**
 * The three image getters look the view up on every read and throw NullPointerException if read
 * before the layout is set.
 */
val Activity.one_iv: ImageView get() = findViewById<ImageView>(R.id.one_iv)
val Activity.three_iv: ImageView get() = findViewById<ImageView>(R.id.three_iv)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.two_iv: ImageView get() = findViewById<ImageView>(R.id.two_iv)

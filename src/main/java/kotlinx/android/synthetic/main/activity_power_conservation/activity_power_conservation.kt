// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_power_conservation.
package kotlinx.android.synthetic.main.activity_power_conservation

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.pelralia.taldania.R

/**
 * These getters work on any Activity, but a lookup succeeds only when the current content view
 * holds the id.
 */
val Activity.edit_value: EditText get() = findViewById<EditText>(R.id.edit_value)
val Activity.four_tv: TextView get() = findViewById<TextView>(R.id.four_tv)
/**
 * gp is a ConstraintLayout Group, so a visibility set on it applies to the views it references.
 */
val Activity.gp: Group get() = findViewById<Group>(R.id.gp)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * line1 has the plain View type, so it offers only View members without a cast.
 */
val Activity.line1: View get() = findViewById<View>(R.id.line1)
val Activity.notice_tv: TextView get() = findViewById<TextView>(R.id.notice_tv)
val Activity.one_tv: TextView get() = findViewById<TextView>(R.id.one_tv)
val Activity.three_tv: TextView get() = findViewById<TextView>(R.id.three_tv)
val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.tv_value_txt: TextView get() = findViewById<TextView>(R.id.tv_value_txt)
val Activity.two_tv: TextView get() = findViewById<TextView>(R.id.two_tv)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_property_modify_house_hold.
package kotlinx.android.synthetic.main.activity_property_modify_house_hold

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.rcv_modifyhousehold: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv_modifyhousehold)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_ticket_list.
package kotlinx.android.synthetic.main.activity_ticket_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.rv_fk: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_fk)
val Activity.tv_right_bar_1: TextView get() = findViewById<TextView>(R.id.tv_right_bar_1)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

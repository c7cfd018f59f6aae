// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_bind.
package kotlinx.android.synthetic.main.activity_user_bind

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Activity.form1: RecyclerView get() = findViewById<RecyclerView>(R.id.form1)
val Activity.form2: RecyclerView get() = findViewById<RecyclerView>(R.id.form2)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

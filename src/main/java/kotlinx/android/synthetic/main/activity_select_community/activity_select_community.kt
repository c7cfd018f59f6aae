// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_select_community.
package kotlinx.android.synthetic.main.activity_select_community

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Like every getter here, city_tv searches the activity's current content for its id on each read
 * and keeps no reference to the view.
 */
val Activity.city_tv: TextView get() = findViewById<TextView>(R.id.city_tv)
val Activity.clear_iv: ImageView get() = findViewById<ImageView>(R.id.clear_iv)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler)
/**
 * refresh has the SmartRefreshLayout type, so R.id.refresh must name that kind of view in the
 * layout the activity shows.
 */
val Activity.refresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refresh)
val Activity.search_edit: EditText get() = findViewById<EditText>(R.id.search_edit)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

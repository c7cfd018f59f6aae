// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_record_list.
package kotlinx.android.synthetic.main.activity_user_record_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.address_tv: TextView get() = findViewById<TextView>(R.id.address_tv)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * recycler and refresh share names with getters in other packages; the import decides which one a
 * file uses, and each looks up its R.id on the receiver activity.
 */
val Activity.recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler)
/**
 * SmartRefreshLayout comes from the scwang refresh library; the cast needs that class or a
 * subclass at R.id.refresh.
 */
val Activity.refresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refresh)
val Activity.time_tv: TextView get() = findViewById<TextView>(R.id.time_tv)
/**
 * Reads before setContentView throw NullPointerException, because findViewById returns null there.
 */
val Activity.total_elec_tv: TextView get() = findViewById<TextView>(R.id.total_elec_tv)
val Activity.total_tv: TextView get() = findViewById<TextView>(R.id.total_tv)
val Activity.tv_right_bar: TextView get() = findViewById<TextView>(R.id.tv_right_bar)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

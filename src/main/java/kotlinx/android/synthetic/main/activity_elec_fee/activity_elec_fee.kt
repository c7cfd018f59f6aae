// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_elec_fee.
package kotlinx.android.synthetic.main.activity_elec_fee

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * iv_back_bar and tv_title_bar resolve the same ids as the same-named getters in other layout
 * packages. Only a file's import decides which one it calls, and the result is the same.
 */
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.notice_tv: TextView get() = findViewById<TextView>(R.id.notice_tv)
val Activity.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)
val Activity.rcv2: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv2)
/**
 * The type is SmartRefreshLayout, so the view at R.id.srl must be one.
 */
val Activity.srl: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.srl)
val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)
val Activity.tv_right_bar: TextView get() = findViewById<TextView>(R.id.tv_right_bar)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

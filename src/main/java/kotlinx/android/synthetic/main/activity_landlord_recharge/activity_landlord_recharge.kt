// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_landlord_recharge.
package kotlinx.android.synthetic.main.activity_landlord_recharge

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

/**
 * Every getter here resolves its id against whatever layout the receiving activity has set. The
 * package name plays no part in the lookup.
 */
val Activity.et_pay: EditText get() = findViewById<EditText>(R.id.et_pay)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * line2 has the plain View type, so it can be any view type in the layout, and callers get only
 * View members without a cast.
 */
val Activity.line2: View get() = findViewById<View>(R.id.line2)
val Activity.one_txt: TextView get() = findViewById<TextView>(R.id.one_txt)
val Activity.recharge_tv: TextView get() = findViewById<TextView>(R.id.recharge_tv)
/**
 * Each read of recycler repeats the findViewById search. Setting an adapter and reading the view
 * back later are two lookups, which return the same view while the content is unchanged.
 */
val Activity.recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler)
val Activity.rest_elec: TextView get() = findViewById<TextView>(R.id.rest_elec)
val Activity.total_buy_elec: TextView get() = findViewById<TextView>(R.id.total_buy_elec)
val Activity.total_elec: TextView get() = findViewById<TextView>(R.id.total_elec)
val Activity.total_tv: TextView get() = findViewById<TextView>(R.id.total_tv)
val Activity.tv_pay_hint: TextView get() = findViewById<TextView>(R.id.tv_pay_hint)
val Activity.tv_paycount_hint: TextView get() = findViewById<TextView>(R.id.tv_paycount_hint)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.tv_tranformrate: TextView get() = findViewById<TextView>(R.id.tv_tranformrate)
val Activity.tv_unit_pay: TextView get() = findViewById<TextView>(R.id.tv_unit_pay)
val Activity.two_txt: TextView get() = findViewById<TextView>(R.id.two_txt)

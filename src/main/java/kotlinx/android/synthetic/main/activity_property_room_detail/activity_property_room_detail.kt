// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_property_room_detail.
package kotlinx.android.synthetic.main.activity_property_room_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R

/**
 * gp resolves R.id.gp in this activity's content. The same name and id appear in other layout
 * packages, and only the import decides which getter a file calls, with the same result.
 */
val Activity.gp: Group get() = findViewById<Group>(R.id.gp)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * tablayout_roomdetail and vp_roomdetail are looked up on their own, and each read walks the view
 * tree again, so pairing them is left to the activity.
 */
val Activity.tablayout_roomdetail: TabLayout get() = findViewById<TabLayout>(R.id.tablayout_roomdetail)
val Activity.tv_amount: TextView get() = findViewById<TextView>(R.id.tv_amount)
val Activity.tv_balance_hint: TextView get() = findViewById<TextView>(R.id.tv_balance_hint)
val Activity.tv_checkintime: TextView get() = findViewById<TextView>(R.id.tv_checkintime)
val Activity.tv_household: TextView get() = findViewById<TextView>(R.id.tv_household)
val Activity.tv_recharge: TextView get() = findViewById<TextView>(R.id.tv_recharge)
/**
 * tv_right_bar has the TextView type, like the other bar getters, so the view at that id must be a
 * TextView or a subclass.
 */
val Activity.tv_right_bar: TextView get() = findViewById<TextView>(R.id.tv_right_bar)
val Activity.tv_roomnum: TextView get() = findViewById<TextView>(R.id.tv_roomnum)
val Activity.tv_status: TextView get() = findViewById<TextView>(R.id.tv_status)
val Activity.tv_switchoff: TextView get() = findViewById<TextView>(R.id.tv_switchoff)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.vp_roomdetail: ViewPager get() = findViewById<ViewPager>(R.id.vp_roomdetail)

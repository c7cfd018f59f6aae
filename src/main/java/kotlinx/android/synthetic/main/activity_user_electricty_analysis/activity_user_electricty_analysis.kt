// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_user_electricty_analysis.
package kotlinx.android.synthetic.main.activity_user_electricty_analysis

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.R

/**
 * Every getter here repeats findViewById on each read; keep the result in a local when one view is
 * touched many times, such as while filling a chart.
 */
val Activity.analysis_tv: TextView get() = findViewById<TextView>(R.id.analysis_tv)
/**
 * CombinedChart comes from MPAndroidChart; the cast throws ClassCastException if another chart
 * class sits at chart1.
 */
val Activity.chart1: CombinedChart get() = findViewById<CombinedChart>(R.id.chart1)
val Activity.icon1_tv: TextView get() = findViewById<TextView>(R.id.icon1_tv)
val Activity.icon2_tv: TextView get() = findViewById<TextView>(R.id.icon2_tv)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.left_title: TextView get() = findViewById<TextView>(R.id.left_title)
val Activity.recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler)
/**
 * TabLayout is the Material Components widget.
 */
val Activity.tab: TabLayout get() = findViewById<TabLayout>(R.id.tab)
val Activity.right_title: TextView get() = findViewById<TextView>(R.id.right_title)
val Activity.title1_tv: TextView get() = findViewById<TextView>(R.id.title1_tv)
val Activity.title2_tv: TextView get() = findViewById<TextView>(R.id.title2_tv)
val Activity.title3_tv: TextView get() = findViewById<TextView>(R.id.title3_tv)
/**
 * title_cl must be a LinearLayout or subclass; the non-null return type turns a missing id into a
 * NullPointerException at the read.
 */
val Activity.title_cl: LinearLayout get() = findViewById<LinearLayout>(R.id.title_cl)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_agentelemeterdetail.
package kotlinx.android.synthetic.main.activity_agentelemeterdetail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

/**
 * This works on any Activity whose content holds R.id.device_name, and the view there must be a
 * TextView, since that is the declared type.
 */
val Activity.device_name: TextView get() = findViewById<TextView>(R.id.device_name)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * The two list getters differ only in id, and each read walks the view tree again.
 */
val Activity.rcv1_elemeterdetail_agent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv1_elemeterdetail_agent)
val Activity.rcv2_elemeterdetail_agent: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv2_elemeterdetail_agent)
val Activity.status: TextView get() = findViewById<TextView>(R.id.status)
val Activity.switchoff: TextView get() = findViewById<TextView>(R.id.switchoff)

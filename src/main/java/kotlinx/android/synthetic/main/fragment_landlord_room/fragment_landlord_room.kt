// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_landlord_room.
package kotlinx.android.synthetic.main.fragment_landlord_room

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * These getters need the fragment's view to exist; requireView() throws IllegalStateException
 * otherwise, so reads from callbacks that outlive the view fail.
 */
val Fragment.building_name_tv: TextView get() = requireView().findViewById<TextView>(R.id.building_name_tv)
val Fragment.more_iv: ImageView get() = requireView().findViewById<ImageView>(R.id.more_iv)
/**
 * recycler and refresh are each found by id on every read, with no caching.
 */
val Fragment.recycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler)
val Fragment.refresh: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_propertyroom.
package kotlinx.android.synthetic.main.fragment_propertyroom

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * empty and srl share names with getters in other fragment packages; the import picks which one
 * applies, and each resolves its R.id against this fragment's view through requireView().
 */
val Fragment.empty: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.empty)
val Fragment.iv_search: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_search)
/**
 * rcv_propertyroom is cast to the app's EmptyRecyclerView.
 */
val Fragment.rcv_propertyroom: EmptyRecyclerView get() = requireView().findViewById<EmptyRecyclerView>(R.id.rcv_propertyroom)
val Fragment.srl: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl)
/**
 * The four TextViews and iv_search each re-run findViewById per read and throw
 * IllegalStateException when read while the fragment has no view.
 */
val Fragment.tv_area: TextView get() = requireView().findViewById<TextView>(R.id.tv_area)
val Fragment.tv_elemeterstatus: TextView get() = requireView().findViewById<TextView>(R.id.tv_elemeterstatus)
val Fragment.tv_head: TextView get() = requireView().findViewById<TextView>(R.id.tv_head)
val Fragment.tv_status: TextView get() = requireView().findViewById<TextView>(R.id.tv_status)

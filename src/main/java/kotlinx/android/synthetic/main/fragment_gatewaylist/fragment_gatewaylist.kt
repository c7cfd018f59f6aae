// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_gatewaylist.
package kotlinx.android.synthetic.main.fragment_gatewaylist

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.SearchEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Each Fragment getter goes through requireView(), which throws IllegalStateException whenever the
 * fragment has no view, both before onCreateView returns and after onDestroyView; read these only
 * while the view exists.
 */
val Fragment.empty: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.empty)
/**
 * et_search is cast to the app's SearchEditText, so the layout must place that class or a subclass
 * at R.id.et_search.
 */
val Fragment.et_search: SearchEditText get() = requireView().findViewById<SearchEditText>(R.id.et_search)
/**
 * The four LinearLayoutCompat rows are separate lookups; each read searches the fragment's view
 * tree again.
 */
val Fragment.ll_area_gatewaylist: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_gatewaylist)
val Fragment.ll_building_gatewaylist: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_gatewaylist)
val Fragment.ll_isonline_gatewaylist: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.ll_isonline_gatewaylist)
val Fragment.ll_status_gatewaylist: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.ll_status_gatewaylist)
/**
 * rcv_gatewaylist is the app's EmptyRecyclerView; findViewById returns null for an absent id, and
 * the non-null type turns that into a NullPointerException.
 */
val Fragment.rcv_gatewaylist: EmptyRecyclerView get() = requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist)
val Fragment.srl: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl)
val Fragment.tv_area_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_area_gatewaylist)
val Fragment.tv_building_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_building_gatewaylist)
/**
 * The count and status TextViews are also fetched anew on each access, so writing several of them
 * costs one tree search per write.
 */
val Fragment.tv_count_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_count_gatewaylist)
val Fragment.tv_faultcount: TextView get() = requireView().findViewById<TextView>(R.id.tv_faultcount)
val Fragment.tv_isonline_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_isonline_gatewaylist)
val Fragment.tv_online_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_online_gatewaylist)
val Fragment.tv_status_gatewaylist: TextView get() = requireView().findViewById<TextView>(R.id.tv_status_gatewaylist)

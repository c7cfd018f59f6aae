// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_order_list.
package kotlinx.android.synthetic.main.fragment_order_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.rv_order: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_order)
val Fragment.srl_order: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl_order)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_landlord_pay.
package kotlinx.android.synthetic.main.fragment_landlord_pay

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.empty: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.empty)
val Fragment.rcv_pay: EmptyRecyclerView get() = requireView().findViewById<EmptyRecyclerView>(R.id.rcv_pay)
val Fragment.srl: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl)

/*
 * Base fragment for meter base info that shows two form lists. The view is inflated from one
 * layout, then each RecyclerView gets its own FormAdapter, has nested scrolling turned off and
 * gets the same item decoration. Subclasses fill adapter1 and adapter2; because the adapters are
 * lazy, they exist from first access, which in this class happens in onViewCreated.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration

abstract class ElectricityMeterDetailBaseInfoFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_electricitymeterbaseinfo, container, false)
    }

    /**
     * Lazy, so each adapter is created once per fragment instance and is kept when the view is
     * recreated; subclasses reach them through these protected properties.
     */
    protected val adapter1 by lazy { FormAdapter() }
    protected val adapter2 by lazy { FormAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rcv1_elemeterbaseinfo).adapter = adapter1
        view.findViewById<RecyclerView>(R.id.rcv1_elemeterbaseinfo).isNestedScrollingEnabled = false
        // Both lists get an identical decoration built from the gray_eee color and dp_0_5
        // dimension resources.
        view.findViewById<RecyclerView>(R.id.rcv1_elemeterbaseinfo).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv2_elemeterbaseinfo).adapter = adapter2
        view.findViewById<RecyclerView>(R.id.rcv2_elemeterbaseinfo).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.rcv2_elemeterbaseinfo).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
    }
}

/*
 * Shows the electricity meters of one gateway as a list and opens a meter's detail screen when one
 * is tapped. In onViewCreated it hides the area and building meter rows, attaches the lazily built
 * adapter with a transparent 16dp divider, and installs the click listener. Only after that does
 * it call vm.getElectricList(true), so the adapter and listener are already in place when the load
 * is requested. The gateway id comes from a GatewayDetailVM scoped to the host activity, so it is
 * shared with that activity.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyDeviceGatewayDetailElemeterListFragment :
    Hilt_PropertyDeviceGatewayDetailElemeterListFragment() {

    /**
     * Lazy, so the instance attached to the recycler is the same one returned by provideAdapter
     * and used in the click handler.
     */
    private val adapter by lazy { ElectricityMeterListAdapter(2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = View.GONE
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(
            LineItemDecoration(
                requireContext(),
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            override fun elemeterClicked(pos: Int) {
                PropertyElemeterDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as EleMeterListVo).id
                )
            }

            override fun addElemeterClicked(pos: Int) {
            }
        }

        mockData()
        vm.getElectricList(true)
    }

    override fun provideAdapter(): ElectricityMeterListAdapter {
        return adapter
    }

    private fun mockData() {
    }

    /**
     * ViewModelProvider on the activity returns the activity-scoped GatewayDetailVM, not a new
     * per-fragment one; the result may be null, as the return type allows.
     */
    override fun provideGatewayId(): String? {
        return requireActivity().run {
            ViewModelProvider(this).get<GatewayDetailVM>(GatewayDetailVM::class.java).id
        }
    }

    override fun isAddDevice(): Boolean {
        return false
    }
}

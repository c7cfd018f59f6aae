/*
 * Lists the electricity meters that belong to one gateway, with the area and building filters
 * hidden. The base class receives the adapter through provideAdapter and the gateway id through
 * provideGatewayId, and isAddDevice returns false. Every time the view is created, the list loads
 * with getElectricList(true).
 */
package com.pelralia.taldania.ui.landlord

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
class LandlordDeviceGatewayDetailElemeterListFragment : Hilt_LandlordDeviceGatewayDetailElemeterListFragment() {

    /**
     * Created lazily with the argument 2 and shared between the RecyclerView and provideAdapter.
     */
    private val adapter by lazy { ElectricityMeterListAdapter(2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = View.GONE
        val rcvElemeterlist = requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist)
        rcvElemeterlist.adapter = adapter
        rcvElemeterlist.addItemDecoration(
            LineItemDecoration(
                requireContext(),
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            // The cast assumes the row at pos holds an EleMeterListVo, and its id opens the detail
            // screen.
            override fun elemeterClicked(pos: Int) {
                LandlordElemeterDetailActivity.open(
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

    /**
     * ViewModelProvider on the activity returns the same GatewayDetailVM instance that the other
     * detail fragments use through activityViewModels, so the id matches the displayed gateway. It
     * may be null.
     */
    override fun provideGatewayId(): String? {
        return ViewModelProvider(requireActivity()).get(GatewayDetailVM::class.java).id
    }

    override fun isAddDevice(): Boolean {
        return false
    }

    private fun mockData() {
    }
}

/*
 * Shows an engineer's read-only list of a gateway's electricity meters. It hides the area and
 * building filters, attaches an ElectricityMeterListAdapter to the recycler view, and opens the
 * meter detail activity when a row is tapped. The adapter and the gateway id are handed to the
 * superclass through provideAdapter and provideGatewayId. The first list load is requested through
 * vm.getElectricList(true) at the end of onViewCreated.
 */
package com.pelralia.taldania.ui.engineer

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
class EngineerDeviceGatewayDetailElemeterListFragment: Hilt_EngineerDeviceGatewayDetailElemeterListFragment() {

    override fun isAddDevice(): Boolean {
        return false
    }

    /**
     * Lazy, so onViewCreated and provideAdapter share one adapter instance.
     */
    private val adapter by lazy {
        ElectricityMeterListAdapter(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 工程师 不能选择区域
        view.findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility = View.GONE
        view.findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = View.GONE

        //列表
        view.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
        // Adds a transparent divider sized by R.dimen.dp_16 between rows.
        view.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(LineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16))


        adapter.elemetricityMeterListListener = object : ElectricityMeterListAdapter.ElemetricityMeterListListener {
            override fun elemeterClicked(pos: Int) {
                // Casts the item at pos to EleMeterListVo, so an item of any other type at that
                // position would throw ClassCastException.
                EngineerElemeterDetailActivity.open(requireContext(), (adapter.datas[pos] as EleMeterListVo).id)
            }

            // Left empty, so the add-meter callback does nothing on this screen.
            override fun addElemeterClicked(pos: Int) {
            }

        }

        mockData()

        vm.getElectricList(true)
    }


    override fun provideAdapter(): ElectricityMeterListAdapter {
        return adapter
    }

    override fun provideGatewayId(): String? {
        // Reads the id from the activity-scoped GatewayDetailVM, which is the same instance an
        // activityViewModels lookup in this activity returns.
        return ViewModelProvider(requireActivity()).get(GatewayDetailVM::class.java).id
    }


    private fun mockData() {

    }

}

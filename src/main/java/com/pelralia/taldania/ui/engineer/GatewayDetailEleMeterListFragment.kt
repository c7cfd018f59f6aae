/*
 * Shows the electricity meters attached to one gateway, as a read-only list inside the gateway
 * detail screen. The base fragment is given three hooks: adding devices is turned off, the gateway
 * id is read from the activity-scoped GatewayDetailVM, and the local adapter is handed over.
 * onViewCreated hides the area and building rows, attaches the adapter to the recycler, wires item
 * taps to the meter detail screen, and then asks the view model for the list.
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
class GatewayDetailEleMeterListFragment : Hilt_GatewayDetailEleMeterListFragment() {

    private val adapter: ElectricityMeterListAdapter by lazy {
        ElectricityMeterListAdapter(
            2
        )
    }

    override fun isAddDevice(): Boolean {
        return false
    }

    /**
     * Uses the activity as the ViewModelProvider owner, so this reads the same GatewayDetailVM
     * instance the host screen fills.
     */
    override fun provideGatewayId(): String? =
        ViewModelProvider(requireActivity()).get(GatewayDetailVM::class.java).id

    override fun provideAdapter(): ElectricityMeterListAdapter = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gateway already determines which meters are shown, so the area and building rows
        // from the shared layout are hidden.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = View.GONE
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist)
            .apply {
                this.adapter = this@GatewayDetailEleMeterListFragment.adapter
                addItemDecoration(
                    LineItemDecoration(
                        this@GatewayDetailEleMeterListFragment.requireContext(),
                        android.R.color.transparent, R.dimen.dp_16
                    )
                )
            }

        // The listener is set before loading starts, so taps work on the first results.
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            override fun elemeterClicked(pos: Int) {
                this@GatewayDetailEleMeterListFragment.requireContext().run {
                    EngineerElemeterDetailActivity.open(
                        this,
                        (adapter.datas[pos] as EleMeterListVo).id
                    )
                }
            }

            override fun addElemeterClicked(pos: Int) {
            }
        }
        mockData()
        // Called after the adapter and listener are set up, so the results arrive in a fully wired
        // list.
        vm.getElectricList(true)
    }

    private fun mockData() {
    }
}

/*
 * Shows the gateway list for the community picked in the parent fragment, with isAddDevice
 * returning false. The parent's DeviceCommunityVM publishes the selection; each new value is
 * copied into this fragment's vm, which then clears its selections and reloads the list. Tapping a
 * row opens EngineerDeviceGatewayDetailActivity for that gateway.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.GatewayListAdapter
import com.pelralia.taldania.model.vo.GatewayListVo
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerDeviceGatewayListFragment: Hilt_EngineerDeviceGatewayListFragment() {

    private val adapter by lazy { GatewayListAdapter() }
    /**
     * ownerProducer ties this ViewModel to the parent fragment, so it is the same instance the
     * parent uses to publish communitySelectVoLiveData.
     */
    private val parentFragmentVM: DeviceCommunityVM by viewModels(ownerProducer = { requireParentFragment() })

    override fun provideAdapter(): GatewayListAdapter {
        return adapter
    }

    override fun isAddDevice(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInit()
        // Observing with viewLifecycleOwner stops when the view is destroyed. LiveData hands the
        // latest value to a new observer, so a recreated view reloads the list for the current
        // community.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            // The community is stored before the reset and reload so that getGatewayList(true)
            // requests gateways for the new community.
            vm.communitySelectVo = it
            vm.resetAllSelect()
            vm.getGatewayList(true)
        }
    }

    private fun doInit() {
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).addItemDecoration(
            LineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16)
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).adapter = adapter
        adapter.gatewayListListener = object : GatewayListAdapter.GatewayListListener {
            override fun gatewayClicked(pos: Int) {
                // The row is read from adapter.datas by the clicked position and cast to
                // GatewayListVo, so pos must index an existing entry.
                EngineerDeviceGatewayDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as GatewayListVo).id,
                    (adapter.datas[pos] as GatewayListVo).communicationCode
                )
            }

            override fun addGatewayClicked(pos: Int) {
            }
        }
    }
}

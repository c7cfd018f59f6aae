/*
 * Lists gateways for the community picked in the parent fragment and opens gateway screens from
 * the list. The parent's DeviceCommunityVM is reached through requireParentFragment, and each
 * community it emits is copied into vm, followed by resetAllSelect and getGatewayList(true).
 * initAll runs first in onViewCreated, so the adapter is attached and its listener set before any
 * reload. The single lazy adapter is both the one on the recycler view and the one returned by
 * provideAdapter.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.GatewayListAdapter
import com.pelralia.taldania.model.vo.GatewayListVo
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import com.pelralia.taldania.widget.SearchEditText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordDeviceGatewayListFragment : Hilt_LandlordDeviceGatewayListFragment() {
    // Shares the community selection held by the parent fragment
    private val parentFragmentVM : DeviceCommunityVM by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll()

        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed; the community
        // is stored before getGatewayList(true) is called.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner){
            vm.communitySelectVo = it
            vm.resetAllSelect()
            vm.getGatewayList(true)
        }
    }

    private fun initAll() {
        // The area, building and search controls are hidden on this screen.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_gatewaylist).visibility = View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_gatewaylist).visibility = View.GONE
        requireView().findViewById<SearchEditText>(R.id.et_search).visibility = View.GONE

        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).addItemDecoration(LineItemDecoration(requireContext(),android.R.color.transparent,R.dimen.dp_16))

        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).adapter = adapter

        adapter.gatewayListListener =
            object : GatewayListAdapter.GatewayListListener {
                override fun addGatewayClicked(pos: Int) {

                    LandlordInstallGatewayActivity.open(requireContext())
                }

                override fun gatewayClicked(pos: Int) {
                    // The tapped row's item supplies the id, communicationCode and childCount
                    // passed to the detail screen.
                    val vo = adapter.getDatas()[pos] as GatewayListVo
                    LandlordDeviceGatewayDetailActivity.open(requireContext(),vo.id,vo.communicationCode,vo.childCount)

                }

            }
    }

    private val adapter : GatewayListAdapter by lazy {
        GatewayListAdapter()
    }
    override fun provideAdapter(): GatewayListAdapter {
        return adapter
    }
}

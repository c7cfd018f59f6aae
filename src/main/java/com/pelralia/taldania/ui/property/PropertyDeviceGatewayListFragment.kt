/*
 * Lists the gateways of the community selected in the parent fragment. doInit runs first and sets
 * up the recycler, its divider and the click listener. Only then does the fragment observe the
 * parent's community selection. On each selection it copies the value into vm, resets the
 * selection and reloads the gateway list. Tapping a gateway opens its detail screen with its id
 * and communication code.
 */
package com.pelralia.taldania.ui.property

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
class PropertyDeviceGatewayListFragment : Hilt_PropertyDeviceGatewayListFragment() {

    private val adapter by lazy { GatewayListAdapter() }

    /**
     * The ownerProducer shares the parent fragment's DeviceCommunityVM instance;
     * requireParentFragment throws IllegalStateException if this fragment has no parent fragment.
     */
    private val parentFragmentVM by viewModels<DeviceCommunityVM>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInit()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. LiveData also
        // delivers any current value on subscribe, so an existing selection triggers a load right
        // away.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            // The community is stored on vm before resetAllSelect and getGatewayList run, so both
            // calls happen after vm holds the new value.
            vm.communitySelectVo = it
            vm.resetAllSelect()
            vm.getGatewayList(true)
        }
    }

    private fun doInit() {
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).addItemDecoration(
            LineItemDecoration(
                requireContext(),
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).adapter = adapter
        adapter.gatewayListListener = object : GatewayListAdapter.GatewayListListener {
            override fun gatewayClicked(pos: Int) {
                // Both casts expect the item at pos in datas to be a GatewayListVo; any other type
                // throws ClassCastException.
                PropertyDeviceGatewayDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as GatewayListVo).id,
                    (adapter.datas[pos] as GatewayListVo).communicationCode)

            }

            override fun addGatewayClicked(pos: Int) {
            }
        }
        val mockList: MutableList<String> = mutableListOf<String>()
    }


    override fun provideAdapter(): GatewayListAdapter {
        return adapter
    }
}

/*
 * Lists the gateways of the village passed in under "vo". The argument is stored on vm before the
 * selection reset and the list request. initAll attaches the adapter with a line decoration and
 * opens a gateway's detail screen by id when a row is tapped, and provideAdapter gives the base
 * class that same adapter.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.GatewayListAdapter
import com.pelralia.taldania.model.vo.GatewayListVo
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallRecordVillageGatewayListFragment: Hilt_EngineerInstallRecordVillageGatewayListFragment() {

    /**
     * Built lazily so the list and provideAdapter share one instance.
     */
    private val adapter by lazy { GatewayListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or "vo" key leaves communitySelectVo null.
        vm.communitySelectVo = arguments?.getParcelable("vo")
        vm.resetAllSelect()
        vm.getGatewayList(true)
        initAll()
    }

    private fun initAll(){
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).addItemDecoration(LineItemDecoration(requireContext(),
            android.R.color.transparent, R.dimen.dp_16))
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).adapter = adapter
        adapter.gatewayListListener = object : GatewayListAdapter.GatewayListListener{
            override fun gatewayClicked(pos: Int) {
                EngineerInstallRecordGatewayDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as GatewayListVo).id
                )
            }

            override fun addGatewayClicked(pos: Int) {
            }

        }
    }

    override fun provideAdapter(): GatewayListAdapter {
        return adapter
    }
}

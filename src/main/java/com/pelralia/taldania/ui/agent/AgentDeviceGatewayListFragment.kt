/*
 * Shows a gateway list inside a parent fragment and follows the company and community picks held
 * in the parent's DeviceCommunityVM. Company changes are only copied onto the inherited vm. Each
 * community change sets both picks on vm, calls resetAllSelect and then calls
 * getGatewayList(true). Row taps open the gateway detail screen with the tapped row's id and
 * communicationCode. The lazily built adapter is the one both the RecyclerView and provideAdapter
 * use.
 */
package com.pelralia.taldania.ui.agent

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
class AgentDeviceGatewayListFragment : Hilt_AgentDeviceGatewayListFragment() {

  /**
   * Scoping to the parent fragment means sibling fragments asking for DeviceCommunityVM this way
   * read the same LiveData instances.
   */
  private val parentFragmentVM : DeviceCommunityVM by viewModels(ownerProducer = { requireParentFragment() })

  private val adapter : GatewayListAdapter by lazy { GatewayListAdapter() }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner removes these observers with the view, so a recreated view
    // does not register duplicates.
    parentFragmentVM.propertySelectVoLiveData.observe(viewLifecycleOwner){
      vm.propertyCompanyVo = it
    }
    parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner){
      vm.communitySelectVo = it
      // The company is read here too: a quick answer to a company change may bring its community
      // before this fragment's company observer above has run.
      vm.propertyCompanyVo = parentFragmentVM.propertySelectVoLiveData.value
      // The picks are set before resetAllSelect and the fetch, so the request uses the current
      // company and community.
      vm.resetAllSelect()
      vm.getGatewayList(true)
    }
    initAll()
  }

  private fun initAll(){
    requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).addItemDecoration(LineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16))
    requireView().findViewById<EmptyRecyclerView>(R.id.rcv_gatewaylist).adapter = adapter
    adapter.gatewayListListener = object : GatewayListAdapter.GatewayListListener {
      override fun gatewayClicked(pos: Int) {
        // Both values come from the same tapped row. The cast throws if that item is not a
        // GatewayListVo.
        AgentDeviceGatewayDetailActivity.open(requireContext(), (adapter.getDatas()[pos] as GatewayListVo).id,(adapter.getDatas()[pos] as GatewayListVo).communicationCode)
      }

      override fun addGatewayClicked(pos: Int) {
      }
    }

  }

  override fun provideAdapter(): GatewayListAdapter = adapter
}

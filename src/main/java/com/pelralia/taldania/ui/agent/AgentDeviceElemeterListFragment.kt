/*
 * Shows an electricity meter list inside a parent fragment and follows the company and community
 * picks held in that parent's DeviceCommunityVM. Company changes are only copied onto the
 * inherited vm. Each community change sets both picks on vm, calls resetAllSelect, then asks for
 * the list again with getElectricList(true). Row taps open the meter detail screen using the
 * tapped row's id. One lazily built adapter is shared by the RecyclerView and provideAdapter.
 */
package com.pelralia.taldania.ui.agent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgentDeviceElemeterListFragment : Hilt_AgentDeviceElemeterListFragment() {

  /**
   * Scoping to the parent fragment means sibling fragments asking for DeviceCommunityVM this way
   * read the same LiveData instances.
   */
  private val parentFragmentVM : DeviceCommunityVM by viewModels(ownerProducer = { requireParentFragment() })

  private val adapter : ElectricityMeterListAdapter by lazy { ElectricityMeterListAdapter(2) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
    // recreated view does not stack duplicate callbacks.
    parentFragmentVM.propertySelectVoLiveData.observe(viewLifecycleOwner){
      vm.propertyCompanyVo = it
    }
    parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner){
      vm.communitySelectVo = it
      // The company is read here too: a quick answer to a company change may bring its community
      // before this fragment's company observer above has run.
      vm.propertyCompanyVo = parentFragmentVM.propertySelectVoLiveData.value
      // Both picks are assigned to vm before the reset and the fetch, so the request sees the
      // current company and community pair.
      vm.resetAllSelect()
      vm.getElectricList(true)
    }
    // LiveData delivers a held value only once the view owner is started, which comes after
    // onViewCreated returns, so the adapter is attached before the first list arrives.
    initAll()
  }

  private fun initAll(){
    requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(LineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16))
    requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
    adapter.elemetricityMeterListListener = object : ElectricityMeterListAdapter.ElemetricityMeterListListener {
      override fun elemeterClicked(pos: Int) {
        // The cast throws a ClassCastException if the item at pos is not an EleMeterListVo.
        AgentElemeterDetailActivity.open(requireContext(),(adapter.getDatas()[pos] as EleMeterListVo).id)
      }

      override fun addElemeterClicked(pos: Int) {
      }
    }
  }

  /**
   * This returns the same instance set on the RecyclerView, so data given to it shows in the list.
   */
  override fun provideAdapter(): ElectricityMeterListAdapter = adapter
}

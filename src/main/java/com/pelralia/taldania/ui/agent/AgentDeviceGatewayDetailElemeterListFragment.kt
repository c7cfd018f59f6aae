/*
 * Lists the electricity meters of one gateway inside the gateway detail activity. onViewCreated
 * hides the area and building rows, attaches the lazily built adapter with a divider and routes
 * row taps to the meter detail screen. It then calls vm.getElectricList(true). The gateway id
 * comes from the activity-scoped GatewayDetailVM through provideGatewayId, and isAddDevice answers
 * false.
 */
package com.pelralia.taldania.ui.agent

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
class AgentDeviceGatewayDetailElemeterListFragment : Hilt_AgentDeviceGatewayDetailElemeterListFragment() {

  private val adapter : ElectricityMeterListAdapter by lazy { ElectricityMeterListAdapter(2) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility = View.GONE
    view.findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = View.GONE
    view.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
    view.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(LineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16))
    adapter.elemetricityMeterListListener = object : ElectricityMeterListAdapter.ElemetricityMeterListListener {
      override fun elemeterClicked(pos: Int) {
        AgentElemeterDetailActivity.open(requireContext(),(adapter.getDatas()[pos] as EleMeterListVo).id)
      }

      override fun addElemeterClicked(pos: Int) {
      }
    }
    mockData()
    vm.getElectricList(true)
  }

  /**
   * ViewModelProvider on the activity returns the GatewayDetailVM instance the activity and its
   * other fragments hold, so the id matches the gateway on show. It needs the fragment to be
   * attached.
   */
  override fun provideGatewayId(): String? = ViewModelProvider(requireActivity()).get(GatewayDetailVM::class.java).id

  override fun provideAdapter(): ElectricityMeterListAdapter = adapter

  override fun isAddDevice(): Boolean = false

  private fun mockData(){
  }
}

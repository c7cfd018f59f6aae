/*
 * Gives the gateway detail base-info page the GatewayDetailVM shared across its host activity and
 * hands it to the base class through needParentObserveAndGetVM; onViewCreated adds nothing beyond
 * the superclass.
 */
package com.pelralia.taldania.ui.agent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgentDeviceGatewayDetailBaseInfoFragment : Hilt_AgentDeviceGatewayDetailBaseInfoFragment() {

  private val vm : GatewayDetailVM by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  override fun needParentObserveAndGetVM(): GatewayDetailVM = vm
}

/*
 * Holds the basic-info part of a gateway detail screen. It uses GatewayDetailVM scoped to the host
 * activity, so it shares one instance with the parent. needParentObserveAndGetVM returns that
 * instance for the parent to observe.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InstallRecordGatewayDetailBaseInfoFragment :
    Hilt_InstallRecordGatewayDetailBaseInfoFragment() {

    private val vm: GatewayDetailVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun needParentObserveAndGetVM(): GatewayDetailVM? {
        return vm
    }

}

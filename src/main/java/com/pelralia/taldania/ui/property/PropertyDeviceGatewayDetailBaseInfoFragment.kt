/*
 * Reuses the generic gateway base info fragment, supplying the activity-scoped GatewayDetailVM.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.ui.common.GatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM

class PropertyDeviceGatewayDetailBaseInfoFragment : GatewayDetailBaseInfoFragment(){

    /**
     * Shared with the host activity and its other fragments.
     */
    private val vm: GatewayDetailVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Hands the parent class that shared instance.
     */
    override fun needParentObserveAndGetVM(): GatewayDetailVM {
        return vm
    }

}

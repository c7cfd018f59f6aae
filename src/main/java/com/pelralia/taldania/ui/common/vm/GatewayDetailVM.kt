/*
 * Fetches a gateway's detail and deletes a gateway, both keyed by the id field, which must be set
 * before either call.
 */
package com.pelralia.taldania.ui.common.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.deviceManager.GatewayDetailVo
import com.pelralia.taldania.model.vo.deviceManager.convertGatewayDetailPoToVo
import javax.inject.Inject

class GatewayDetailVM @Inject constructor(
    private val deviceBuz: DeviceBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {

    var id: String? = null

    val gatewayDetailVoLiveData = MutableLiveData<GatewayDetailVo>()

    val communicationCodeLiveData = MutableLiveData<String>()

    val deleteGatewayEventLiveData = MutableLiveData<Event<Unit>>()

    fun getGatewayDetail() {
        doLaunch {
            gatewayDetailVoLiveData.value = convertGatewayDetailPoToVo(deviceBuz.gatewayDetail(id))
        }
    }

    fun deleteGateway() {
        doLaunch {
            // A null id is sent as an empty string here, whereas getGatewayDetail passes null
            // through unchanged.
            landlordBuz.landlordDelGateway(id ?: "")
            // Posted only after the delete call returns, so observers react to a completed
            // deletion.
            deleteGatewayEventLiveData.value = Event(Unit)
        }
    }
}

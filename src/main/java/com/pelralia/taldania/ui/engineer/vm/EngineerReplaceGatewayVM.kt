/*
 * Drives a gateway-replacement screen. It scans an old and a new gateway by communication code,
 * publishes each result as a view object, then asks the device layer to swap them. The scan
 * methods and changeGateway share the old and new LiveData fields, so changeGateway reuses earlier
 * scans and rescans only a side whose value is still null. newGatewayName is read when
 * changeGateway runs, so set it beforehand for a name to be sent.
 */
package com.pelralia.taldania.ui.engineer.vm

import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.model.vo.deviceManager.GatewayScanVo
import com.pelralia.taldania.model.vo.deviceManager.convertGatewayScanPoToVo
import javax.inject.Inject

class EngineerReplaceGatewayVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz,
    private val deviceBuz: DeviceBuz
) : BaseViewModel() {
    val oldGatewayInfoLiveData = MutableLiveData<GatewayScanVo>()
    val newGatewayInfoLiveData = MutableLiveData<GatewayScanVo>()
    val changeResultEventLiveData = MutableLiveData<Event<Unit>>()
    var newGatewayName: String? = null

    /**
     * A null code is scanned as an empty string. With showDialog false the loader is not shown,
     * but the coroutine still posts Event(false) afterwards.
     */
    fun getOldGatewayInfo(communicationCode: String?, showDialog: Boolean = true) {
        if (showDialog) {
            loadingLiveData.value = Event(true)
        }
        launch {
            val resPo = communitySelectBuz.gatewayScan(communicationCode ?: "")
            oldGatewayInfoLiveData.value = convertGatewayScanPoToVo(resPo)
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * Same flow as getOldGatewayInfo, but the result goes to newGatewayInfoLiveData.
     */
    fun getNewGatewayInfo(communicationCode: String?, showDialog: Boolean = true) {
        if (showDialog) {
            loadingLiveData.value = Event(true)
        }
        launch {
            val resPo = communitySelectBuz.gatewayScan(communicationCode ?: "")
            newGatewayInfoLiveData.value = convertGatewayScanPoToVo(resPo)
            loadingLiveData.value = Event(false)
        }
    }

    fun changeGateway(oldCommunicationCode: String?, newCommunicationCode: String?) {
        loadingLiveData.value = Event(true)
        launch {
            //确认网关信息获取成功，否则再次获取
            if (oldCommunicationCode != null && newCommunicationCode != null) {
                if (newGatewayInfoLiveData.value == null) {
                    val resPo = communitySelectBuz.gatewayScan(newCommunicationCode)
                    newGatewayInfoLiveData.value = convertGatewayScanPoToVo(resPo)
                }
                if (oldGatewayInfoLiveData.value == null) {
                    val resPo = communitySelectBuz.gatewayScan(oldCommunicationCode)
                    oldGatewayInfoLiveData.value = convertGatewayScanPoToVo(resPo)
                }
            }
            deviceBuz.changeGateway(
                oldGatewayInfoLiveData.value?.gatewayCode,
                newGatewayInfoLiveData.value?.gatewayCode,
                newGatewayName
            )
            loadingLiveData.value = Event(false)
            // Fires with no payload after deviceBuz.changeGateway returns and the loader has been
            // cleared.
            changeResultEventLiveData.value = Event(Unit)
        }
    }
}

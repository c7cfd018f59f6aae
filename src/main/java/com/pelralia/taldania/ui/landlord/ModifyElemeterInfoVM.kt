/*
 * Holds the editable fields of an electric meter and saves them through LandlordBuz. initData
 * copies an ElectricmaterDetailVo into plain vars and LiveData, then fires Event(Unit) signals so
 * the screen can refresh each part; the screen edits the vars afterwards. getGatewayInfo resolves
 * a gateway name and id from gatewayImei through CommunitySelectBuz. modifyElemeterInfo repeats
 * that lookup when needed and then sends the update, so initData must run first or elemeterId
 * stays null.
 */
package com.pelralia.taldania.ui.landlord

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.deviceManager.ElectricmaterDetailVo
import com.pelralia.taldania.model.vo.deviceManager.convertGatewayScanPoToVo

import javax.inject.Inject

class ModifyElemeterInfoVM @Inject constructor(
    private val communitySelectBuz: CommunitySelectBuz,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {

    /**
     * Set only by initData and sent as the meter id in the update call.
     */
    private var elemeterId: String? = null
    var elemeterName: String? = null
    var gatewayId: String? = null
    var gatewayImei: String? = null
    var transformerRateValue: String? = null

    var alarm1Value: String? = null
    var alarm2Value: String? = null
    var creditValue: String? = null
    var overloadValue: String? = null
    var supportBreakGate1: Boolean? = null
    var preparePayValue:String? = null
    var elemeterCodeLiveData = MutableLiveData<String>()
    val elemeterNameEventLiveData = MutableLiveData<Event<Unit>>()
    var modelNamLiveData = MutableLiveData<String>()
    val transformerRateEventLiveData = MutableLiveData<Event<Unit>>()
    val gatewayImeiEventLiveData = MutableLiveData<Event<Unit>>()
    val gatewayNameLiveData = MutableLiveData<String>()
    /**
     * Defaults to empty so the "direct" comparison in modifyElemeterInfo still works when the
     * detail has no product type.
     */
    var productType1:String = ""
    val hideGatewayUiEventLiveData = MutableLiveData<Event<Unit>>()
    val modifyResultEventLiveData =MutableLiveData<Event<Unit>>()
    val preparePayEventLiveData = MutableLiveData<Event<Unit>>()
    fun initData(electricmaterDetail: ElectricmaterDetailVo?) {
        // A null detail leaves every field at its previous value and fires no events.
        electricmaterDetail?.let {
            // 获取电表id
            elemeterId = it.id
            // 设置电表编码
            elemeterCodeLiveData.value = it.code
            // 获取电表名称
            elemeterName = it.name
            elemeterNameEventLiveData.value = Event(Unit)
            // 设置电表型号
            modelNamLiveData.value = it.productName
            // Fired before transformerRateValue is assigned below, so an observer that reads the
            // var at once still sees its earlier value.
            transformerRateEventLiveData.value = Event(Unit)
            // 互感器比
            transformerRateValue = it.transformerRate?.toString()
            preparePayValue = it.preparePay
            alarm1Value = it.alarm1
            alarm2Value = it.alarm2
            creditValue = it.credit
            overloadValue = it.overload
            supportBreakGate1 = it.supportBreakGate
            preparePayEventLiveData.value = Event(Unit)
            // When the detail has no gateway code, the screen is told to hide its gateway part; a
            // present code needs no action.
            it.gatewayCode?.let {

            } ?: kotlin.run {
                hideGatewayUiEventLiveData.value = Event(Unit)
            }
            gatewayImei = it.gatewayCommunicationCode
            gatewayId = it.gaetwayId
            gatewayImeiEventLiveData.value = Event(Unit)
            gatewayNameLiveData.value = it.gatewayName
            productType1 = it.productType ?: ""
        }
    }

    /**
     * 通过imei获取网关信息
     */
    fun getGatewayInfo() {
        doLaunch {
            // A null IMEI is sent as an empty string; the returned gateway replaces both the shown
            // name and the id used when saving.
            convertGatewayScanPoToVo(communitySelectBuz.gatewayScan(gatewayImei ?: "")).let {
                gatewayNameLiveData.value = it.gatewayName
                gatewayId = it.gatewayId
            }
        }
    }
    /**
     * 保存电表修改信息
     */
    fun modifyElemeterInfo() {
        doLaunch {
            // 如果没有网关id，但是有网关imei，去获取网关id
            if (gatewayId == null && gatewayImei != null && productType1 != "direct") {
                convertGatewayScanPoToVo(communitySelectBuz.gatewayScan(gatewayImei ?: "")).let {
                    gatewayNameLiveData.value = it.gatewayName
                    gatewayId = it.gatewayId
                }
            }
            // 保存电表
            landlordBuz.landlordUpdateElemeter(
                elemeterId,
                elemeterName,
                gatewayId,
                transformerRateValue,
                alarm1Value,
                alarm2Value,
                creditValue,
                overloadValue
            )
            // Reached only after the update call returns without throwing, so the screen is
            // signalled only on a completed save.
            modifyResultEventLiveData.value = Event(Unit)
        }
    }
}

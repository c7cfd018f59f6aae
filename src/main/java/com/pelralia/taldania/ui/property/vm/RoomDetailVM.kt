/*
 * Loads one room's detail and its electricity meter detail, from the landlord or the property
 * service depending on `type`, and publishes them through LiveData. It also drives break-gate and
 * restore commands whose outcome arrives over MQTT. `getRoomDetail` fills `detailVoListData`,
 * whose `deviceId` is later read by `getDeviceDetail` (landlord path), `breakGate`, `beNormal` and
 * `deleteElemeter`. `getDeviceDetail` fills `roomDeviceDetailLiveData` and subscribes to the
 * gateway upstream topic. The MQTT receiver, registered for the ViewModel's whole life, matches
 * incoming messages against that same meter detail.
 */
package com.pelralia.taldania.ui.property.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.parseRoomPayMode
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.pelralia.taldania.model.vo.NetDetailVo
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomDetailVo
import com.pelralia.taldania.model.vo.RoomElemeterDetailVo
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.SwitchCmdVo
import com.pelralia.taldania.model.vo.convertLandlordRoomDetailPoToVo
import com.pelralia.taldania.model.vo.convertLandlordRoomElemeterDetailPoToVo
import com.pelralia.taldania.model.vo.convertPropertyRoomDetailPoToVo
import com.pelralia.taldania.model.vo.convertPropertyRoomElemeterDetailPoToVo
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.SwitchCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RoomDetailVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val landlordBuz: LandlordBuz,
    private val accoutBuz: AccountBuz,
    private val deviceBuz: DeviceBuz,
    private val mqttManager: ICMqttManager,
    private val mqttParser: MqttParser,
) : BaseViewModel() {
    var communityId: String? = null
    var roomId: String? = null
    val detailVoListData: MutableLiveData<RoomDetailVo> = MutableLiveData()
    val roomDeviceDetailLiveData: MutableLiveData<RoomElemeterDetailVo> = MutableLiveData()
    val breakGatewayEventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val breakGatewayShowLiveData: MutableLiveData<Event<SwitchCmdVo>> = MutableLiveData()
    val breakGatewayHintEventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val deleteRoomEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val deleteElemeterEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val hideProtectSchemeEventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Only 0 and 1 are matched in the `when` blocks, so any other value makes the load methods
     * fetch nothing.
     */
    var type = 1 // 0:房东；1：物业
    val netLiveData = MutableLiveData<NetDetailVo>()
    /**
     * The topic filter mirrors the subscription in getDeviceDetail. Direct meters use their own
     * code with "1", other meters use the gateway communication code. Before the meter detail is
     * loaded, the expected topic is built from an empty string.
     */
    private val mqttReceiver =
        ICMqttReceiver { topic, message: String ->
            // 根据roomElemeterDetailLiveData 中的productType判断是否是断直连
            if (roomDeviceDetailLiveData.value?.productType ?: "" == "direct"){
                if (topic != getGatewayUpTopic(roomDeviceDetailLiveData.value?.code ?: "","1")){
                    return@ICMqttReceiver
                }
            }else{
                if (topic != getGatewayUpTopic(roomDeviceDetailLiveData.value?.gatewayCommunicationCode ?: ""))
                    return@ICMqttReceiver
            }
            // Non-switch messages are only logged.
            val cmd = mqttParser.parse(message)
            if (cmd is SwitchCMD) {
                // Drops replies whose child is not contained in the meter code, and drops every
                // reply while the code is still null.
                if (roomDeviceDetailLiveData.value?.code?.contains(cmd.child) != true) return@ICMqttReceiver
                // Only successful commands change meterState: CLOSED maps to "normal" and
                // BREAK_GATE maps to "break_gate". Other control codes leave the state as it was.
                if (cmd.success) {
                    when(cmd.controlCode){
                        ControlCodeStatus.CLOSED ->{ // 正常
                            roomDeviceDetailLiveData.value?.meterState = "normal"
                            // The VO is mutated in place, so reassigning the same object is what
                            // notifies observers.
                            roomDeviceDetailLiveData.value = roomDeviceDetailLiveData.value
                        }
                        ControlCodeStatus.BREAK_GATE ->{// 断闸
                            roomDeviceDetailLiveData.value?.meterState = "break_gate"
                            roomDeviceDetailLiveData.value = roomDeviceDetailLiveData.value
                        }
                        else -> {}
                    }
                }
                // Both events fire even for a failed command. The failed SwitchCMD is passed along
                // so the UI can close the pending progress and show the outcome.
                breakGatewayHintEventLiveData.value = Event(true)
                breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,cmd))
            }
            Logger.d(message)
        }

    init {
        // Paired with unRegister in onCleared. Messages are ignored until getDeviceDetail has
        // loaded a matching meter.
        mqttManager.register(mqttReceiver)
    }

    fun getRoomDetail() {
        loadingLiveData.value = Event(true)
        // On failure only the loading indicator is cleared; detailVoListData keeps its previous
        // value.
        viewModelScope.launch(CoroutineExceptionHandler { _, t ->
            loadingLiveData.value = Event(false)
        }) {
            when (type) {
                0 -> {
                    detailVoListData.value = convertLandlordRoomDetailPoToVo(landlordBuz.landlordRoomDetailRoom(roomId))
                }
                1 -> {
                    detailVoListData.value = convertPropertyRoomDetailPoToVo(propertyBuz.propertyRoomDetail(roomId))
                }
            }
            // The pay mode is derived from the device and room payment types together; a null type
            // is passed as an empty string.
            val payMode = parseRoomPayMode(detailVoListData.value?.devicePaymentType ?: "", detailVoListData.value?.roomPaymentType ?: "")
            // The protection scheme is hidden either in PAY mode or when the device alone is
            // prepaid.
            hideProtectSchemeEventLiveData.value = Event(payMode == RoomPayMode.PAY || detailVoListData.value?.devicePaymentType == PaidType.PREPAID.value )
            loadingLiveData.value = Event(false)
        }
    }

    /**
     * Call after getRoomDetail: the landlord branch passes detailVoListData's deviceId, which is
     * null until the room is loaded.
     */
    fun getDeviceDetail() {
        doLaunch {
            when (type) {
                0 -> {
                    val po = landlordBuz.landlordRoomDetailElectricMeter(detailVoListData.value?.deviceId, roomId)
                    roomDeviceDetailLiveData.value = convertLandlordRoomElemeterDetailPoToVo(po)
                }

                1 -> {
                    val po = propertyBuz.propertyRoomElemeterDetail(roomId)
                    roomDeviceDetailLiveData.value = convertPropertyRoomElemeterDetailPoToVo(po)
                }
            }
            // Subscription happens only after the meter VO is set, using the same topic choice the
            // receiver checks. No topic is subscribed when the needed code is null.
            if (roomDeviceDetailLiveData.value?.productType ?: "" == "direct"){
                roomDeviceDetailLiveData.value?.code?.let {
                    mqttManager.subscribeKt(getGatewayUpTopic(it,"1"), 1)
                }
            }else{
                roomDeviceDetailLiveData.value?.gatewayCommunicationCode?.let {
                    mqttManager.subscribeKt(getGatewayUpTopic(it), 1)
                }
            }
        }
    }

    // 点击断闸,保护
    fun breakGate(password: String) {
        // Progress opens before the request. The error lambda closes it with a null command if the
        // call throws.
        breakGatewayShowLiveData.value = Event(SwitchCmdVo(true))
        launchWithErrorfunc({ breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,null))}){
            val requestResult = deviceBuz.appBreakGate(
                detailVoListData.value?.deviceId, roomDeviceDetailLiveData.value?.meterState != "break_gate", password
            )
            // A false result closes the progress at once. A true result leaves it open until the
            // MQTT reply reaches the receiver, which closes it. A null result also leaves it open.
            if (requestResult != null) {
                if (!requestResult) breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,null))
            }
        }
    }

    // 点击 恢复正常
    fun beNormal(password: String) {
        // Progress opens before the request, and the error lambda closes it with a null command if
        // the call throws.
        breakGatewayShowLiveData.value = Event(SwitchCmdVo(true))
        launchWithErrorfunc({ breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,null))}){
            val beNormal = deviceBuz.appBeNormal(detailVoListData.value?.deviceId, password)
            detailVoListData.value?.let{
                // A prepaid room on a postpaid device gets no MQTT reply to wait for. A NORMAL
                // SwitchCMD carrying the request result is built locally to close the progress and
                // show the hint, and the generic handling below is skipped.
                if (it.roomPaymentType == PaidType.PREPAID.value && it.devicePaymentType == PaidType.POST_PAID.value) {
                    if (beNormal != null) {
                        breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,SwitchCMD("", "", beNormal, ControlCodeStatus.NORMAL)))
                        breakGatewayHintEventLiveData.value = Event(true)
                    }
                    return@launchWithErrorfunc
                }
            }
            // Outside that case a true result waits for the MQTT reply, like breakGate.
            if (beNormal != null) {
                if (!beNormal) {
                    breakGatewayShowLiveData.value = Event(SwitchCmdVo(false,null))
                }
            }

        }
    }

    fun deleteRoom() {
        doLaunch {
            // A null roomId is sent as an empty string. The event is posted only after the call
            // returns.
            landlordBuz.deleteRoom(roomId ?: "")
            deleteRoomEventLiveData.value = Event(Unit)
        }
    }

    fun deleteElemeter() {
        doLaunch {
            // Uses the deviceId from the room detail, not from the meter detail.
            landlordBuz.landlordDelElemeter(detailVoListData.value?.deviceId)
            deleteElemeterEventLiveData.value = Event(Unit)
        }
    }

    fun isLandlord(): Boolean {
        return accoutBuz.judgeRole() == Role.LANDLORD
    }

    override fun onCleared() {
        super.onCleared()
        // Chooses the topic from the meter VO as it is at clear time, matching getDeviceDetail's
        // choice. The unsubscribe result is ignored by the empty callbacks.
        if (roomDeviceDetailLiveData.value?.productType ?: "" == "direct") {
            roomDeviceDetailLiveData.value?.code?.let {
                mqttManager.unsubscribe(
                    getGatewayUpTopic(it,"1"),
                    object : ICMqttCallback {
                        override fun onSucceed() {}
                        override fun onFailure(cMqttException: CMqttException?) {}
                    })
            }
        } else {
            roomDeviceDetailLiveData.value?.gatewayCommunicationCode?.let {
                mqttManager.unsubscribe(
                    getGatewayUpTopic(it),
                    object : ICMqttCallback {
                        override fun onSucceed() {}
                        override fun onFailure(cMqttException: CMqttException?) {}
                    })
            }
        }
        // Unregistering last stops the receiver from touching LiveData after the ViewModel is
        // cleared.
        mqttManager.unRegister(mqttReceiver)
    }

    // ====  租户网络
    fun netDetail(id: String) {
        doLaunch {
            // The service result is published as is.
            netLiveData.value = deviceBuz.netDetail(id)
        }
    }


    fun addNet(name: String, deviceCode: String, ssid: String, mac: String) {
        doLaunch {
            // Nothing is posted on success, so observers learn of the addition only by reloading.
            deviceBuz.addNet(name, deviceCode, ssid, mac)
        }
    }


}

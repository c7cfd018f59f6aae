/*
 * Backs an electricity meter detail screen: it loads the meter detail and decides from its pay
 * mode whether to hide the protect scheme. It then subscribes to a gateway up-topic over MQTT and
 * turns switch replies on that topic into state updates and one-shot events. Usage lists are
 * fetched per time granularity and cached by tab position. deviceId must be set before any load.
 * startMqtt registers the receiver, getElectricDetail subscribes once the detail has loaded, and
 * onCleared unsubscribes and unregisters.
 */
package com.pelralia.taldania.ui.common.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelralia.taldania.app.parseRoomPayMode
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.pelralia.taldania.model.vo.NetDetailVo
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.SwitchCmdVo
import com.pelralia.taldania.model.vo.TimeGranularity
import com.pelralia.taldania.model.vo.deviceManager.ElectricUsedVo
import com.pelralia.taldania.model.vo.deviceManager.convertElectricUsedPoToVo
import com.pelralia.taldania.model.vo.deviceManager.ElectricmaterDetailVo
import com.pelralia.taldania.model.vo.deviceManager.convertElectricmaterDetailPoToVo
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.SwitchCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.orhanobut.logger.Logger
import java.util.ArrayList
import javax.inject.Inject

class ElectricityMeterDetailVM @Inject constructor(
    private val deviceBuz: DeviceBuz,
    private val mqttManager: ICMqttManager,
    private val mqttParser: MqttParser,
    private val landlordBuz: LandlordBuz
) : BaseViewModel() {

    /**
     * Tab index: 0, 1 and 2 map to DAY, MONTH and YEAR granularity in getElectricUsed, and any
     * other value makes it return without a request.
     */
    var pos = 0

    /**
     * Passed unchanged to the DeviceBuz calls, while deleteElemeter sends "" when it is null.
     */
    var deviceId: String? = null

    /**
     * The MQTT receiver changes meterState on this same object and sets it again so that observers
     * see the change.
     */
    val electricDetailVoLiveData = MutableLiveData<ElectricmaterDetailVo>()
    val electricUsedVoLiveData = MutableLiveData<ArrayList<ElectricUsedVo>?>()

    //往返脉冲开关
    val breakGatewayEventLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Carries SwitchCmdVo(true) while a break-gate request is pending and SwitchCmdVo(false, cmd
     * or null) when it ends, either by an MQTT reply or by a failed request.
     */
    val breakGatewayShowLiveData = MutableLiveData<Event<SwitchCmdVo>>()
    val breakGatewayHintEventLiveData = MutableLiveData<Event<Boolean>>()

    val deleteElemeterEventLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Holds false only when the pay mode parses to CHARGE, and true for every other mode.
     */
    val hideProtectSchemeEventLiveData = MutableLiveData<Event<Boolean>>()

    val netLiveData = MutableLiveData<NetDetailVo>()


    /**
     * mqtt订阅
     */
    private var mqttReceiver: ICMqttReceiver = ICMqttReceiver { topic, message ->
        val productType = electricDetailVoLiveData.value?.productType ?: ""
        // Direct meters listen on a topic built from the meter code with "1", and all other meters
        // listen on one built from gatewayCommunicationCode. productType is read again for each
        // message, so the branch follows the latest detail.
        if (productType == "direct") {
            Log.e("topic", topic)
            // Messages on any other topic are ignored, including when the detail has not loaded
            // yet.
            if (getGatewayUpTopic(electricDetailVoLiveData.value?.code ?: "", "1") == topic) {
                Log.e("msg-----", message)
                // Only SwitchCMD results are acted on, and other parse results fall through
                // silently.
                when (val cmd = mqttParser.parse(message)) {
                    is SwitchCMD -> {
                        // The reply's child must be a substring of the meter code, for example
                        // child "1234" matches code "A1234", so replies meant for other meters are
                        // dropped.
                        val contain =
                            (electricDetailVoLiveData.value != null &&
                                    electricDetailVoLiveData.value?.code?.contains(cmd.child) == true)
                        if (contain) {
                            // meterState changes only on success, but the hint and show events
                            // below fire for failed replies too.
                            if (cmd.success) {
                                val code = cmd.controlCode
                                when (code) {
                                    //闭合
                                    ControlCodeStatus.CLOSED -> {
                                        try {
                                            electricDetailVoLiveData.value?.meterState =
                                                "normal"
                                            // Setting the same mutated instance is what
                                            // re-notifies observers, because the object reference
                                            // does not change.
                                            electricDetailVoLiveData.setValue(electricDetailVoLiveData.value)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    //拉闸
                                    ControlCodeStatus.BREAK_GATE -> {
                                        try {
                                            electricDetailVoLiveData.value?.meterState =
                                                "break_gate"
                                            electricDetailVoLiveData.setValue(electricDetailVoLiveData.value)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            // Ends the pending state that breakGate opened and passes the parsed
                            // reply to the UI.
                            breakGatewayHintEventLiveData.value = Event(true)
                            breakGatewayShowLiveData.value = Event(SwitchCmdVo(false, cmd))
                        }
                    }
                }
                Logger.d(message)
            }
        } else {
            // Same handling as the direct branch, but the topic comes from the gateway
            // communication code without the "1" argument.
            val gatewayUpTopic = getGatewayUpTopic(electricDetailVoLiveData.value?.gatewayCommunicationCode ?: "")
            if (gatewayUpTopic == topic) {
                Log.e("msg-----", message)
                val baseCmd = mqttParser.parse(message)
                when (baseCmd) {
                    is SwitchCMD -> {
                        // Uses the same substring match on child as the direct branch.
                        val contain =
                            (electricDetailVoLiveData.value != null &&
                                    (electricDetailVoLiveData.value?.code?.contains(baseCmd.child) == true))
                        if (contain) {
                            if (baseCmd.success) {
                                when (baseCmd.controlCode) {
                                    //闭合
                                    ControlCodeStatus.CLOSED -> {
                                        try {
                                            electricDetailVoLiveData.value?.meterState =
                                                "normal"
                                            electricDetailVoLiveData.setValue(electricDetailVoLiveData.value)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    //拉闸
                                    ControlCodeStatus.BREAK_GATE -> {
                                        try {
                                            electricDetailVoLiveData.value?.meterState =
                                                "break_gate"
                                            electricDetailVoLiveData.setValue(electricDetailVoLiveData.value)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            // Fires whenever the meter matched, whatever the success flag was.
                            breakGatewayHintEventLiveData.value = Event(true)
                            breakGatewayShowLiveData.value = Event(SwitchCmdVo(false, baseCmd))
                        }
                    }
                }
                Logger.d(message)
            }
        }
    }

    //开启mqtt订阅
    fun startMqtt() {
        // Subscribing happens separately in getElectricDetail, so messages arrive only after both
        // calls.
        mqttManager.register(mqttReceiver)
    }


    //拉闸跳合闸
    fun breakGate(password: String) {
        // Shows the waiting state before the request, and the error handler clears it with
        // SwitchCmdVo(false, null).
        breakGatewayShowLiveData.value = Event(SwitchCmdVo(true))
        launchWithErrorfunc({ error ->
            breakGatewayShowLiveData.value = Event(SwitchCmdVo(false, null))
        }, {
            // The flag is true unless meterState is currently "break_gate", so "normal" or a
            // missing detail gives true and "break_gate" gives false.
            val ec = deviceBuz.appBreakGate(
                deviceId,
                electricDetailVoLiveData.value?.meterState != "break_gate",
                password
            )
            // A null result emits nothing, and the switch outcome itself arrives later through the
            // MQTT receiver.
            ec?.apply {
                breakGatewayEventLiveData.value = Event(ec)
            }
        })
    }

    //网络详情
    fun netDetail(id: String) {
        // The network detail replaces netLiveData whole.
        doLaunch {
            val net = deviceBuz.netDetail(id)
            netLiveData.value = net
        }
    }

    //添加网络
    fun addNet(name: String, deviceCode: String, ssid: String, mac: String) {
        // The result is not kept or emitted.
        doLaunch {
            deviceBuz.addNet(name, deviceCode, ssid, mac)
        }
    }

    //获取电表详情
    fun getElectricDetail() {
        doLaunch {
            // Replaces the detail object, so the receiver's later in-place edits apply to this new
            // instance.
            electricDetailVoLiveData.value =
                convertElectricmaterDetailPoToVo(deviceBuz.electricDetail(deviceId))
            //判断房间付费模式
            electricDetailVoLiveData.value?.apply {
                // Null payment types are passed as "", and only CHARGE shows the protect scheme.
                val pm = parseRoomPayMode(
                    devicePaymentType ?: "",
                    roomPaymentType ?: ""
                )
                if (pm == RoomPayMode.CHARGE) {
                    hideProtectSchemeEventLiveData.value = Event(false)
                } else {
                    hideProtectSchemeEventLiveData.value = Event(true)
                }
            }
            electricDetailVoLiveData.value?.apply {
                // Subscribes at QoS 1 only if the meter supports break gate and MQTT is connected
                // at load time, and no retry is made if it is not connected.
                if (supportBreakGate == true && mqttManager.isConnect()) {
                    if (electricDetailVoLiveData.value?.productType == "direct") {
                        code?.let {
                            mqttManager.subscribeKt(getGatewayUpTopic(it, "1"), 1)
                        }
                    } else {
                        gatewayCommunicationCode?.let {
                            mqttManager.subscribeKt(
                                getGatewayUpTopic(it),
                                1
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-tab caches that last for the life of the ViewModel, and nothing here clears them.
     */
    var weekElectricUsedVos: ArrayList<ElectricUsedVo>? = null
    var monthElectricUsedVos: ArrayList<ElectricUsedVo>? = null
    var yearElectricUsedVos: ArrayList<ElectricUsedVo>? = null

    //电能使用详情
    fun getElectricUsed() {
        // A cached list is published at once and no request is made.
        if (pos == 0 && weekElectricUsedVos != null) {
            electricUsedVoLiveData.value = weekElectricUsedVos
            return
        } else if (pos == 1 && monthElectricUsedVos != null) {
            electricUsedVoLiveData.value = monthElectricUsedVos
            return
        } else if (pos == 2 && yearElectricUsedVos != null) {
            electricUsedVoLiveData.value = yearElectricUsedVos
            return
        } else if (pos !in 0..2) {
            return
        }
        val g = when (pos) {
            0 -> TimeGranularity.DAY
            1 -> TimeGranularity.MONTH
            2 -> TimeGranularity.YEAR
            else -> TimeGranularity.START
        }
        // Keeps the position the request was made for, so that a reply arriving after a tab switch
        // can be matched to its tab.
        val p = pos
        launch {
            val electricUsedVos =
                convertElectricUsedPoToVo(deviceBuz.electricUsed(deviceId, g.value))
            // For example, a month request (p = 1) answered after the user moved to tab 0 is
            // cached but not shown.
            if (pos == p) electricUsedVoLiveData.value = electricUsedVos
            // The list is cached under pos as it stood when the request was made.
            when (p) {
                0 -> weekElectricUsedVos = electricUsedVos
                1 -> monthElectricUsedVos = electricUsedVos
                2 -> yearElectricUsedVos = electricUsedVos
            }
        }

    }

    //删除电表
    fun deleteElemeter() {
        // The delete event is emitted only after landlordDelElemeter returns.
        doLaunch {
            landlordBuz.landlordDelElemeter(deviceId ?: "")
            deleteElemeterEventLiveData.value = Event(Unit)
        }
    }


    /**
     * The topic choice here mirrors getElectricDetail. Unsubscribe is attempted even if no
     * subscription was made, for example when break gate is unsupported.
     */
    override fun onCleared() {
        super.onCleared()
        Log.e("unscrible", "topic")
        // Topics are unsubscribed when a gateway communication code exists, or for direct meters
        // with a meter code, whose topic uses the meter code instead.
        if (electricDetailVoLiveData.value?.gatewayCommunicationCode != null ||
            (electricDetailVoLiveData.value?.productType == "direct" && electricDetailVoLiveData.value?.code != null)) {
            // Elvis binds tighter than ==, so a null productType compares as "" and takes the
            // gateway branch.
            if (electricDetailVoLiveData.value?.productType ?: "" == "direct") {
                mqttManager.unsubscribe(
                    getGatewayUpTopic(
                        electricDetailVoLiveData.value?.code ?: "",
                        "1"
                    ), object : ICMqttCallback {
                        // Failures are ignored, and nothing is retried.
                        override fun onFailure(cMqttException: CMqttException?) {
                        }

                        override fun onSucceed() {
                        }

                    })
            } else {
                mqttManager.unsubscribe(
                    getGatewayUpTopic(electricDetailVoLiveData.value?.gatewayCommunicationCode ?: ""),
                    object : ICMqttCallback {
                        override fun onFailure(cMqttException: CMqttException?) {
                        }

                        override fun onSucceed() {
                        }

                    })
            }
        }
        // Runs in every case, so the receiver stops getting messages even when no topic was
        // unsubscribed.
        mqttManager.unRegister(mqttReceiver)
    }

}

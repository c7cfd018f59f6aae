/*
 * Backs a refund screen: it fetches chat tokens and keys, submits refunds, and loads today's
 * refundable count and maximum amount. readEle sends a device read request and starts a 15 second
 * timeout, while an MQTT receiver waits for the matching reply on the gateway up topic. A matching
 * reply cancels the timeout and, if a read is pending, reloads the refund figures for traNo.
 * productType, deviceCode, gatewayCommunicationCode, deviceId and traNo must be set before
 * subscribeMq and readEle are called. The receiver is registered at construction and unregistered
 * in onCleared.
 */
package com.pelralia.taldania.ui.user.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.OrdinaryReadCMD
import com.pelralia.taldania.utils.ReadCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UserApplyRefundVM @Inject constructor(
    private val userBuz: UserBuz,
    private val accountBuz: AccountBuz,
    private val mqttManager: ICMqttManager,
    private val mqttParser: MqttParser
) : BaseViewModel() {

    /**
     * Values reach the UI as strings through readErrorExceptionEvent; TIMEOUT is the only one.
     */
    enum class ReadError(val value: String) {
        TIMEOUT("TIMEOUT")
    }

    var cozeTokenResult = MutableLiveData<JsonObject>()
    var difyApiKey = MutableLiveData<Any>()

    val state = MutableLiveData<Event<Boolean>>()
    val countLiveData=MutableLiveData<String>()
    val refundMaxLiveData=MutableLiveData<String>()

    //设备id
    var deviceId: String? = null

    var productType: String? = null
    //设备拥有的网关code
    var gatewayCommunicationCode: String? = null
    //设备编码
    var deviceCode: String? = null

    val readErrorExceptionEvent = MutableLiveData<Event<String>>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True only while a readEle request awaits its reply, so only that reply reloads the refund
     * figures.
     */
    private var shouldReceiveReadCmdFlag = false

    /**
     * Used when a read reply arrives; a null value is sent as an empty string.
     */
    var traNo: String? = null

    fun getCozeToken() {
        doLaunch {
            cozeTokenResult.value = userBuz.getCozeToken()
        }
    }


    fun difyApiKey(){
        doLaunch {
            difyApiKey.value=userBuz.difyApiKey()
        }
    }

    /**
     * state is set only after userBuz.applyRefund returns.
     */
    fun applyRefund(transactionId: String, refundAmount: String) {
        doLaunch {
            userBuz.applyRefund(transactionId, refundAmount)
            state.value = Event(true)
        }
    }

    /**
     * The calls run in sequence, so refundMaxLiveData updates only after the count has loaded.
     */
    fun getCanRefundCount(tranNo: String) {
        doLaunch {
            countLiveData.value = userBuz.getTodayCanRefundCount()
            refundMaxLiveData.value=userBuz.refundMaxAmount(tranNo)
        }
    }

    /**
     * A "direct" product subscribes on deviceCode with the extra "1" argument, and any other type
     * subscribes on gatewayCommunicationCode; a null code means no subscription.
     */
    fun subscribeMq() {
        launch {
            if((productType?:"") == "direct"){
                deviceCode?.let {
                    val gatewayCommunicationCodeTopic = getGatewayUpTopic(it,"1")
                    mqttManager.subscribeKt(gatewayCommunicationCodeTopic, 1)
                }
            }else{
                gatewayCommunicationCode?.let {
                    val gatewayCommunicationCodeTopic = getGatewayUpTopic(it)
                    mqttManager.subscribeKt(gatewayCommunicationCodeTopic, 1)
                }
            }

        }
    }

    fun readEle() {
        loadingLiveData.value = Event(true)
        // On failure, the timeout is removed and the flag is cleared, so neither a late reply nor
        // the timeout acts after the error event.
        val handlerException = CoroutineExceptionHandler { _, exception ->
            handler.removeCallbacksAndMessages(null)
            shouldReceiveReadCmdFlag = false
            sendErrorEventAndEndLoading(exception)
        }
        viewModelScope.launch(handlerException) {
            // Set before readEle, so a reply that arrives before the request returns still counts.
            // If it throws, the exception handler clears the flag and the timeout.
            shouldReceiveReadCmdFlag = true
            // Report a timeout if no matching read reply arrives in time
            handler.postDelayed({
                // Fires after 15 * 1000 = 15000 ms; because the flag is cleared, a reply that
                // arrives later only removes callbacks and does not reload the figures.
                shouldReceiveReadCmdFlag = false
                loadingLiveData.value = Event(false)
                readErrorExceptionEvent.value = Event(ReadError.TIMEOUT.value)
            }, 15 * 1000)
            // A null deviceId is sent as an empty string.
            accountBuz.readEle(deviceId ?: "")
        }
    }

    /**
     * Picks the topic the same way subscribeMq does. A message counts only if its parsed command
     * is ReadCMD or OrdinaryReadCMD and its child is contained in deviceCode; with a null
     * deviceCode, the check gives null, which is not true, so the message is ignored.
     */
    private val mqttReceiver = ICMqttReceiver { topic, msg ->
        if((productType ?: "")  == "direct"){
            if (getGatewayUpTopic(deviceCode ?: "","1") == topic) {
                val cmd = mqttParser.parse(msg)
                if (cmd is ReadCMD || cmd is OrdinaryReadCMD) {
                    if (deviceCode?.contains(cmd.child) == true) {
                        Logger.d(msg)
                        if (shouldReceiveReadCmdFlag) {
                            getCanRefundCount(traNo?:"")
                        }
                        // Any matching reply removes every pending handler callback, including the
                        // timeout, even when no read was pending.
                        handler.removeCallbacksAndMessages(null)
                        shouldReceiveReadCmdFlag = false
                    }
                }
            }
        }else{
            if (getGatewayUpTopic(gatewayCommunicationCode ?: "") == topic) {
                val cmd = mqttParser.parse(msg)
                if (cmd is ReadCMD || cmd is OrdinaryReadCMD) {
                    if (deviceCode?.contains(cmd.child) == true) {
                        Logger.d(msg)
                        if (shouldReceiveReadCmdFlag) {
                            getCanRefundCount(traNo?:"")
                        }
                        handler.removeCallbacksAndMessages(null)
                        shouldReceiveReadCmdFlag = false
                    }
                }
            }
        }

    }

    /**
     * Registered for the ViewModel's whole life; onCleared unregisters it and drops any pending
     * timeout.
     */
    init {
        mqttManager.register(mqttReceiver)
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        mqttManager.unRegister(mqttReceiver)
        super.onCleared()
    }
}

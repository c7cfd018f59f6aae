/*
 * Pages a device's transaction history into LiveData and drives a refund flow, in which an HTTP
 * meter-read request is confirmed by an MQTT read reply that then triggers the refundable-amount
 * query. The caller fills in roomType, deviceId, deviceCode, gatewayCommunicationCode and
 * productType, then calls subscribeMq so the gateway up topic is subscribed. The receiver
 * registered in init filters messages by that same topic. readEle arms shouldReceiveReadCmdFlag
 * and a 15-second timeout, and a matching reply clears both and calls queryCanRefund if the flag
 * was still armed. onCleared unregisters the receiver and drops pending callbacks.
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
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.OrdinaryReadCMD
import com.pelralia.taldania.utils.ReadCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UserBalanceDetailVM @Inject constructor(
    private val userBuz: UserBuz,
    private val accountBuz: AccountBuz,
    private val mqttManager: ICMqttManager,
    private val mqttParser: MqttParser
) : BaseViewModel() {
    /**
     * Last loaded page number, where 0 means nothing is loaded yet, so the next request asks for
     * page 1.
     */
    val pageNum = MutableLiveData(0)
    val list = MutableLiveData(UserBillDeviceTransactionHistoryListVo(0, arrayListOf()))

    var roomType: String? = null
    var deviceId: String? = null
    var deviceCode: String? = null
    var gatewayCommunicationCode: String? = null
    var productType: String? = null

    private val handler = Handler(Looper.getMainLooper())
    val readErrorExceptionEvent = MutableLiveData<Event<String>>()
    private var shouldReceiveReadCmdFlag = false  // 当这个flag为true时，代表可执行queryCanRefund

    /**
     * 可以申请的退单列表
     */
    var queryCanRefundRes = MutableLiveData<JsonElement>()

    /**
     * 新的退单申请
     */
    var applyRefundNewRes = MutableLiveData<Any>()

    /**
     * Appends the next page: with pageNum at 2 it requests page 3, and only after success sets
     * pageNum to 3, replaces total and appends the items, so a failed request leaves pageNum
     * unchanged.
     */
    fun getList(
        date: String,
        roomId: String,
        roomType: RoomType,
        canRefund: Boolean? = null,
        pageSize: Int = 20,
    ) {
        doLaunch {
            val result = userBuz.getTransactionHistory(
                pageNum.value!! + 1,
                pageSize,
                date,
                roomId,
                roomType,
                canRefund
            )
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = result.total
            list.value!!.list.addAll(result.list)
            // Reassigns the same object because the in-place changes above do not notify observers
            // on their own.
            list.value = list.value
        }
    }

    fun refreshList(
        date: String,
        roomId: String,
        roomType: RoomType,
        canRefund: Boolean? = null,
        pageSize: Int = 20,
    ) {
        doLaunch {
            // The reset runs inside the coroutine just before the request, so page 1 is always the
            // one fetched.
            pageNum.value = 0
            list.value!!.total = 0
            list.value!!.list.clear()

            val result = userBuz.getTransactionHistory(
                pageNum.value!! + 1,
                pageSize,
                date,
                roomId,
                roomType,
                canRefund
            )
            pageNum.value = pageNum.value!! + 1
            list.value!!.total = result.total
            list.value!!.list.addAll(result.list)
            list.value = list.value
        }
    }

    // 查询可退款信息
    fun queryCanRefund() {
        doLaunch {
            // Does nothing when either roomType or deviceId is null.
            roomType?.run {
                deviceId?.run {
                    queryCanRefundRes.value = accountBuz.queryCanRefund(deviceId!!, roomType!!)
                }
            }
        }
    }

    // 退款申请
    fun applyRefundNew(body: JsonObject) {
        doLaunch {
            applyRefundNewRes.value = accountBuz.applyRefundNew(body)
        }
    }

    // 全局mqtt接收器
    private val mqttReceiver = ICMqttReceiver { mqttDidReceived, data ->
        if ((productType ?: "") == "direct") {
            // Direct products listen on the device-code topic with "1", and others on the
            // gateway-code topic. This choice must match subscribeMq, and a null code is compared
            // as "".
            if (mqttDidReceived != getGatewayUpTopic(deviceCode ?: "", "1"))
                return@ICMqttReceiver
        } else {
            if (mqttDidReceived != getGatewayUpTopic(gatewayCommunicationCode ?: ""))
                return@ICMqttReceiver
        }

        val cmd = mqttParser.parse(data)
        if (cmd is ReadCMD || cmd is OrdinaryReadCMD) {
            deviceCode?.run {
                // Substring check, which accepts the reply when deviceCode contains the command's
                // child value.
                if (contains(cmd.child)) {
                    // 收到读表指令
                    Logger.d(data)
                    // 执行queryCanRefund
                    if (shouldReceiveReadCmdFlag) {
                        // Runs only while readEle's request is armed, meaning no timeout or
                        // failure has cleared the flag yet.
                        queryCanRefund()
                    }

                    // Cancels the pending timeout for any matching read reply, even an unrequested
                    // one.
                    handler.removeCallbacksAndMessages(null)
                    shouldReceiveReadCmdFlag = false
                }
            }
        }
    }

    init {
        // The receiver stays registered for the ViewModel's whole lifetime, until onCleared.
        mqttManager.register(mqttReceiver)
    }

    override fun onCleared() {
        mqttManager.unRegister(mqttReceiver)
        super.onCleared()
        // Drops a pending timeout so it cannot post to LiveData after the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null)
    }

    // 普通订阅
    fun subscribeMq() {
        // Subscribes nothing when the code needed for the chosen topic is null.
        launch {
            if ((productType ?: "") == "direct") {
                if (deviceCode != null) {
                    mqttManager.subscribeKt(getGatewayUpTopic(deviceCode!!, "1"), 1)
                }
            } else {
                if (gatewayCommunicationCode != null) {
                    mqttManager.subscribeKt(getGatewayUpTopic(gatewayCommunicationCode!!), 1)
                }
            }
        }
    }

    // 读表，readEle 接口返回成功后 要等通过mqtt指令进行响应，15秒内未收到则超时
    fun readEle() {
        // Loading is ended here only by the timeout callback or the exception handler.
        loadingLiveData.value = Event(true)
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            handler.removeCallbacksAndMessages(null)
            shouldReceiveReadCmdFlag = false
            sendErrorEventAndEndLoading(throwable)
        }) {
            shouldReceiveReadCmdFlag = true
            // Armed before readEle, so a reply that arrives before the request returns still
            // counts; a failed readEle disarms it in the handler above. If no matching read reply
            // arrives within 15000 ms, the flag is dropped, loading ends and a timeout error is
            // emitted.
            handler.postDelayed({
                // Timeout path, which disarms the flag so a late reply no longer triggers
                // queryCanRefund.
                shouldReceiveReadCmdFlag = false
                loadingLiveData.value = Event(false)
                readErrorExceptionEvent.value = Event(UserApplyRefundVM.ReadError.TIMEOUT.value)
            }, 15000)
            // A null deviceId is sent as "".
            accountBuz.readEle(deviceId ?: "")
        }
    }
}

/*
 * Drives a landlord's offline payment screens: it loads a room's tenant detail, unit price and
 * conversion rate into LiveData, and records prepaid, postpaid and electricity-purchase payments.
 * Buying electricity takes two steps. buyPay asks for a meter read through the account API. The
 * purchase is recorded only when a matching read reply arrives on the MQTT topic that getDetail
 * subscribed to. shouldReceiveReadCmdFlag and a main-looper timeout gate that reply, so getDetail
 * with isPrepayElec set must run before buyPay to supply deviceId and the topic.
 */
package com.pelralia.taldania.ui.landlord.vm

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.MeterStatVo
import com.pelralia.taldania.model.vo.landlord.LandlordBillRoomDetailVo
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.OrdinaryReadCMD
import com.pelralia.taldania.utils.ReadCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LandlordRechargeVM @Inject constructor(
    private val landlordBuz: LandlordBuz,
    private val accountBuz: AccountBuz,
    private val mqttParser: MqttParser,
    private val mqttManager: ICMqttManager
) :
    BaseViewModel() {
    /**
     * Set by buyPay and read later by afterBuyPay, which runs from the MQTT receiver; they stay
     * null until buyPay is called.
     */
    private var roomId: String? = null
    private var amount: Float? = null
    private var electric: Float? = null

    val formLiveData = MutableLiveData<ArrayList<BaseFormVo>>()

    fun setForm(form: ArrayList<BaseFormVo>) {
        formLiveData.value = form
    }

    val payLiveData = MutableLiveData<Event<Boolean>>()
    fun prePay(roomId: String, amount: String) {
        doLaunch {
            landlordBuz.prePaidOfflinePay(roomId, amount)
            // Reached only if the pay call returns without throwing.
            payLiveData.value = Event(true)
        }
    }

    fun postPay(roomId: String) {
        doLaunch {
            landlordBuz.postPaidOfflinePay(roomId)
            payLiveData.value = Event(true)
        }
    }

    val transformRateLiveData = MutableLiveData<String?>()
    fun getTransformRate() {
        launchWithErrorfunc({}, {
            // deviceId comes from detailLiveData, so it is null until getDetail has loaded the
            // room.
            val rate = accountBuz.transformRate(detailLiveData.value?.deviceId)
            try {
                // A rate of "1" posts null, while "1.5" posts "1.5"; a null rate also posts null
                // because null != 1f. A non-numeric rate throws in toFloat and leaves the LiveData
                // unchanged.
                if (rate?.toFloat() != 1f) {
                    transformRateLiveData.value = rate
                } else {
                    transformRateLiveData.value = null
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    fun buyPay(roomId: String, amount: Float, electric: Float) {
        this.roomId = roomId
        this.amount = amount
        this.electric = electric
        loadingLiveData.value = Event(true)
        // If readEle throws, this handler cancels the pending timeout, closes the reply window and
        // reports the error.
        val handler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                this@LandlordRechargeVM.handler.removeCallbacksAndMessages(null)
                shouldReceiveReadCmdFlag = false
                sendErrorEventAndEndLoading(exception)
            }
        }
        viewModelScope.launch(handler) {
            // Set before readEle, so a reply that arrives before the request returns is acted on;
            // a failed readEle clears the flag and the timeout in the handler above.
            shouldReceiveReadCmdFlag = true
            // If no matching read reply arrives within 15 seconds, the window closes and loading
            // ends without recording any payment.
            this@LandlordRechargeVM.handler.postDelayed(Runnable {
                shouldReceiveReadCmdFlag = false
                loadingLiveData.value = Event(false)
            }, 15 * 1000)
            // An unloaded detail sends an empty device id.
            accountBuz.readEle(detailLiveData.value?.deviceId ?: "")
        }
    }

    private fun afterBuyPay() {
        doLaunch {
            // Falls back to "" and 0f when buyPay never stored values.
            landlordBuz.buyElecOfflinePay(
                roomId.orEmpty(),
                amount ?: 0f,
                electric ?: 0f
            )
            payLiveData.value = Event(true)
        }
    }

    val detailLiveData = MutableLiveData<LandlordBillRoomDetailVo>()
    fun getDetail(roomId: String, isPrepayElec: Boolean = false) {
        doLaunch {
            detailLiveData.value = landlordBuz.getRoomTenantDetail(roomId)
            //预购电的时候需要接受MQTT 数据
            if (isPrepayElec) {
                // For "direct" products the topic is built from deviceCode with "1", otherwise
                // from gatewayCommunicationCode. The receiver and onCleared repeat the same
                // choice, so their topics must match.
                if (detailLiveData.value?.productType.orEmpty() == "direct") {
                    detailLiveData.value?.deviceCode?.let {
                        mqttManager.subscribeKt(getGatewayUpTopic(it, "1"), 1)
                    }
                } else {
                    detailLiveData.value?.gatewayCommunicationCode?.let {
                        mqttManager.subscribeKt(getGatewayUpTopic(it), 1)
                    }
                }
            }
            // getTransformRate is called after detailLiveData is set, so it sees this room's
            // deviceId.
            unitPrice = accountBuz.getEleUnitPrice(roomId, Role.LANDLORD)
            getTransformRate()
        }
    }

    val calcLiveData = MutableLiveData<Float>()
    fun getBuyElectricCalc(roomId: String, amount: Float, moneyToElectric: Boolean) {
        launch {
            // The calculation result is converted to Float before it is posted.
            calcLiveData.value = landlordBuz.buyElecCalc(roomId, amount, moneyToElectric).toFloat()
        }
    }

    val statLiveData = MutableLiveData<MeterStatVo>()
    fun getBuyElectricStat(roomId: String) {
        doLaunch {
            statLiveData.value = landlordBuz.buyElecMeterStat(roomId)
        }
    }

    var unitPrice: Double? = null
    /**
     * Shared by buyPay, its timeout, its exception handler and the MQTT receiver. It is true only
     * between the start of a purchase and the first matching reply, the timeout or a failure.
     */
    private var shouldReceiveReadCmdFlag = false
    /**
     * Holds only the purchase timeout, so removeCallbacksAndMessages(null) cancels just that.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val mqttReceiver = ICMqttReceiver { topic, msg ->
        val topicSub =
            if (detailLiveData.value?.productType.orEmpty() == "direct") {
                getGatewayUpTopic(detailLiveData.value?.deviceCode.orEmpty(), "1")
            } else {
                getGatewayUpTopic(detailLiveData.value?.gatewayCommunicationCode.orEmpty())
            }
        if (topic == topicSub) {
            val any = mqttParser.parse(msg)
            if (any is ReadCMD || any is OrdinaryReadCMD) {
                // The reply's child must be a substring of deviceCode; for example, child "B2"
                // matches deviceCode "A1B2". Any other reply is ignored and leaves the timeout
                // running.
                if ((detailLiveData.value?.deviceCode?.contains(any.child) == true).not()
                ) return@ICMqttReceiver
                // A matching reply records the purchase only inside the window, but it always
                // cancels the timeout and closes the window.
                if (shouldReceiveReadCmdFlag) afterBuyPay()
                handler.removeCallbacksAndMessages(null)
                shouldReceiveReadCmdFlag = false
            }
        }
    }

    init {
        // Receives messages for every topic, so the filtering happens inside the receiver.
        mqttManager.register(mqttReceiver)
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes the topic that getDetail subscribed to, chosen by the same productType
        // rule. Both callbacks ignore the result.
        if (detailLiveData.value?.productType.orEmpty() == "direct") {
            detailLiveData.value?.let {
                it.deviceCode?.let { it1 ->
                    mqttManager.unsubscribe(getGatewayUpTopic(it1, "1"),
                        object : ICMqttCallback {
                            override fun onSucceed() {

                            }

                            override fun onFailure(cMqttException: CMqttException) {

                            }
                        })
                }
            }
        } else {
            detailLiveData.value?.let {
                it.gatewayCommunicationCode?.let { it1 ->
                    mqttManager.unsubscribe(getGatewayUpTopic(it1),
                        object : ICMqttCallback {
                            override fun onSucceed() {

                            }

                            override fun onFailure(cMqttException: CMqttException) {

                            }
                        })
                }
            }
        }
        mqttManager.unRegister(mqttReceiver)
        // Drops a pending timeout so it cannot update LiveData after the view model is cleared.
        handler.removeCallbacksAndMessages(null)
    }
}

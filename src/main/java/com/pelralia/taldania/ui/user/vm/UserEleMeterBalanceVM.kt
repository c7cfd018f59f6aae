/*
 * Backs the electricity-meter balance and payment screens: each public call starts a coroutine
 * through a base-class launcher and writes the result of a business-layer call into a LiveData the
 * screen observes. Paying usually means loading pay methods, starting a transaction that posts a
 * PayInfoVo, and then polling its status by transaction number. Reading the meter runs over MQTT.
 * The caller sets productType and the communication codes, then calls prepayElecInitMqtt to
 * subscribe. prepayReadElec then opens a 15-second window in which a matching reply from the
 * receiver registered in init fires readResultEventLiveData, and onCleared undoes the subscription
 * and registration.
 */
package com.pelralia.taldania.ui.user.vm

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayInfoVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillElectricBillDetailVo
import com.pelralia.taldania.model.vo.user.UserBillUnpaidBillVo
import com.pelralia.taldania.model.vo.user.UserDeviceBalanceVo
import com.pelralia.taldania.ui.user.WaterBindData
import com.pelralia.taldania.utils.OrdinaryReadCMD
import com.pelralia.taldania.utils.ReadCMD
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.google.gson.JsonElement

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UserEleMeterBalanceVM @Inject constructor(
    private val landlordBuz: LandlordBuz,
    private val userBuz: UserBuz,
    private val accountBuz: AccountBuz,
    private val mqttParser: MqttParser,
    private val mqttManager: ICMqttManager
) : BaseViewModel() {

    /**
     * These three values choose and filter the MQTT topic in prepayElecInitMqtt, mqttReceiver and
     * onCleared, so set them before subscribing and leave them unchanged afterwards; otherwise
     * onCleared unsubscribes a different topic than the one subscribed.
     */
    var communicationCode: String? = null
    var productType: String? = null
    /**
     * Stays null until getUnitPrice's coroutine has stored the price; it is a plain field, so
     * nothing is notified when it changes.
     */
    var unitPrice: Double? = null
    var gatewayCommunicationCode: String? = null

    val qrcodeLiveData = MutableLiveData<String>()
    val payInfoLiveData = MutableLiveData<PayInfoVo>()
    val payStatusLiveData=MutableLiveData<Event<Boolean>>()
    val billDetailLiveData = MutableLiveData<UserBillElectricBillDetailVo>()
    val balanceLiveData = MutableLiveData<UserDeviceBalanceVo>()
    val payMethodLiveData=MutableLiveData<ArrayList<PayMethod>>()
    val electricCalcLiveData=MutableLiveData<Float>()
    val noDataLiveData=MutableLiveData<Event<Boolean>>()
    val unpaidBillLiveData=MutableLiveData<ArrayList<UserBillUnpaidBillVo>>()
    val transformrateLiveData=MutableLiveData<String>()
    fun getQrcode(roomId:String){
        doLaunch {
            qrcodeLiveData.value=userBuz.getLandlordPayCode(roomId)
        }
    }

    fun getTransactionForElec(paymentType: PaidType, payMethod: PayMethod, amount: Float, roomId:String?,billId:String?,year:Int? ,isLandlord:Boolean=false ){
        doLaunch {
            // isLandlord only selects the payee string passed on: "LANDLORD" when true, "PROPERTY"
            // otherwise; the same mapping is used by both start-transaction methods below.
            payInfoLiveData.value=userBuz.getTransactionForElec(paymentType,payMethod,amount,roomId,billId,year,if(isLandlord) "LANDLORD" else "PROPERTY")
        }
    }

    fun checkTransactionStatus(traNo:String){
        doLaunch {
            payStatusLiveData.value = Event(userBuz.checkTransactionStatus(traNo))
        }
    }

    fun cancelTransaction(traNo:String){
        doLaunch {
            userBuz.cancelTransaction(traNo)
        }
    }

   fun getElecBillDetail(roomId:String,roomType: RoomType, yearMonth:String){
        // Loading is raised before the launch and lowered either after a successful fetch or in
        // the handler, which also posts the error toast and a noData event of false.
        loadingLiveData.value=Event(true)
        viewModelScope.launch (CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            loadingLiveData.value=Event(false)
            toastErrorLiveData.value=Event(throwable)
            noDataLiveData.value=Event(false)
        }){
            billDetailLiveData.value=userBuz.getElectricBillDetail(roomId,roomType.value,yearMonth)
            loadingLiveData.value=Event(false)
        }
    }

   fun getDeviceBalance(deviceId:String){
        doLaunch {
            balanceLiveData.value=userBuz.getDeviceBalance(deviceId)
        }
    }

    fun getPayMethod(companyId:String,isLandlord: Boolean=false){
        doLaunch {
            payMethodLiveData.value=if(!isLandlord) userBuz.getPayMethod(companyId) else userBuz.getLandlordMethod(companyId)
        }
    }


    fun transformRate(id:String?){
        launchWithErrorfunc({

        }){
            // The rate arrives as a string and is posted only when it does not equal 1: "0.85" is
            // posted as is, while "1" or "1.00" post null; if the string is not a number, toFloat
            // throws, the catch logs it, and the LiveData keeps its old value.
            val transformrate = accountBuz.transformRate(id)
            try {
                if(transformrate?.toFloat()!=1.0f){
                    transformrateLiveData.value=transformrate
                }else{
                    transformrateLiveData.value=null
                }
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }
    }

    fun getBuyElectricCalc(roomType: RoomType,roomId:String,amount:Float,moneyToElecric:Boolean){
        launch {
            // The business call's numeric result is converted with toFloat before posting, so the
            // observer always gets a Float.
            electricCalcLiveData.value=userBuz.getBuyElectricCalc(roomType,roomId,amount,moneyToElecric).toFloat()
        }

    }

    fun startTransactionForBuyElec(payMethod: PayMethod,amount:Float,electric:Float,roomId:String,isLandlord: Boolean=false){
        doLaunch{
            payInfoLiveData.value=userBuz.startTransactionForBuyElec(payMethod,amount,electric,roomId,if(isLandlord) "LANDLORD" else "PROPERTY")
        }
    }

    fun startTransactionForAllBill(payMethod: PayMethod,amount:Float,roomId:String,
                                   isLandlord: Boolean=false){
        doLaunch {
            payInfoLiveData.value=userBuz.getTransactionForAllBill(payMethod,amount,roomId,if(isLandlord) "LANDLORD" else "PROPERTY")
        }
    }

    fun getUnpaidBill(roomId:String,roomType: String){
        loadingLiveData.value=Event(true)
        viewModelScope.launch (CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            loadingLiveData.value=Event(false)
            toastErrorLiveData.value=Event(throwable)
            noDataLiveData.value=Event(false)
        }){
            // Same loading and failure pattern as getElecBillDetail, but for the unpaid-bill list.
            unpaidBillLiveData.value=userBuz.getUnpaidBill(roomId,roomType)
            loadingLiveData.value=Event(false)
        }
    }

    var userInfo = MutableLiveData<WaterBindData>()
    fun userInfo(userCode:String) {
        doLaunch{
            userInfo.value= accountBuz.userInfo(userCode)
        }
    }

    var getPayMethod1 = MutableLiveData<ArrayList<PayMethod>>()
    fun getPayMethod1(orgCode:String) {
        doLaunch {
            // Loading is raised inside the launched block, so it only appears once the coroutine
            // actually runs.
            loadingLiveData.value=Event(true)

            getPayMethod1.value= accountBuz.getPayMethod(orgCode)
            loadingLiveData.value=Event(false)
        }
    }

    
    var payment = MutableLiveData<JsonElement>()
    fun payment(payMethod: String,amount:String?,balance: String?,userCode:String?,meterCode:String?,orgCode:String) {
        doLaunch {
            loadingLiveData.value = Event(true)
            payment.value = accountBuz.payment(payMethod,amount,balance,userCode,meterCode,orgCode)
            loadingLiveData.value = Event(false)
        }
    }

    fun getUnitPrice(roomId:String,roomType: String){
        doLaunch {
            unitPrice=accountBuz.getEleUnitPrice(roomId,Role.USER,roomType)
        }
    }
    //region Mqtt读表相关
    val readResultEventLiveData = MutableLiveData<Event<Unit>>()
    /**
     * Runs the read timeout on the main thread; removeCallbacksAndMessages(null) cancels
     * everything pending on this handler, and the timeout is the only thing posted to it here.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun prepayElecInitMqtt() {
        launch {
            // A null productType falls to the else branch. "direct" subscribes to the meter's own
            // up topic with the extra "1" argument, and every other type subscribes to its
            // gateway's up topic; if the needed code is null, nothing is subscribed.
            when (productType?:"") {
                "direct" -> communicationCode?.also {
                    mqttManager.subscribeKt(getGatewayUpTopic(it,"1"), 1)
                }
                else -> gatewayCommunicationCode?.also {
                    mqttManager.subscribeKt(getGatewayUpTopic(it), 1)
                }
            }
        }
    }

    /**
     * True only between the start of a read request and either the first matching reply, the 15 s
     * timeout, or a request failure.
     */
    private var shouldReceiveReadCmdFlag = false

    private val mqttReceiver = ICMqttReceiver { topic, msg ->
        Log.e("TOPICLISTENER","接收到Topic:$topic msg:$msg")
        // Recomputes the topic exactly as prepayElecInitMqtt built it and drops messages on any
        // other topic.
        when (productType?:"") {
            "direct" -> {
                if (getGatewayUpTopic(communicationCode?:"", "1") != topic) {
                    return@ICMqttReceiver
                }
            }
            else -> {
                if (getGatewayUpTopic(gatewayCommunicationCode?:"") != topic) {
                    return@ICMqttReceiver
                }
            }
        }
        when (val cmd = mqttParser.parse(msg)) {
            is OrdinaryReadCMD, is ReadCMD -> {
                // Replies whose child code differs from this meter's communicationCode are
                // ignored, even when they arrive on the right topic.
                if (communicationCode != cmd.child) return@ICMqttReceiver

                // The event fires only inside the read window. Once a reply matches, the timeout
                // is cancelled and the window closed, so a duplicate reply does not fire a second
                // event.
                if (shouldReceiveReadCmdFlag)
                    readResultEventLiveData.value = Event(Unit)
                handler.removeCallbacksAndMessages(null)
                shouldReceiveReadCmdFlag = false
            }
        }
    }

    fun prepayReadElec(deviceId: String?) {
        loadingLiveData.value = Event(true)
        // On failure the pending timeout is cancelled and the window closed before loading ends
        // with the error.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            handler.removeCallbacksAndMessages(null)
            shouldReceiveReadCmdFlag = false
            sendErrorEventAndEndLoading(throwable)
        }) {
            // Set before readEle, so a reply that arrives before the request returns still counts;
            // if the request throws, the error handler closes the window and ends loading.
            shouldReceiveReadCmdFlag = true
            // If no matching reply comes within 15000 ms, the window closes and loading ends
            // without a read event; a reply at 16 s is then ignored.
            handler.postDelayed(
                {
                    shouldReceiveReadCmdFlag = false
                    loadingLiveData.value = Event(false)
                }, 15000
            )
            // A null deviceId is sent as an empty string instead of being rejected.
            accountBuz.readEle(deviceId?:"")
        }
    }
    //endregion

    init {
        // Registered once per ViewModel, so the receiver sees messages even before
        // prepayElecInitMqtt subscribes; it is paired with unRegister in onCleared.
        mqttManager.register(mqttReceiver)
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the branch in prepayElecInitMqtt so the same topic is unsubscribed; both
        // callbacks are empty, so the outcome of the unsubscribe is ignored.
        when (productType?:"") {
            "direct" -> communicationCode?.also {
                this.mqttManager
                    .unsubscribe(getGatewayUpTopic(it,"1"), object : ICMqttCallback {
                        override fun onFailure(cMqttException: CMqttException?) {}

                        override fun onSucceed() {}
                    })
            }
            else -> gatewayCommunicationCode?.also {
                this.mqttManager
                    .unsubscribe(getGatewayUpTopic(it), object : ICMqttCallback {
                        override fun onFailure(cMqttException: CMqttException?) {}

                        override fun onSucceed() {}
                    })
            }
        }
        this.mqttManager.unRegister(mqttReceiver)
        // Cancels any pending timeout so it cannot write to loadingLiveData after the ViewModel is
        // cleared.
        handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Drives a room payment screen for property or landlord accounts. It loads the room's payment
 * detail, unit price and meter stats, converts a prepaid amount to degrees or degrees to an
 * amount, and commits a postpaid or prepaid payment. For prepaid rooms, getToPayDetail subscribes
 * to the room's gateway up topic. commitPay then asks for a meter read, and the MQTT receiver
 * calls afterCommitPay only when a read reply for the room's device arrives while
 * shouldReceiveReadCmdFlag is set; a 15-second main-thread timeout gives up otherwise. The
 * receiver is registered in init, and onCleared undoes the subscription and the registration.
 */
package com.pelralia.taldania.ui.property.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.judgeAccountType
import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.MeterStatVo
import com.pelralia.taldania.model.vo.convertMeterStatVo
import com.pelralia.taldania.model.vo.property.PostPayParams
import com.pelralia.taldania.model.vo.property.PropertyRoomToPayVo
import com.pelralia.taldania.model.vo.property.convertLandlordToPayPoToVo
import com.pelralia.taldania.model.vo.property.convertPropertyToPayPoToVo
import com.pelralia.taldania.utils.MqttParser
import com.pelralia.taldania.utils.OrdinaryReadCMD
import com.pelralia.taldania.utils.ReadCMD
import com.pelralia.taldania.utils.getGatewayUpTopic
import com.pelralia.taldania.utils.subscribeKt
import com.pelralia.mqttlib.ICMqttManager
import com.pelralia.mqttlib.core.CMqttException
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttCallback
import com.pelralia.mqttlib.core.cmqttinterface.ICMqttReceiver
import com.orhanobut.hawk.Hawk
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The role-specific calls go to propertyBuz or landlordBuz, picked from the user detail stored in
 * Hawk. accountBuz serves unit price, transform rate and meter reads for both roles.
 */
class PropertyToPayVM @Inject constructor(
    private val propertyBuz: PropertyBuz,
    private val landlordBuz: LandlordBuz,
    private val accountBuz: AccountBuz,
    private val mqttManager: ICMqttManager,
    private val mqttParser: MqttParser

) : BaseViewModel() {

    /**
     * Set by the caller before getToPayDetail and commitPay. When true, getToPayDetail subscribes
     * to MQTT, commitPay waits for a meter read, and afterCommitPay buys electricity instead of
     * making an offline prepaid payment.
     */
    var isPrePayedLiveData = MutableLiveData<Boolean>()

    // 正常情况下房间的状态（后付费 或 预付费已欠费）
    var isRoomPrePayedLiveData = MutableLiveData<Boolean>()

    // 根据用户输入的金额查询度数 / 根据度数查询金额(用于显示)
    var prePayAmountDegreeLiveData = MutableLiveData<String>()
    /**
     * Holds the amount derived from prePayDegree, while the field above holds the degrees derived
     * from prePayAmount. getPreTransfer sets the one matching the current mode, and sets it to
     * null when the conversion fails.
     */
    var prePayDegreeAmountLiveData = MutableLiveData<String>()

    /**
     * True when the user typed degrees rather than an amount. It picks which input getPreTransfer
     * converts and which pair afterCommitPay sends. afterCommitPay treats null like false, but
     * getPreTransfer's blank checks test for true and false, so null passes both checks.
     */
    var isInDegreeLiveData = MutableLiveData<Boolean>()

    /**
     * Fired after afterCommitPay's payment call returns without throwing, for landlord and
     * property accounts only.
     */
    val commitEventLiveData = MutableLiveData<Event<Unit>>()

    // true while a prepaid payment waits for the meter read reply
    private var shouldReceiveReadCmdFlag = false

    /**
     * Null means the rate equals 1; otherwise it holds the rate string as returned.
     */
    val transformRateLiveData = MutableLiveData<String>()

    /**
     * Runs on the main looper so the timeout can set LiveData values directly.
     * removeCallbacksAndMessages(null) drops every pending post on this handler, and the only
     * thing this class posts is the 15-second timeout.
     */
    private val handler = Handler(Looper.getMainLooper())

    val toPayDetailLiveData = MutableLiveData<PropertyRoomToPayVo>()
    val statLiveData = MutableLiveData<MeterStatVo>()

    /**
     * Ignores messages from other topics. For "direct" products the expected topic is built from
     * deviceCode with "1"; for all other products it is built from gatewayCommunicationCode. This
     * mirrors the subscription choice made in getToPayDetail.
     */
    private val mqttReceiver = ICMqttReceiver { topic, msg ->

        val productType = toPayDetailLiveData.value?.productType ?: ""
        if (productType == "direct") {
            val deviceCode = toPayDetailLiveData.value?.deviceCode ?: ""
            if (getGatewayUpTopic(deviceCode, "1") != topic) {
                return@ICMqttReceiver
            }
        } else {
            val gatewayCode = toPayDetailLiveData.value?.gatewayCommunicationCode ?: ""
            if (getGatewayUpTopic(gatewayCode) != topic) {
                return@ICMqttReceiver
            }
        }

        val cmd = mqttParser.parse(msg)
        if (cmd is ReadCMD || cmd is OrdinaryReadCMD) {
            // A containment test, not equality: any reply whose child is a substring of deviceCode
            // is accepted.
            if (toPayDetailLiveData.value?.deviceCode?.contains(cmd.child) == true) {

                // The payment is committed only while commitPay is waiting. A matching reply
                // always cancels the timeout and clears the flag, even when nothing was waiting.
                if (shouldReceiveReadCmdFlag) {
                    afterCommitPay()
                }

                handler.removeCallbacksAndMessages(null)
                shouldReceiveReadCmdFlag = false

            }
        }
    }

    /**
     * Raw user input. getPreTransfer converts it, and afterCommitPay sends it together with its
     * converted counterpart.
     */
    var prePayAmount: String? = null
    var prePayDegree: String? = null
    /**
     * Filled by getToPayDetail from accountBuz for the current role.
     */
    var unitPrice: Double? = null

    /**
     * When isSinglePay is true, afterCommitPay pays the single bill named by year and billId.
     * Otherwise it calls the pay-all postpaid method.
     */
    var postPayParams: PostPayParams? = null
    /**
     * Must be set before any load or commit. Landlord calls pass "" when it is null, while
     * property and account calls pass it through as null.
     */
    var roomId: String? = null


    /**
     * Loads the detail first, because the MQTT topic is derived from its device or gateway code.
     * The subscription happens only if isPrePayedLiveData is already true, so the caller must set
     * that flag before calling this.
     */
    fun getToPayDetail() {
        doLaunch {
            val userDetailPo: UserDetailPo = Hawk.get("user_detail")
            when (judgeAccountType(userDetailPo)) {
                Role.PROPERTY -> {
                    toPayDetailLiveData.value =
                        convertPropertyToPayPoToVo(propertyBuz.propertyToPay(roomId))

                    if (isPrePayedLiveData.value == true) {
                        val productType = toPayDetailLiveData.value?.productType ?: ""
                        if (productType == "direct") {
                            val deviceCode = toPayDetailLiveData.value?.deviceCode
                            if (deviceCode != null) {
                                val topic = getGatewayUpTopic(deviceCode, "1")
                                mqttManager.subscribeKt(topic, 1)
                            }
                        } else {
                            val gatewayCode =
                                toPayDetailLiveData.value?.gatewayCommunicationCode
                            if (gatewayCode != null) {
                                val topic = getGatewayUpTopic(gatewayCode)
                                mqttManager.subscribeKt(topic, 1)
                            }
                        }
                    }
                    // Unit price and stats load after the detail and the subscription, inside the
                    // same coroutine.
                    unitPrice = accountBuz.getEleUnitPrice(roomId, Role.PROPERTY)
                    statLiveData.value =
                        convertMeterStatVo(propertyBuz.buyElemeterStat(roomId))
                }

                Role.LANDLORD -> {
                    toPayDetailLiveData.value =
                        convertLandlordToPayPoToVo(landlordBuz.getRoomTenantDetail(roomId ?: ""))

                    if (isPrePayedLiveData.value == true) {
                        val productType = toPayDetailLiveData.value?.productType ?: ""
                        if (productType == "direct") {
                            val deviceCode = toPayDetailLiveData.value?.deviceCode
                            if (deviceCode != null) {
                                val topic = getGatewayUpTopic(deviceCode, "1")
                                mqttManager.subscribeKt(topic, 1)
                            }
                        } else {
                            val gatewayCode =
                                toPayDetailLiveData.value?.gatewayCommunicationCode
                            if (gatewayCode != null) {
                                val topic = getGatewayUpTopic(gatewayCode)
                                mqttManager.subscribeKt(topic, 1)
                            }
                        }
                    }
                    unitPrice = accountBuz.getEleUnitPrice(roomId, Role.LANDLORD)
                    // The landlord call already returns a MeterStatVo, while the property branch
                    // has to convert its result.
                    statLiveData.value = landlordBuz.buyElecMeterStat(roomId ?: "")
                }

                else -> {
                }
            }
        }
    }

    /**
     * Depends on toPayDetailLiveData having been loaded, because deviceId comes from it. Example:
     * "1.00" parses to 1.0f, so the value becomes null and no rate is shown, while "40" is shown
     * as is. A string that cannot parse throws in toFloat; the catch prints it and leaves the
     * previous value.
     */
    fun getTransformRate() {
        launchWithErrorfunc({}) {

            val deviceId = toPayDetailLiveData.value?.deviceId
            val transformRate = accountBuz.transformRate(deviceId)

            try {
                if (transformRate?.toFloat() == 1.0f) {
                    transformRateLiveData.value = null
                } else {
                    transformRateLiveData.value = transformRate
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    init {
        mqttManager.register(mqttReceiver)
    }

    /**
     * Asks accountBuz for the role, unlike the rest of the class, which reads the role from the
     * Hawk user detail.
     */
    fun isLandlord() = (accountBuz.judgeRole() == Role.LANDLORD)

    /**
     * Prepaid rooms go through a meter read and the MQTT reply before any payment; other rooms
     * commit at once.
     */
    fun commitPay() {

        if (isPrePayedLiveData.value == true) {

            loadingLiveData.value = Event(true)

            // Handles a failure of readEle, so that neither a stale timeout nor the flag can later
            // trigger a payment.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                handler.removeCallbacksAndMessages(null)
                shouldReceiveReadCmdFlag = false
                sendErrorEventAndEndLoading(throwable)
            }
            viewModelScope.launch(exceptionHandler) {
                // the payment is only committed once the meter read reply arrives
                shouldReceiveReadCmdFlag = true
                // If no read reply arrives within 15000 ms, the flag is cleared and loading ends
                // without committing anything. A failed read clears the flag and the timeout in
                // the exception handler.
                handler.postDelayed({
                    shouldReceiveReadCmdFlag = false
                    loadingLiveData.value = Event(false)
                }, 15000);
                // The reading itself comes back through mqttReceiver, not through this call's
                // return. The flag and the timeout are set before this call so that a fast reply
                // is not missed.
                accountBuz.readEle(toPayDetailLiveData.value?.deviceId ?: "")
            }

        } else {
            // No meter read is needed, so the payment is sent directly.
            afterCommitPay()
        }

    }

    /**
     * Chooses the payment call by role and room state. If isRoomPrePayedLiveData is false, it pays
     * postpaid bills. Otherwise, if isPrePayedLiveData is true, it buys electricity. Otherwise, it
     * makes an offline prepaid payment with prePayAmount. A null isRoomPrePayedLiveData falls
     * through to the prepaid branches.
     */
    fun afterCommitPay() {
        doLaunch {
            val userDetailPo: UserDetailPo = Hawk.get("user_detail")
            when (judgeAccountType(userDetailPo)) {

                Role.LANDLORD -> {
                    if (isRoomPrePayedLiveData.value == false) {
                        if (postPayParams?.isSinglePay == true) {
                            landlordBuz.postPaidOfflinePaySingle(
                                roomId ?: "",
                                postPayParams?.year,
                                postPayParams?.billId
                            )
                        } else {
                            landlordBuz.postPaidOfflinePay(
                                roomId ?: ""
                            )
                        }
                    } else if (isPrePayedLiveData.value == true) {
                        // In degree mode it sends the derived amount with the typed degrees. In
                        // amount mode it sends the typed amount with the derived degrees. Example:
                        // typed amount "100" converted to "50" degrees gives
                        // landlordBuz.landlordBuyElec(roomId, "100", "50").
                        if (isInDegreeLiveData.value == true) {
                            landlordBuz.landlordBuyElec(
                                roomId, prePayDegreeAmountLiveData.value, prePayDegree
                            )
                        } else {
                            landlordBuz.landlordBuyElec(
                                roomId, prePayAmount, prePayAmountDegreeLiveData.value
                            )
                        }
                    } else {
                        landlordBuz.prePaidOfflinePay(roomId, prePayAmount ?: "")
                    }

                }

                Role.PROPERTY -> {

                    if (isRoomPrePayedLiveData.value == false) {
                        if (postPayParams?.isSinglePay == true) {
                            propertyBuz.propertyPostpaySingle(
                                roomId,
                                postPayParams?.year,
                                postPayParams?.billId
                            )
                        } else {
                            propertyBuz.propertyPostpay(roomId)
                        }
                    } else if (isPrePayedLiveData.value == true) {
                        // The same amount/degree pairing as in the landlord branch, sent through
                        // propertyBuz.buyElec.
                        if (isInDegreeLiveData.value == true) {
                            propertyBuz.buyElec(
                                roomId, prePayDegreeAmountLiveData.value, prePayDegree
                            )
                        } else {
                            propertyBuz.buyElec(
                                roomId, prePayAmount, prePayAmountDegreeLiveData.value
                            )
                        }
                    } else {
                        propertyBuz.propertyPrepay(roomId, prePayAmount ?: "")
                    }

                }

                else -> return@doLaunch
            }


            // Reached only for landlord and property accounts, and only after their payment call
            // returns.
            commitEventLiveData.value = Event(Unit)

        }

    }

    // 根据用户输入的金额查询度数 / 根据度数查询金额(用于显示)
    fun getPreTransfer() {

        // The error handler clears just the output of the current mode, so a failed conversion
        // shows nothing instead of an old result.
        launchWithErrorfunc({
            if (isInDegreeLiveData.value == true) {
                prePayDegreeAmountLiveData.value = null
            } else {
                prePayAmountDegreeLiveData.value = null
            }
        }) {
            // The user detail type is inferred from judgeAccountType's parameter here, rather than
            // declared as in the other methods.
            when (judgeAccountType(Hawk.get("user_detail"))) {
                Role.LANDLORD -> {

                    if (isInDegreeLiveData.value == true) {
                        // Blank input returns before the server call and leaves the last converted
                        // value in place.
                        if (prePayDegree.isNullOrBlank()) {
                            return@launchWithErrorfunc
                        }
                    }

                    if (isInDegreeLiveData.value == false) {
                        if (prePayAmount.isNullOrBlank()) {
                            return@launchWithErrorfunc
                        }
                    }

                    // The third argument is true when the input is an amount. Example: amount
                    // "100" is sent with true and the result goes to prePayAmountDegreeLiveData;
                    // degrees "50" are sent with false and the result goes to
                    // prePayDegreeAmountLiveData.
                    val transformResult = landlordBuz.transformAmountAndDegree(
                        roomId,
                        if (isInDegreeLiveData.value == true) prePayDegree else prePayAmount,
                        isInDegreeLiveData.value != true
                    )

                    if (isInDegreeLiveData.value == true) {
                        prePayDegreeAmountLiveData.value = transformResult
                    } else {
                        prePayAmountDegreeLiveData.value = transformResult
                    }

                }

                Role.PROPERTY -> {

                    if (isInDegreeLiveData.value == true) {
                        if (prePayDegree.isNullOrBlank()) {
                            return@launchWithErrorfunc
                        }
                    }

                    if (isInDegreeLiveData.value == false) {
                        if (prePayAmount.isNullOrBlank()) {
                            return@launchWithErrorfunc
                        }
                    }

                    val transformResult = propertyBuz.transformAmountAndDegree(
                        roomId,
                        if (isInDegreeLiveData.value == true) prePayDegree else prePayAmount,
                        isInDegreeLiveData.value != true
                    )

                    if (isInDegreeLiveData.value == true) {
                        prePayDegreeAmountLiveData.value = transformResult
                    } else {
                        prePayAmountDegreeLiveData.value = transformResult
                    }

                }

                else -> {
                }
            }
            // Only reached when no early return was taken; the blank-input returns skip this line.
            loadingLiveData.value = Event(false)
        }
    }


    /**
     * Cancels any pending timeout and clears the flag, so no payment can follow after the view
     * model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
        shouldReceiveReadCmdFlag = false
        // Rebuilds the same topic that getToPayDetail subscribed to, but only if
        // isPrePayedLiveData is still true. The unsubscribe callbacks ignore both success and
        // failure.
        if (isPrePayedLiveData.value == true) {
            val productType = toPayDetailLiveData.value?.productType ?: ""
            if (productType == "direct") {
                val deviceCode = toPayDetailLiveData.value?.deviceCode
                if (deviceCode != null) {
                    val topic = getGatewayUpTopic(deviceCode, "1")
                    mqttManager.unsubscribe(
                        topic,
                        object : ICMqttCallback {
                            override fun onSucceed() {
                            }

                            override fun onFailure(exception: CMqttException) {
                            }
                        }
                    )
                }
            } else {
                val gatewayCode = toPayDetailLiveData.value?.gatewayCommunicationCode
                if (gatewayCode != null) {
                    val topic = getGatewayUpTopic(gatewayCode)
                    mqttManager.unsubscribe(
                        topic,
                        object : ICMqttCallback {
                            override fun onSucceed() {
                            }

                            override fun onFailure(exception: CMqttException) {
                            }
                        }

                    )
                }
            }
        }
        // Unregistered last, after the unsubscribe requests have been issued.
        mqttManager.unRegister(mqttReceiver)
    }
}

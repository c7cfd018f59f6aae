/*
 * Wraps the app's remote calls as suspend functions on one injected singleton. They cover user
 * electricity and property billing, meter binding, rooms, refunds, messages, help questions,
 * landlord bill schemes, device networks and payment start, status and cancellation. Each method
 * takes plain arguments or enums, converts enums to their `value` strings, and calls exactly one
 * of the three API services. It then returns either the unwrapped payload or a Vo built from it.
 * The only shared state is the three services and one Gson instance, so calls do not depend on
 * each other's order. The four payment starters choose endpoint and mapper by PayMethod, and the
 * WECHAT and UNION_UNION_PAY mappers are given this instance so they can reach that Gson.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.LandlordApiService
import com.pelralia.taldania.http.UserApiService
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList
import com.pelralia.taldania.model.vo.LandMultiUserUp
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayInfoVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.ProductVo
import com.pelralia.taldania.model.vo.QuestionCategoryVo
import com.pelralia.taldania.model.vo.QuestionDetailVo
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.SerialVo
import com.pelralia.taldania.model.vo.TimeGranularity
import com.pelralia.taldania.model.vo.user.BuyElectricHistoryStatVo
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo
import com.pelralia.taldania.model.vo.user.UserBillElectricBillDetailVo
import com.pelralia.taldania.model.vo.user.UserBillOverviewRoomDetailVo
import com.pelralia.taldania.model.vo.user.UserBillOverviewVo
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import com.pelralia.taldania.model.vo.user.UserBillRefundHistoryListVo
import com.pelralia.taldania.model.vo.user.UserBillRoomDetailStatsVo
import com.pelralia.taldania.model.vo.user.UserBillUnpaidBillVo
import com.pelralia.taldania.model.vo.user.UserDeviceBalanceVo
import com.pelralia.taldania.model.vo.user.UserElectricAnalysisVo
import com.pelralia.taldania.model.vo.user.UserElectricBillVo
import com.pelralia.taldania.model.vo.user.UserElectricMeterDetailVo
import com.pelralia.taldania.model.vo.user.UserRelatedUserVo
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton holding the user, general and landlord API services. Each method makes one request and
 * unwraps it: parseR hands the payload to the mapper (`{ it }` or a mapper object of this package
 * that turns the Po into its Vo), and parseResult is given `{ }`, so any payload is dropped.
 */
@Singleton
class UserBuz @Inject constructor(
    private val userApiService: UserApiService,
    private val apiService: ApiService,
    private val landlordApiService: LandlordApiService
) : BaseBuz() {
    /**
     * One Gson shared by every call. The WECHAT and UNION_UNION_PAY payment mappers use it to
     * write the thirdResult object as the JSON text PayInfoVo carries.
     */
    internal val gson = Gson()

    /**
     * The identity mapper returns the service's JsonObject payload unchanged, so callers read the
     * token fields from raw JSON themselves.
     */
    suspend fun getCozeToken(): JsonObject = parseR(userApiService.cozeToken(), { it })
    /**
     * Typed as Any, so a caller must cast or inspect the payload before using it.
     */
    suspend fun difyApiKey(): Any = parseR(userApiService.difyApiKey(), { it })

    // 获取用户电费概览
    suspend fun getUserOverview(): UserBillOverviewVo = parseR(userApiService.userBillOverview(), UserOverviewMapper)
    // 获取用户房间电费概览详情
    suspend fun getUserRoomDetail(roomId: String, roomType: String): UserBillOverviewRoomDetailVo = parseR(
        userApiService.userBillRoomOverviewDetail(roomId, roomType), UserRoomDetailMapper
    )!!
    // 用户绑定和电表详情
    suspend fun getElecDetail(elecNumber: String): UserElectricMeterDetailVo = parseR(
        userApiService.userdeviceScan(elecNumber), UserBuzGetElecDetail2
    )
    // 用户绑定和电表
    suspend fun bindUserElec(elecNumber: String) = parseResult(
        userApiService.userDeviceBindElectricNumber(elecNumber), { }
    )
    // 用户解绑抄表
    suspend fun unBindRoom(roomId: String,roomType: String) = parseResult(
        userApiService.userBillUnbindRoom(roomId,roomType), { }
    )

    // 获取系列列表
    suspend fun getSeriesList(): ArrayList<SerialVo> {
        // Reads data straight off the response instead of going through parseR. The `!!`s throw if
        // data is null or SerialVo(it) yields null, failing the whole list.
        val poList = apiService.seriesList().data
        // ArrayList(...) copies the mapped List into the mutable ArrayList the signature promises.
        // An empty data list yields an empty ArrayList, while a null data field throws before any
        // mapping happens.
        return ArrayList(poList!!.map { SerialVo(it)!! })
    }
    // 根据系列ID获取产品类型列表
    suspend fun getProductList(seriesId: String): ArrayList<ProductVo> {
        // Like getSeriesList, this skips parseR and reads `data` directly, so any result handling
        // in BaseBuz is bypassed. seriesId is passed to the service as given, with no check for
        // blank values.
        val poList = apiService.productList(seriesId).data
        // Each element goes through ProductVo(it) with `!!`. If a single element yields null, the
        // whole call throws, and no partial list is returned.
        return ArrayList(poList!!.map { ProductVo(it)!! })
    }
    // 获取计费方案列表
    suspend fun getBillSchemeList(pageNum: Int, pageSize: Int): LandlordBillSchemeList = parseR(
        landlordApiService.landlordBillSchemeList(pageNum, pageSize), { it }
    )
    // 抄表添加
    suspend fun addRoom(
        communityName: String?, roomNumber: String?, deviceCode: String?, deviceName: String?,
        deviceProductKey: String?, gatewayId: String?, gatewayCode: String?, gatewayName: String?,
        gatewayProductKey: String?, paymentType: String?, billSchemeId: String?, overdueType: String?,
        overdueDay: String?, overdueElectric: String?, alarm1: String?, alarm2: String?, credit: String?,
        overload: String?, province: String?, city: String?, region: String?, address: String?,
        latitude: Double?, longitude: Double?, locationAddress: String?, transformerRate: String?
    ) = parseResult(
        landlordApiService.landlordRoomAdd(
            communityName, roomNumber, deviceCode, deviceName,deviceProductKey , gatewayId, gatewayCode, gatewayName, gatewayProductKey,
            paymentType, billSchemeId, overdueType, overdueDay, overdueElectric, alarm1, alarm2, credit,
            overload, province, city, region, address, latitude, longitude, locationAddress, transformerRate
        ), { }
    )
    /**
     * Unlike addRoom, which sends 26 separate nullable fields, this variant passes one
     * LandMultiUserUp object, possibly null, straight to landlordRoomAdd1. As with the other
     * parseResult calls, nothing from the response reaches the caller.
     */
    suspend fun addRoom1(request: LandMultiUserUp?) = parseResult(
        landlordApiService.landlordRoomAdd1(request), { }
    )

    // 用户设备交易记录列表
    suspend fun getTransactionHistory(pageNum: Int, pageSize: Int,yearMonth: String,deviceId: String): UserBillDeviceTransactionHistoryListVo = parseR(
        userApiService.userBillDeviceTransactionHistory(yearMonth,deviceId,pageNum, pageSize),
        TransactionHistoryMapper
    )
    // 用户房间交易记录列表
    suspend fun getTransactionHistory(
        pageNum: Int, pageSize: Int, yearMonth: String, roomId: String,
        roomType: RoomType, canRefund: Boolean?
    ): UserBillDeviceTransactionHistoryListVo = parseR(
        userApiService.userBillRoomTransactionHistory(
            yearMonth,roomId,roomType.value, canRefund, pageNum, pageSize
        ), TransactionHistoryListMapper
    )
    // 用户退款申请
    suspend fun applyRefund(transcationId: String, refundAmount: String) = parseResult(
        userApiService.userBillApplyRefund(transcationId, refundAmount), { }
    )
    // 用户今天可退款次数
    suspend fun getTodayCanRefundCount(): String = parseR(
        userApiService.userBillGetTodayCanRefundCount(), { it }
    )
    // 用户当前交易可退款最大金额
    suspend fun refundMaxAmount(traNo: String): String = parseR(
        userApiService.userBillRefundMaxAmount(traNo), { it }
    )
    // 退款记录列表
    suspend fun getRefundHistory(pageNum: Int, pageSize: Int, roomId: String?, year: String?): UserBillRefundHistoryListVo = parseR(
        userApiService.userBillRefundHistory(pageNum, pageSize, roomId, year), GetRefundHistoryMapper
    )
    // 获取用户单个房间电费统计
    suspend fun getRoomDetail(roomId: String, roomType: String): UserBillRoomDetailStatsVo = parseR(
        userApiService.userBillRoomDetailStats(roomId, roomType), GetRoomDetailMapper
    )
    // 获取用户单个房间用电年度电费列表
    suspend fun getElectricBillList(roomId: String, roomType: String, year: String): ArrayList<UserElectricBillVo> = parseR(
        userApiService.userBillElectricBillList(roomId, roomType, year), UserBuzGetElectricBillList2
    )
    // 获取用户单个房间用电月度电费列表
    suspend fun getElectricBillDetail(roomId: String, roomType: String, yearMonth: String): UserBillElectricBillDetailVo = parseR(
        userApiService.userBillElectricBillDetail(roomId, roomType, yearMonth), UserBuzGetElectricBillDetail2
    )
    // 获取用户单个房间当月物业费账单信息
    suspend fun getPropertyBillDetail(roomId: String, yearMonth: String): UserBillPropertyBillDetailVo = parseR(
        userApiService.userBillPropertyBillDetail(roomId, yearMonth), UserBuzGetPropertyBillDetail2
    )
    // 获取用户单个房间物业费账单信息
    suspend fun getPropertyBillHistory(roomId: String, year: String? = null): ArrayList<UserBillPropertyBillDetailVo> = parseR(
        userApiService.userBillPropertyBillHistory(roomId, year), UserBuzGetPropertyBillHistory2
    )
    /**
     * Lists the users linked to one room. GetRelatedUserListMapper turns the payload into the
     * ArrayList of UserRelatedUserVo, and roomId is sent unchanged.
     */
    suspend fun getRelatedUserList(roomId: String): ArrayList<UserRelatedUserVo> = parseR(
        userApiService.userBillRelatedUserList(roomId), GetRelatedUserListMapper
    )
    /**
     * Here roomType is a raw String, while timeGranularity is an enum sent as its `value`.
     * getTransactionHistory and getBuyElectricCalc instead take a RoomType and send
     * `roomType.value`, so callers of this method must pass the string form themselves.
     */
    suspend fun getDeviceTrending(roomId: String, roomType: String, timeGranularity: TimeGranularity): UserElectricAnalysisVo = parseR(
        userApiService.userBillDeviceElectricTrending(roomId, roomType, timeGranularity.value), UserBuzGetDeviceTrending2
    )
    // 获取消息列表
    suspend fun getMessageList(pageSize: Int, pageNum: Int, type: String?, read: Boolean? = null): ArrayList<MessageVo> = parseR(
        apiService.messageList(type, read, pageNum, pageSize), UserBuzGetMessageList2
    )
    // 查看消息详情
    suspend fun msgDetail(id: String?): MessageVo = parseR(apiService.msgDetail(id ?: ""), MsgDetailMapper)!!
    // 用户问题分类列表
    suspend fun getQuestionCategoryList(): ArrayList<QuestionCategoryVo> = parseR(
        apiService.userQuestionCategoryList(), UserBuzGetQuestionCategoryList2
    )
    // 用户问题列表
    suspend fun getQuestionList(questionCategoryId: String?): ArrayList<QuestionDetailVo> = parseR(
        apiService.userQuestionList(questionCategoryId), GetQuestionListMapper
    )
    // 用户问题详情
    suspend fun getQuestionDetail(id: String): QuestionDetailVo = parseR(
        apiService.userQuestionDetail(id), UserBuzGetQuestionDetail2
    )
    // 发起交易电费支付
    suspend fun getTransactionForElec(
        paymentType: PaidType, payMethod: PayMethod, amount: Float, roomId: String?, billId: String?,
        year: Int?, roomType: String? = "PROPERTY"
    ): PayInfoVo =  when (payMethod) {
        // ALIPAY, UNION_WECHAT and any other method share one endpoint whose PayInfoPo result a
        // mapper turns into a PayInfoVo. roomType defaults to "PROPERTY" but can be passed as null.
        PayMethod.ALIPAY -> parseR(
            apiService.getTransactionForElec(
                paymentType.value, payMethod.value, amount, roomId, billId, year, roomType
            ), TransactionForElecPoMapper
        )
        // WECHAT has its own endpoint. Its mapper writes the thirdResult object as JSON text.
        PayMethod.WECHAT -> parseR(
            apiService.getTransactionForElecWx(
                paymentType.value, payMethod.value, amount, roomId, billId, year, roomType
            ), TransactionForElecWxMapper(this)
        )
        // Like the else branch: same endpoint, thirdResult already text.
        PayMethod.UNION_WECHAT -> parseR(
            apiService.getTransactionForElec(
                paymentType.value, payMethod.value, amount, roomId, billId, year, roomType
            ), TransactionForElecPoMapperB
        )
        // UNION_UNION_PAY has its own endpoint; its mapper writes thirdResult as JSON, like WECHAT.
        PayMethod.UNION_UNION_PAY -> parseR(
            apiService.getTransactionForElecUnionUnion(
                paymentType.value, payMethod.value, amount, roomId, billId, year, roomType
            ), TransactionForElecUnionMapper(this)
        )
        else -> parseR(
            apiService.getTransactionForElec(
                paymentType.value, payMethod.value, amount, roomId, billId, year, roomType
            ), TransactionForElecPoMapperC
        )
    }
    // 发起交易物业费支付
    suspend fun getTransactionForProp(
        payMethod: PayMethod, billId: String, year: Int): PayInfoVo = when (payMethod) {
        // ALIPAY and the else branch hit the same getTransactionForProp endpoint but use different
        // mappers, TransactionForPropPoMapper and TransactionForPropPoMapperB. This method has no
        // UNION_WECHAT branch, unlike getTransactionForElec. So a call with
        // PayMethod.UNION_WECHAT, billId "b1" and year 2024 falls to the else branch and is mapped
        // by TransactionForPropPoMapperB. The service receives only payMethod.value, billId and
        // year, with no amount or room.
        PayMethod.ALIPAY -> parseR(
            apiService.getTransactionForProp(payMethod.value, billId, year), TransactionForPropPoMapper
        )
        // WECHAT result: thirdResult becomes JSON text.
        PayMethod.WECHAT -> parseR(
            apiService.getTransactionForPropWx(payMethod.value, billId, year), TransactionForPropWxMapper(this)
        )
        // UNION_UNION_PAY result: thirdResult becomes JSON text as well.
        PayMethod.UNION_UNION_PAY -> parseR(
            apiService.getTransactionForPropUnionUnion(payMethod.value, billId, year), TransactionForPropUnionMapper(this)
        )
        else -> parseR(
            apiService.getTransactionForProp(payMethod.value, billId, year), TransactionForPropPoMapperB
        )
    }
    // 用户一次性支付多个物业/房东账单支付
    suspend fun getTransactionForBatchProp(
        payMethod: PayMethod, billId: String, year: Int): PayInfoVo = when (payMethod) {
        // billId is a single String, even though the comment above says several bills are paid at
        // once. The four branches mirror getTransactionForProp: ALIPAY and the else branch share
        // getTransactionForBatchProp with different mappers, and WECHAT and UNION_UNION_PAY each
        // have their own endpoint. A method such as UNION_WECHAT therefore ends in
        // TransactionForBatchPropPoMapperB.
        PayMethod.ALIPAY -> parseR(
            apiService.getTransactionForBatchProp(payMethod.value, billId, year), TransactionForBatchPropPoMapper
        )
        // WECHAT batch result: thirdResult becomes JSON text.
        PayMethod.WECHAT -> parseR(
            apiService.getTransactionForBatchPropWx(payMethod.value, billId, year), TransactionForBatchPropWxMapper(this)
        )
        // UNION_UNION_PAY batch result: thirdResult becomes JSON text.
        PayMethod.UNION_UNION_PAY -> parseR(
            apiService.getTransactionForBatchPropUnionUnion(payMethod.value, billId, year), TransactionForBatchPropUnionMapper(this)
        )
        else -> parseR(
            apiService.getTransactionForBatchProp(payMethod.value, billId, year), TransactionForBatchPropPoMapperB
        )
    }
    // 获取用户一体账单一次性支付
    suspend fun getTransactionForAllBill(
        payMethod: PayMethod, amount: Float, roomId: String, roomType: String? = "PROPERTY"
    ): PayInfoVo = when (payMethod) {
        // Whole-bill payment. ALIPAY and unmatched methods take the generic endpoint, and roomType
        // defaults to "PROPERTY".
        PayMethod.ALIPAY -> parseR(
            apiService.billStartTransactionForAllBill(payMethod.value, amount, roomId, roomType),
            TransactionForAllBillPoMapper
        )
        // WECHAT result: thirdResult becomes JSON text.
        PayMethod.WECHAT -> parseR(
            apiService.billStartTransactionForAllBillWx(payMethod.value, amount, roomId, roomType),
            TransactionForAllBillWxMapper(this)
        )
        // UNION_UNION_PAY result: thirdResult becomes JSON text.
        PayMethod.UNION_UNION_PAY -> parseR(
            apiService.billStartTransactionForAllBillUnionUnion(payMethod.value, amount, roomId, roomType),
            TransactionForAllBillUnionMapper(this)
        )
        else -> parseR(
            apiService.billStartTransactionForAllBill(payMethod.value, amount, roomId, roomType),
            TransactionForAllBillPoMapperB
        )
    }
    // 检查交易状态
    suspend fun checkTransactionStatus(traNo: String): Boolean = parseR(
        apiService.checkTransactionStatus(traNo), { it }
    )
    // 取消交易
    suspend fun cancelTransaction(traNo: String) = parseResult(
        apiService.cancelTransaction(traNo), { }
    )
    // 查询用户设备余额
    suspend fun getDeviceBalance(deviceId: String): UserDeviceBalanceVo = parseR(
        userApiService.userBillDeviceBalance(deviceId), UserBuzGetDeviceBalance2
    )

    // 查询物业公司支持的支付方式
    suspend fun getPayMethod(propertyCompanyId: String): ArrayList<PayMethod> = parseR(
        userApiService.userBillGetPayMethod(propertyCompanyId), { it }
    )
    // 查询房东支持的支付方式
    suspend fun getLandlordMethod(roomId: String?): ArrayList<PayMethod> = parseR(
        userApiService.landlordBillGetPayMethod(roomId ?: ""), UserBuzGetLandlordMethod2
    )
    // 获取房东支付码
    suspend fun getLandlordPayCode(roomId: String): String = parseR(
        userApiService.billLandlordPayCode(roomId), { it }
    )
    // 账单购电历史记录
    suspend fun getBuyElectricHistory(
        roomId: String, roomType: String, yearMonth: String, pageNum: Int, pageSize: Int = 20
    ): UserBillDeviceTransactionHistoryListVo = parseR(
        userApiService.billBuyElectricHistory(roomId, roomType, yearMonth, pageNum, pageSize),
        UserBuzGetBuyElectricHistory2
    )
    // 账单页购电历史数据统计
    suspend fun getBuyElectricHistoryStat(yearMonth: String, roomId: String, roomType: String): BuyElectricHistoryStatVo = parseR(
        userApiService.billBuyElectricHistoryStat(roomId, roomType, yearMonth),
        UserBuzGetBuyElectricHistoryStat2
    )
    // 账单页购电页面数据转换
    suspend fun getBuyElectricCalc(
        roomType: RoomType, roomId: String, amount: Float, moneyToElectric: Boolean
    ): Number = parseR(
        userApiService.billBuyElectricCalc(roomType.value, roomId, amount, moneyToElectric),
        { it }
    )
    // 发起交易购电费支付
    suspend fun startTransactionForBuyElec(
        payMethod: PayMethod, amount: Float, electric: Float, roomId: String, roomType: String? = "PROPERTY"
    ): PayInfoVo = when (payMethod) {
        // Only the WECHAT and UNION_UNION_PAY results carry `!!`. If their mappers produce null,
        // the call throws a NullPointerException here. The ALIPAY and else branches return the
        // parseR result without that check. Both amount and electric are forwarded to every
        // endpoint, and roomType defaults to "PROPERTY" but may be passed as null. As in the other
        // payment starters, UNION_WECHAT has no branch of its own, so it reaches
        // billStartTransactionForBuyElec through the else branch with BuyElecPayInfoVoMapper.
        PayMethod.ALIPAY -> parseR(
            apiService.billStartTransactionForBuyElec(payMethod.value, amount, electric, roomId, roomType),
            BuyElecPayInfoMapper
        )
        // WECHAT result: thirdResult becomes JSON text.
        PayMethod.WECHAT -> parseR(
            apiService.billStartTransactionForBuyElecWx(payMethod.value, amount, electric, roomId, roomType),
            BuyElecWxPayInfoMapper(this)
        )!!
        // UNION_UNION_PAY result: thirdResult becomes JSON text.
        PayMethod.UNION_UNION_PAY -> parseR(
            apiService.billStartTransactionForBuyElecUnionUnion(payMethod.value, amount, electric, roomId, roomType),
            BuyElecUnionPayInfoMapper(this)
        )!!
        else -> parseR(
            apiService.billStartTransactionForBuyElec(payMethod.value, amount, electric, roomId, roomType),
            BuyElecPayInfoVoMapper
        )
    }
    //用户端查询用户房间所有的未支付账单统计
    suspend fun getUnpaidBill(roomId: String, roomType: String): ArrayList<UserBillUnpaidBillVo> = parseR(
        userApiService.billGetUnpaidBill(roomId, roomType), UnpaidBillListMapper
    )
    //用户端解绑该用户与房间的绑定
    suspend fun unbindRoomByTenant(roomId: String, userId: String) = parseResult(
        userApiService.billUnBindRoomByTenant(roomId, userId), { }
    )
    // 设备网络详情
    suspend fun netDetail(id: String): Any = parseR(apiService.netDetail(id), { it })
    // 添加网新建设备
    suspend fun addNet(name: String, deviceCode: String, ssid: String?, mac: String?): Any = parseR(
        apiService.addNet(name, deviceCode, ssid, mac), { it }
    )
}

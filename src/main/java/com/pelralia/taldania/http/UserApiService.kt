/*
 * Declares the app's user-side billing and device HTTP calls for Retrofit to turn into requests.
 * The calls cover property and electricity bills, electricity purchase estimates and history,
 * payment channels, unbinding rooms and tenants, the landlord payment code, binding a meter by
 * scanning it, refunds, terminal and room transaction pages, device balance and usage trends, and
 * fetching an API key and a token. Each method is a suspend call returning a BaseResponse wrapper
 * around its payload type. The calls do not depend on one another, so no call order is required.
 */
package com.pelralia.taldania.http

import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.po.user.PayMethodWrapper
import com.pelralia.taldania.model.po.user.UserBillDeviceTransactionHistoryListPo
import com.pelralia.taldania.model.po.user.UserBillElectricBillDetailPo
import com.pelralia.taldania.model.po.user.UserBillOverviewPo
import com.pelralia.taldania.model.po.user.UserBillPropertyBillDetailPo
import com.pelralia.taldania.model.po.user.UserBillRefundHistoryListPo
import com.pelralia.taldania.model.po.user.UserBillRoomDetailStatsPo
import com.pelralia.taldania.model.po.user.UserBillRoomOverviewDetailPo
import com.pelralia.taldania.model.po.user.UserBillUnpaidBillPo
import com.pelralia.taldania.model.po.user.UserDeviceBalancePo
import com.pelralia.taldania.model.po.user.UserElectricAnalysisPo
import com.pelralia.taldania.model.po.user.UserElectricBillPo
import com.pelralia.taldania.model.po.user.UserElectricMeterDetailPo
import com.pelralia.taldania.model.po.user.UserRelatedUserPo
import com.pelralia.taldania.model.vo.PayMethod
import com.google.gson.JsonObject

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves a query parameter out of the URL when its value is null, so a null roomId or
 * yearMonth sends the request without that key. Booleans go out as true or false, and the Float
 * amount goes out as its text form, so 12.5 becomes amount=12.5. Paths that start with a slash
 * resolve from the host root rather than from the base URL's path. Where pageSize defaults to 20,
 * callers that omit it send 20, and in userBillRefundHistory the later parameters must then be
 * passed by name. Only applyRefund sends form fields instead of query parameters.
 */
interface UserApiService {
    //region 电费

    @GET("api/app/user/bill/propertyBillDetail")
    suspend fun userBillPropertyBillDetail(
        @Query("roomId") roomId: String?,
        @Query("yearMonth") yearMonth: String?,
    ): BaseResponse<UserBillPropertyBillDetailPo>

    /**
     * 房间购买电量
     */
    @GET("api/app/user/bill/buyElectricCalc")
    suspend fun billBuyElectricCalc(
        @Query("roomType") roomType: String?,
        @Query("roomId") roomId: String?,
        @Query("amount") amount: Float,
        @Query("moneyToElectric") moneyToElectric: Boolean,
    ): BaseResponse<Number>

    /**
     * 计费详情
     */
    @GET("api/app/user/bill/propertyBillHistory")
    suspend fun userBillPropertyBillHistory(
        @Query("roomId") roomId: String?,
        @Query("year") year: String?,
    ): BaseResponse<ArrayList<UserBillPropertyBillDetailPo>?>

    /**
     * 待缴账单
     */
    @GET("api/app/user/bill/getUnpaidBill")
    suspend fun billGetUnpaidBill(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<ArrayList<UserBillUnpaidBillPo>>

    /**
     * 购电
     */
    @GET("api/app/user/bill/buyElectricHistory")
    suspend fun billBuyElectricHistory(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("yearMonth") yearMonth: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<UserBillDeviceTransactionHistoryListPo>

    /**
     * 购电统计
     */
    @GET("api/app/user/bill/buyElectricHistoryStat")
    suspend fun billBuyElectricHistoryStat(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("yearMonth") yearMonth: String?,
    ): BaseResponse<BuyElectricHistoryStatPo>

    /**
     * 获取缴费渠道列表
     */
    @GET("api/app/user/bill/getPayMethod")
    suspend fun userBillGetPayMethod(@Query("propertyCompanyId") propertyCompanyId: String): BaseResponse<ArrayList<PayMethod>>

    /**
     * 房东获取缴费方式
     */
    @GET("api/app/user/bill/getLandlordPayMethod")
    suspend fun landlordBillGetPayMethod(
        @Query("roomId") roomId: String?,
    ): BaseResponse<PayMethodWrapper>

    /**
     * 解绑房间
     */
    @POST("api/app/user/bill/unbindRoom")
    suspend fun userBillUnbindRoom(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<Any>

    /**
     * 房东获取收款二维码
     */
    @GET("api/app/user/bill/landlordPayCode")
    suspend fun billLandlordPayCode(
        @Query("roomId") roomId: String?,
    ): BaseResponse<String>

    /**
     * 房东-解绑租客
     */
    @POST("api/app/user/bill/unbindRoomByTenant")
    suspend fun billUnBindRoomByTenant(
        @Query("roomId") roomId: String?,
        @Query("userId") userId: String?,
    ): BaseResponse<Any>
    //endregion

    /**
     * 智能电表扫描二维码绑定设备
     */
    @POST("/api/app/user/device/bindElectricNumber")
    suspend fun userDeviceBindElectricNumber(
        @Query("electricNumber") electricNumber: String?,
    ): BaseResponse<Any>

    /**
     * 智能电表扫描二维码绑定设备
     */
    @GET("/api/app/user/device/scan")
    suspend fun userdeviceScan(
        @Query("electricNumber") electricNumber: String?,
    ): BaseResponse<UserElectricMeterDetailPo?>

    /**
     * 获取Dify密钥
     */
    @GET("/api/app/user/dify/apiKey")
    suspend fun difyApiKey(): BaseResponse<Any>

    /**
     * 获取Coze密钥
     */
    @GET("/api/app/user/coze/token")
    suspend fun cozeToken(): BaseResponse<JsonObject>

    //region 缴费
    /**
     * 用户账单总览
     */
    @GET("api/app/user/bill/overview")
    suspend fun userBillOverview(): BaseResponse<UserBillOverviewPo>

    /**
     * 水费/电费列表
     */
    @GET("api/app/user/bill/electricBillList")
    suspend fun userBillElectricBillList(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("year") year: String?,
    ): BaseResponse<ArrayList<UserElectricBillPo>?>

    /**
     * 关联用户列表
     */
    @GET("api/app/user/bill/relatedUserList")
    suspend fun userBillRelatedUserList(
        @Query("roomId") roomId: String?,
    ): BaseResponse<ArrayList<UserRelatedUserPo>?>

    /**
     * 申请退款请求
     */
    @FormUrlEncoded
    @POST("api/app/user/bill/applyRefund")
    suspend fun userBillApplyRefund(
        @Field("traNo") traNo: String?,
        @Field("refundAmount") refundAmount: String?,
    ): BaseResponse<Any>

    /**
     * 可退款最大金额
     */
    @GET("api/app/user/bill/refundMaxAmount")
    suspend fun userBillRefundMaxAmount(
        @Query("traNo") traNo: String?,
    ): BaseResponse<String>

    /**
     * 当日终端操作可退款的数量
     */
    @GET("api/app/user/bill/getTodayCanRefundCount")
    suspend fun userBillGetTodayCanRefundCount(): BaseResponse<String>

    /**
     * 退款/售后列表
     */
    @GET("api/app/user/bill/refundHistory")
    suspend fun userBillRefundHistory(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("roomId") roomId: String?,
        @Query("year") year: String?,
    ): BaseResponse<UserBillRefundHistoryListPo>

    /**
     * 终端交易记录列表
     */
    @GET("api/app/user/bill/deviceTransactionHistory")
    suspend fun userBillDeviceTransactionHistory(
        @Query("yearMonth") date: String?,
        @Query("deviceId") deviceId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
    ): BaseResponse<UserBillDeviceTransactionHistoryListPo>

    /**
     * 水电房间交易记录列表
     */
    @GET("/api/app/user/bill/roomTransactionHistory")
    suspend fun userBillRoomTransactionHistory(
        @Query("yearMonth") date: String?,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("canRefund") canRefund: Boolean?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
    ): BaseResponse<UserBillDeviceTransactionHistoryListPo>

    /**
     * 终端详情
     */
    @GET("api/app/user/bill/deviceBalance")
    suspend fun userBillDeviceBalance(
        @Query("deviceId") deviceId: String?,
    ): BaseResponse<UserDeviceBalancePo>

    /**
     * 终端用电统计列表
     */
    @GET("api/app/user/bill/deviceElectricTrending")
    suspend fun userBillDeviceElectricTrending(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("timeGranularity") timeGranularity: String?,
    ): BaseResponse<UserElectricAnalysisPo>

    /**
     * 账单详情
     */
    @GET("api/app/user/bill/electricBillDetail")
    suspend fun userBillElectricBillDetail(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
        @Query("yearMonth") yearMonth: String?,
    ): BaseResponse<UserBillElectricBillDetailPo>

    /**
     * 总览-房间详情
     */
    @GET("api/app/user/bill/roomOverviewDetail")
    suspend fun userBillRoomOverviewDetail(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<UserBillRoomOverviewDetailPo>

    /**
     * 房间详情-收支统计
     */
    @GET("api/app/user/bill/roomDetailStats")
    suspend fun userBillRoomDetailStats(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<UserBillRoomDetailStatsPo>

    //endregion

}

/*
 * Declares the Retrofit suspend endpoints behind the property-management screens: room lookup and
 * paging, binding and unbinding householders, offline prepaid and postpaid collection, remote
 * power cut and restore, tariff scheme changes, announcements, and purchase history and
 * statistics. Each method maps to one HTTP request. GET methods put their arguments in the query
 * string. POST methods are marked FormUrlEncoded and send their arguments as form fields. Every
 * reply is wrapped in BaseResponse, and the payload type depends on the endpoint. Most calls are
 * keyed by a communityId or a roomId passed as a string.
 */
package com.pelralia.taldania.http

import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.MeterStatPo
import com.pelralia.taldania.model.po.TransactionPo
import com.pelralia.taldania.model.po.TransactionPoWrapper
import com.pelralia.taldania.model.po.landlord.BillSchemeUpdateParamWrapper
import com.pelralia.taldania.model.po.property.AnnouncementPo
import com.pelralia.taldania.model.po.property.PropertyHouseholderHisPo
import com.pelralia.taldania.model.po.property.PropertyOfflinePaymentHistoryPo
import com.pelralia.taldania.model.po.property.PropertyOverviewPo
import com.pelralia.taldania.model.po.property.PropertyRoomDetailPo
import com.pelralia.taldania.model.po.property.PropertyRoomElemeterDetailPo
import com.pelralia.taldania.model.po.property.PropertyRoomListPo
import com.pelralia.taldania.model.po.property.PropertyRoomPagePo
import com.pelralia.taldania.model.po.property.PropertyRoomToPayPo
import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out null Query and Field arguments, so a null filter such as areaId or
 * searchContent is simply not sent. An omitted pageSize falls back to the Kotlin default: 20 on
 * most paged calls, and 5000 with pageNum 1 on room search. The householder history path begins
 * with a slash, so Retrofit resolves it from the host root and drops any path in the base URL;
 * every other path here is relative to the base URL. Some parameter names differ from their wire
 * names: in propertyProtectPowerScheme, powerModel, dayNumber and degree are sent as overdueType,
 * overdueDay and overdueElectric. propertyTransactionHistory and propertyTransactionHistory2 call
 * the same URL with the same parameters and differ only in the type the reply is decoded into.
 */
interface PropertyApiService {
    /**
     * 个人中心 - 物业 - 房间详情 - 计算电费
     * @param amount 待充值金额
     */
    @GET("api/app/property/buyElectricCalc")
    suspend fun buyElectricCalc(
        @Query("roomId") roomId: String?,
        @Query("amount") amount: String?,
        @Query("moneyToElectric") moneyToElectric: Boolean
    ): BaseResponse<String>

    /** 个人中心 - 物业 - 线下购电 */
    @FormUrlEncoded
    @POST("api/app/property/buyElecOfflinePay")
    suspend fun buyElec(
        @Field("roomId") roomId: String?,
        @Field("amount") amount: String?,
        @Field("electric") electric: String?,
    ): BaseResponse<Boolean>

    /**
     * 个人中心 - 物业 - 购电统计页面
     */
    @GET("api/app/property/buyElectricMeterStat")
    suspend fun buyElecStat(
        @Query("roomId") roomId: String?
    ): BaseResponse<MeterStatPo>

    /**
     * 个人中心 - 物业 - 物业公告
     */
    @GET("api/app/property/message/page")
    suspend fun propertyAnnouncement(
        @Query("communityId") communityId: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<ArrayList<AnnouncementPo>>

    /**
     * 个人中心 - 物业 - 发布公告
     */
    @FormUrlEncoded
    @POST("api/app/property/message/add")
    suspend fun propertyAnnouncementAdd(
        @Field("communityId") communityId: String?,
        @Field("communityAreaId") communityAreaId: String?,
        @Field("communityBuildingId") communityBuildingId: String?,
        @Field("notifyUserType") notifyUserType: String?,
        @Field("title") title: String?,
        @Field("content") content: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 小区区域下拉选择
     */
    @GET("api/app/room/area/select")
    suspend fun propertyAreaSelect(
        @Query("communityId") communityId: String?
    ): BaseResponse<ArrayList<AreaSelectPo>>

    /**
     * 个人中心 - 物业 - 房间 - 一键断闸/送电
     * @param status 0：送电 ; 1：撤电;
     */
    @FormUrlEncoded
    @POST("api/app/room/break/gate")
    suspend fun propertyBreakGate(
        @Field("roomId") roomId: String?,
        @Field("status") status: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 切换社区 (弹出窗)
     */
    @GET("api/app/property/communityList")
    suspend fun propertyCommunityList(): BaseResponse<HashMap<String, String>>

    /**
     * 个人中心 - 物业 - 小区下拉选择
     */
    @GET("api/app/room/community/select")
    suspend fun propertyCommunitySelect(): BaseResponse<ArrayList<CommunitySelectPo>>

    /**
     * 个人中心 - 物业 - 历史住户
     */
    @GET("/api/app/property/room/householder/his")
    suspend fun propertyHouseholderHis(
        @Query("roomId") roomId: String?
    ): BaseResponse<ArrayList<PropertyHouseholderHisPo>>

    /**
     * 个人中心 - 物业 - 更换住户手机号
     * @param time “0” 实时生效 /“1” 次日生效
     */
    @FormUrlEncoded
    @POST("api/app/property/room/householder/update")
    suspend fun propertyHouseholderUpdate(
        @Field("roomId") roomId: String?,
        @Field("phone") phone: String?,
        @Field("name") name: String?,
        @Field("time") time: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 收费 - 线下支付 - 历史订单
     * @param paymentType 预付费 、“1” 后付费
     */
    @GET("api/app/property/offlinePaymentHistory")
    suspend fun propertyOfflinePaymenHistory(
        @Query("communityId") communityId: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("areaId") areaId: String?,
        @Query("paymentType") paymentType: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("searchContent") searchContent: String? = null
    ): BaseResponse<PropertyOfflinePaymentHistoryPo>

    /**
     * 个人中心 - 物业 - 收费 - 线下支付记录统计
     */
    @GET("api/app/property/offlinePaymentHistoryStat")
    suspend fun propertyOfflinePaymenHistoryStat(
        @Query("communityId") communityId: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("areaId") areaId: String?,
        @Query("paymentType") paymentType: String?,
        @Query("searchContent") searchContent: String?
    ): BaseResponse<String>

    /**
     * 个人中心 - 物业 - 首页 (概览)
     */
    @GET("api/app/property/overview")
    suspend fun propertyOverview(
        @Query("communityId") communityId: String?
    ): BaseResponse<PropertyOverviewPo>

    /**
     * 个人中心 - 物业 - 房间 - 后付费线下收款
     */
    @FormUrlEncoded
    @POST("api/app/property/postpaidOfflinePay")
    suspend fun propertyPostPaidOfflinePay(
        @Field("roomId") roomId: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 后付费账单 - 代缴
     */
    @FormUrlEncoded
    @POST("api/app/landlord/bill/postpaidOfflinePaySingle")
    suspend fun propertyPostPaidOfflinePaySingle(
        @Field("roomId") roomId: String?,
        @Field("year") year: String?,
        @Field("billId") billId: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 房间 - 预付费线下收款
     * @param amount  充值金额
     */
    @FormUrlEncoded
    @POST("api/app/property/prepaidOfflinePay")
    suspend fun propertyPrePaidOfflinePay(
        @Field("roomId") roomId: String?,
        @Field("amount") amount: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 房间 - 预付费 - 远程断电
     * @param overdueDay 逾期天数
     * @param overdueElectric 逾期电量
     * @param overdueType 类型:0 电量 1 为天数
     */
    @FormUrlEncoded
    @POST("api/app/property/room/protect/power/scheme")
    suspend fun propertyProtectPowerScheme(
        @Field("roomId") roomId: String?,
        @Field("overdueType") powerModel: String?,
        @Field("overdueDay") dayNumber: String?,
        @Field("overdueElectric") degree: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 绑定房间
     * @param time “0”-实时生效；“1”-次日生效
     */
    @FormUrlEncoded
    @POST("api/app/property/room/bind")
    suspend fun propertyRoomBind(
        @Field("phone") phone: String?,
        @Field("name") name: String?,
        @Field("roomId") roomId: String?,
        @Field("time") time: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 房间管理 - 选定房间显示的信息 (房间比对)
     */
    @GET("api/app/property/room/detail")
    suspend fun propertyRoomDetail(
        @Query("id") id: String?
    ): BaseResponse<PropertyRoomDetailPo>

    /**
     * 个人中心 - 物业 - 房间详情 - 表计参数
     */
    @GET("api/app/property/room/detail/electricMeter")
    suspend fun propertyRoomElectricMeterDetail(
        @Query("roomId") roomId: String?
    ): BaseResponse<PropertyRoomElemeterDetailPo>

    /**
     * 个人中心 - 物业 - 收费 - 选择房间
     * @param paymentType 预付费 、“1” 后付费
     */
    @GET("api/app/property/roomList")
    suspend fun propertyRoomList(
        @Query("communityId") communityId: String?,
        @Query("paymentType") paymentType: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<PropertyRoomListPo>

    /**
     * 个人中心 - 物业 - 房间管理 ( 房间查询 房间搜索 )
     * @param status 房间状态，0 待绑定 1 成员待审批 2 生效
     * @param breakGateStatus 断电保护状态，0 正常 1 预警 2 报警
     */
    @GET("api/app/property/room/page")
    suspend fun propertyRoomPage(
        @Query("communityId") communityId: String?,
        @Query("communityAreaId") communityAreaId: String?,
        @Query("status") status: String?,
        @Query("breakGateStatus") breakGateStatus: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("name") name: String?
    ): BaseResponse<ArrayList<PropertyRoomPagePo>>

    /** 个人中心 - 物业 - 房间搜索 */
    @GET("api/app/property/roomSearch")
    suspend fun propertyRoomSearch(
        @Query("phoneOrRoomNumber") phoneOrRoomNumber: String?,
        @Query("communityId") communityId: String?,
        @Query("pageSize") pageSize: Int = 5000,
        @Query("pageNum") pageNum: Int = 1
    ): BaseResponse<PropertyRoomListPo>

    /**
     * 个人中心 - 物业 - 房间列表点击 跳转付费首页
     */
    @GET("api/app/property/roomDetail")
    suspend fun propertyRoomToPay(
        @Query("roomId") roomId: String?
    ): BaseResponse<PropertyRoomToPayPo>

    /**
     * 个人中心 - 物业 - 解绑房间
     */
    @FormUrlEncoded
    @POST("api/app/property/room/unbind")
    suspend fun propertyRoomUnbind(
        @Field("roomId") roomId: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 预付费 电价 自定义方案
     * @param fixedMode 是否为固定单价
     */
    @GET("api/app/property/scheme/list")
    suspend fun propertySchemeList(
        @Query("communityId") communityId: String?,
        @Query("fixedMode") fixedMode: Boolean?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<BillSchemeUpdateParamWrapper>

    /**
     * 个人中心 - 物业 - 房间 - 购电方案修改
     * @param paymentModel “0”-预付费；"1"-后付费
     */
    @FormUrlEncoded
    @POST("api/app/property/room/tariff/scheme")
    suspend fun propertyTariffScheme(
        @Field("roomId") roomId: String?,
        @Field("paymentModel") paymentModel: String?,
        @Field("tariffSchemeId") tariffSchemeId: String?
    ): BaseResponse<Any>

    /**
     * 个人中心 - 物业 - 房间详情 - 交易记录
     */
    @GET("api/app/property/room/detail/pay/record")
    suspend fun propertyTransaction(
        @Query("roomId") roomId: String?,
        @Query("year") year: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<TransactionPoWrapper>

    /**
     * 个人中心 - 物业 - 购电 - 缴费历史
     */
    @GET("api/app/property/roomBuyElectricHistory")
    suspend fun propertyTransactionHistory(
        @Query("roomId") roomId: String?,
        @Query("year") year: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<TransactionPoWrapper>

    /**
     * 个人中心 - 物业 - 购电 - 缴费历史
     */
    @GET("api/app/property/roomBuyElectricHistory")
    suspend fun propertyTransactionHistory2(
        @Query("roomId") roomId: String?,
        @Query("year") year: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20
    ): BaseResponse<ArrayList<TransactionPo>>

    /**
     * 个人中心 - 物业 - 缴费 - 历史统计
     */
    @GET("api/app/property/roomBuyElectricHistoryStat")
    suspend fun propertyTransactionHistoryStat(
        @Query("roomId") roomId: String?,
        @Query("year") year: String?
    ): BaseResponse<BuyElectricHistoryStatPo>

}

/*
 * Declares the Retrofit service for the landlord side of the app: billing and bill reports,
 * offline recharge and payment records, bill schemes, room, meter and gateway setup, tenant
 * binding, and payment methods. Retrofit builds each request from the annotations. Every function
 * is a suspend call, so it must run inside a coroutine, and it resolves to a BaseResponse. @Query
 * values go into the URL. @Field values go into a form body, which Retrofit accepts only on
 * methods that are also marked @FormUrlEncoded. @Body objects are serialized by the converter
 * configured on the Retrofit instance. Most paged lists default pageSize to 20.
 */
package com.pelralia.taldania.http

import com.pelralia.taldania.model.po.LandlordTransactionPo
import com.pelralia.taldania.model.po.LandlordTransactionPoWrapper
import com.pelralia.taldania.model.po.MeterStatPo
import com.pelralia.taldania.model.po.landlord.LandlordBillDetailPo
import com.pelralia.taldania.model.po.landlord.LandlordBillListPo
import com.pelralia.taldania.model.po.landlord.LandlordBillOverviewPo
import com.pelralia.taldania.model.po.landlord.LandlordBillRoomDetailPo
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeList
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.po.landlord.LandlordRechargeHistoryListPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailElectricMeterPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomDetailPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomHistoryHouseholdListPo
import com.pelralia.taldania.model.po.landlord.LandlordRoomListPo
import com.pelralia.taldania.model.po.landlord.LandlordTenantListPo
import com.pelralia.taldania.model.po.landlord.ReceiveMethodPo
import com.pelralia.taldania.model.po.landlord.UnionDetailPo
import com.pelralia.taldania.model.po.user.BuyElectricHistoryStatPo
import com.pelralia.taldania.model.vo.LandMultiUserUp

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LandlordApiService {
    /**
     * Returns a paged list of rooms for billing, filtered by paymentType when it is non-null. For
     * example, landlordBillRoomList(null, 2) sends GET
     * api/app/landlord/bill/roomList?pageNum=2&pageSize=20 with no paymentType key. It shares
     * LandlordTenantListPo with landlordRoomSearch, which instead defaults to pageNum 1 and
     * pageSize 5000, so a search result normally arrives as a single page.
     */
    @GET("api/app/landlord/bill/roomList")
    suspend fun landlordBillRoomList(@Query("paymentType")paymentType:String?,@Query("pageNum")pageNum:Int,@Query("pageSize")pageSize:Int=20): BaseResponse<LandlordTenantListPo>

    // 购电统计
    @GET("api/app/landlord/bill/buyElectricMeterStat")
    suspend fun landlordBillBuyElectricMeterStat(@Query("roomId") roomId:String?): BaseResponse<MeterStatPo>
    // 租客列表 补登
    @GET("api/app/landlord/bill/roomSearch")
    suspend fun landlordRoomSearch(@Query("phoneOrRoomNumber")phoneOrRoomNumber:String?, @Query("pageNum")pageNum:Int=1,@Query("pageSize")pageSize:Int=5000): BaseResponse<LandlordTenantListPo>
    // 充值
    @POST("api/app/landlord/bill/buyElecOfflinePay")
    suspend fun landlordBillBuyElecOfflinePay(@Query("roomId")roomId:String?, @Query("amount")amount:Float, @Query("electric")electric:Float): BaseResponse<*>
    // 结账
    @POST("/api/app/landlord/bill/payBill")
    suspend fun landlordBillPayBill(@Query("billId")billId:String?,@Query("year")year:Int): BaseResponse<*>
    // 购电计算 和 结账计算
    @GET("api/app/landlord/bill/buyElectricCalc")
    suspend fun landlordBillBuyElectricCalc(@Query("roomId")roomId:String?,@Query("amount")amount:Float,@Query("moneyToElectric")moneyToElectric:Boolean): BaseResponse<Number>
    // 房源/电表查询
    @GET("api/app/landlord/bill/roomSelectList")
    suspend fun landlordBillRoomSelectList(): BaseResponse<out HashMap<String,String>>
    // 统计
    @GET("api/app/landlord/bill/roomDetail")
    suspend fun landlordBillRoomDetail(@Query("roomId")roomId:String?): BaseResponse<LandlordBillRoomDetailPo>
    // 总览
    @GET("api/app/landlord/bill/overview")
    suspend fun landlordBillOverview(): BaseResponse<LandlordBillOverviewPo>
    // 报表
    @GET("api/app/landlord/bill/billList")
    suspend fun landlordBillList(@Query("roomId")roomId:String?,@Query("yearMonth")yearMonth:String?,@Query("billStatus")billStatus:Boolean?,@Query("pageNum")pageNum:Int,@Query("pageSize")pageSize:Int=20): BaseResponse<LandlordBillListPo>
    // 报表 购电统计/购电记录
    @GET("api/app/landlord/bill/roomBuyElectricHistory")
    suspend fun landlordRoomDetailElectricHistory(@Query("roomId")roomId:String?, @Query("year")year:String?, @Query("pageNum")pageNum:Int, @Query("pageSize")pageSize:Int=20): BaseResponse<LandlordTransactionPoWrapper>
    /**
     * Uses the same endpoint and parameters as landlordRoomDetailElectricHistory, but declares the
     * payload as a bare ArrayList<LandlordTransactionPo> instead of LandlordTransactionPoWrapper.
     * Retrofit's converter parses the response into whichever type the called function declares,
     * so each caller must pick the variant whose type matches the JSON it expects. The same
     * pairing appears elsewhere. landlordBillBuyElectricCalc and buyElectricCalc share one
     * endpoint but send amount as Float versus String and read Number versus String.
     * buyElecOfflinePay is reached by landlordBillBuyElecOfflinePay with query parameters and by
     * landlordBuyElec with form fields.
     */
    @GET("api/app/landlord/bill/roomBuyElectricHistory")
    suspend fun landlordRoomDetailElectricHistory2(@Query("roomId")roomId:String?, @Query("year")year:String?, @Query("pageNum")pageNum:Int, @Query("pageSize")pageSize:Int=20): BaseResponse<out ArrayList<LandlordTransactionPo>>
    // 报表 详情
    @GET("api/app/landlord/bill/billDetail")
    suspend fun landlordBillDetail(@Query("roomId")roomId:String?,@Query("yearMonth") yearMonth:String?): BaseResponse<LandlordBillDetailPo>
    /**
     * Returns totals for the bill report. It takes the same roomId, yearMonth and billStatus
     * filters as landlordBillList but no paging, so calling both with identical arguments gives a
     * list and a summary for the same set of bills. Any null filter is dropped from the query; for
     * example, billStatus = null sends only roomId and yearMonth. The result type is shared with
     * landlordRoomDetailElectricHistoryStat.
     */
    @GET("api/app/landlord/bill/billListStat")
    suspend fun landlordBillListStat(@Query("roomId")roomId:String?,@Query("yearMonth") yearMonth:String?,@Query("billStatus") billStatus:Boolean?): BaseResponse<BuyElectricHistoryStatPo>
    /**
     * Returns a summary of a room's electricity-purchase history. It takes roomId and year as
     * landlordRoomDetailElectricHistory and its list variant do, minus pageNum and pageSize, so
     * the figures are not tied to one page of that history. year is a String here and is sent
     * exactly as given.
     */
    @GET("api/app/landlord/bill/roomBuyElectricHistoryStat")
    suspend fun landlordRoomDetailElectricHistoryStat(@Query("roomId")roomId:String?, @Query("year")year:String?): BaseResponse<BuyElectricHistoryStatPo>
    // 结单发电量换算成RMB
    @GET("api/app/landlord/bill/buyElectricCalc")
    suspend fun buyElectricCalc(@Query("roomId")roomId:String?,@Query("amount") amount:String?,@Query("moneyToElectric")moneyToElectric:Boolean): BaseResponse<String>
    // 离线充值列表
    @GET("api/app/landlord/bill/offlinePaymentHistory")
    suspend fun landlordBillOfflinePaymentHistory(@Query("start")start:String?,@Query("end")end:String?,
                                                  @Query("paymentType")paymentType:String?,@Query("searchContent")searchContent:String?,
                                                  @Query("pageNum")pageNum:Int,@Query("pageSize") pageSize:Int=20): BaseResponse<LandlordRechargeHistoryListPo>
    // 离线充值统计
    @GET("api/app/landlord/bill/offlinePaymentHistoryStat")
    suspend fun landlordBillOfflinePaymentHistoryStat(@Query("start")start:String?,@Query("end")end:String?,
                                                  @Query("paymentType")paymentType:String?,@Query("searchContent")searchContent:String?): BaseResponse<Float>
    // 角色
    @GET("api/app/union/detail/user")
    suspend fun unionDetail(): BaseResponse<UnionDetailPo>
    // 房间余额跳闸
    @FormUrlEncoded
    @POST("api/app/property/room/update/balanceBreak")
    suspend fun propertyBalanceBreak(@Field("roomId")roomId:String?,@Field("balanceBreak")balanceBreak:String?): BaseResponse<*>
    // 房东结算模式租户房间设置跳闸
    @FormUrlEncoded
    @POST("api/app/landlord/room/update/balanceBreak")
    suspend fun landlordBalanceBreak(@Field("roomId")roomId:String?,@Field("balanceBreak")balanceBreak:String?): BaseResponse<*>
    // 离线购电
    @FormUrlEncoded
    @POST("api/app/landlord/bill/buyElecOfflinePay")
    suspend fun landlordBuyElec(@Field("roomId")roomId:String?,@Field("amount")amount:String?,@Field("electric")electric:String?): BaseResponse<*>
    // 预付费
    @FormUrlEncoded
    @POST("api/app/landlord/bill/prepaidOfflinePay")
    suspend fun landlordBillPrePaidOfflinePay(@Field("roomId")roomId:String?,@Field("amount")amount:String?): BaseResponse<*>
    // 后付费
    @FormUrlEncoded
    @POST("api/app/landlord/bill/postpaidOfflinePay")
    suspend fun landlordBillPostPaidOfflinePay(@Field("roomId")roomId:String?): BaseResponse<*>
    // 后付费补缴单张
    @FormUrlEncoded
    @POST("api/app/landlord/bill/postpaidOfflinePaySingle")
    suspend fun landlordBillPostPaidOfflinePaySingle(@Field("roomId")roomId:String?,@Field("year")year:String?,@Field("billId")billId:String?): BaseResponse<*>

    // 方案
    @GET("api/app/landlord/bill/billScheme/list")
    suspend fun landlordBillSchemeList(@Query("pageNum")pageNum:Int,@Query("pageSize")pageSize:Int=20): BaseResponse<LandlordBillSchemeList>
    // 新增
    @POST("api/app/landlord/bill/billScheme/add")
    suspend fun landlordBillSchemeAdd(@Body landlordBillSchemeUpdateParam: LandlordBillSchemeUpdateParam?): BaseResponse<*>
    // 修改
    @POST("api/app/landlord/bill/billScheme/update")
    suspend fun landlordBillSchemeUpdate(@Body landlordBillSchemeUpdateParam: LandlordBillSchemeUpdateParam?): BaseResponse<*>
    // 详情
    @GET("api/app/landlord/bill/billScheme/detail")
    suspend fun landlordBillSchemeDetail(@Query("id")id:String): BaseResponse<LandlordBillSchemeUpdateParam>
    // 设置为默认方案
    @FormUrlEncoded
    @POST("api/app/landlord/bill/billScheme/setDefault")
    suspend fun landlordBillSchemeSetDefault(@Field("id")id:String): BaseResponse<*>
    // 删除方案
    @FormUrlEncoded
    @POST("api/app/landlord/bill/billScheme/delete")
    suspend fun landlordBillSchemeDelete(@Field("id")id:String): BaseResponse<String>
    // 安装网关
    @FormUrlEncoded
    @POST("api/app/landlord/install/gateway")
    suspend fun landlordInstallGateway(@Field("code")code: String, @Field("name")name: String): BaseResponse<*>
    // 更新电表
    @FormUrlEncoded
    @POST("api/app/landlord/install/meter/update")
    suspend fun landlordUpdateMeter(@Field("id")elemeterId: String?, @Field("name")elemeterName:String?
                                    ,@Field("gatewayId")gatewayId:String?, @Field("transformerRate") transformerRate:String?
                                    ,@Field("alarm1") alarm1:String?, @Field("alarm2") alarm2:String?
                                    ,@Field("credit") credit:String?, @Field("overload") overload:String?): BaseResponse<*>
    // 更新逾期规则
    @FormUrlEncoded
    @POST("api/app/landlord/room/update/overdueSet")
    suspend fun landlordUpdateOverdueset(@Field("roomId")roomId: String?,@Field("overdueType")overdueType: String?, @Field("overdueDay")overdueDay: String?
                                         ,@Field("overdueElectric") overdueElectric:String?): BaseResponse<*>
    // 更新房间结算方案
    @FormUrlEncoded
    @POST("api/app/landlord/room/update/billScheme")
    suspend fun landlordUpdateBillScheme(@Field("roomId")roomId: String?,@Field("billSchemeId")billSchemeId: String?): BaseResponse<*>
    // 房间设置 基础资料
    @FormUrlEncoded
    @POST("api/app/landlord/room/update")
    suspend fun landlordRoomUpdate(@Field("landlordId")landlordId: String?, @Field("communityName")communityName: String?
                                   , @Field("billSchemeId")billSchemeId: String?, @Field("id")id: String?
                                   , @Field("name")name: String?, @Field("userId")userId: String?
                                   , @Field("paymentType")paymentType: String?, @Field("deviceId")deviceId: String?
                                   , @Field("roomStatus")roomStatus: String?,@Field("overdueType")overdueType: String?
                                   , @Field("overdueDay")overdueDay: String?, @Field("overdueElectric")overdueElectric:String?): BaseResponse<*>
    // 房间设置 电表开关
    @FormUrlEncoded
    @POST("api/app/landlord/room/electricMeterOnOff")
    suspend fun landlordRoomElectricMeterOnOff(@Field("deviceId") deviceId:String): BaseResponse<*>
    // 房间设置 设备解绑
    @FormUrlEncoded
    @POST("api/app/landlord/install/meter/del")
    suspend fun landlordMeterDel(@Field("id") elemeterId:String): BaseResponse<*>
    /**
     * Removes a gateway by its id and is the counterpart of landlordInstallGateway, which
     * registers one by code and name. The Kotlin parameter is gatewayId but the form field sent is
     * id; for example, gatewayId "g1" yields the body id=g1. landlordMeterDel follows the same
     * pattern for meters. The parameter is non-null, so callers must have the id before making the
     * call.
     */
    @FormUrlEncoded
    @POST("api/app/landlord/install/gateway/del")
    suspend fun landlordGatewayDel(@Field("id") gatewayId:String): BaseResponse<*>
    // 房间列表 添加
    @FormUrlEncoded
    @POST("api/app/landlord/room/add")
    suspend fun landlordRoomAdd(@Field("communityName") communityName:String?, @Field("roomNumber") roomNumber: String?,@Field("deviceCode") deviceCode: String?, @Field("deviceName") deviceName: String?
                                , @Field("deviceProductKey") deviceProductKey: String?, @Field("gatewayId") gatewayId:String?,@Field("gatewayCode") gatewayCode:String?, @Field("gatewayName") gatewayName:String?
                                , @Field("gatewayProductKey") gatewayProductKey:String?, @Field("paymentType") paymentType:String?,@Field("billSchemeId") billSchemeId:String?, @Field("overdueType") overdueType:String?
                                , @Field("overdueDay") overdueDay:String?, @Field("overdueElectric") overdueElectric:String?, @Field("alarm1") alarm1:String?
                                , @Field("alarm2") alarm2:String?, @Field("credit") credit:String?, @Field("overload") overload:String?
                                , @Field("province") province:String?, @Field("city") city:String?, @Field("region") region:String?
                                , @Field("address") address:String?, @Field("latitude") latitude:Double?, @Field("longitude") longitude:Double?
                                , @Field("locationAddress") locationAddress:String?, @Field("transformerRate") transformerRate: String?): BaseResponse<*>
    /**
     * Renames a community by sending oldName and newName as form fields. These are the same kind
     * of name strings that landlordRoomCommunityNameList returns and that landlordRoomList filters
     * on. Because Retrofit omits null fields, passing null for either name still sends the
     * request, only without that field.
     */
    @FormUrlEncoded
    @POST("api/app/landlord/room/changeCommunityName")
    suspend fun landlordRoomChangeCommunityName(@Field("oldName")oldName:String?,@Field("newName")newName:String?): BaseResponse<*>
    /**
     * Deletes a community by name. Unlike the rename call, communityName is non-null here, so the
     * form body always carries it. The same communityName field is sent by landlordRoomAdd and
     * used as the filter key by landlordRoomList.
     */
    @FormUrlEncoded
    @POST("api/app/landlord/room/deleteCommunity")
    suspend fun landlordRoomDeleteCommunity(@Field("communityName")communityName:String): BaseResponse<*>
    // 房间列表 获取社区名称
    @GET("api/app/landlord/room/communityNameList")
    suspend fun landlordRoomCommunityNameList(): BaseResponse<out ArrayList<String>>
    // 房间列表 查询
    @GET("api/app/landlord/room/list")
    suspend fun landlordRoomList(@Query("communityName")communityName:String?,@Query("pageNum")pageNum:Int,@Query("pageSize")pageSize: Int=20): BaseResponse<LandlordRoomListPo>
    // 房间列表 删除
    @FormUrlEncoded
    @POST("api/app/landlord/room/delete")
    suspend fun landlordRoomDelete(@Field("id")id:String): BaseResponse<*>
    // 住客详情
    @GET("api/app/landlord/room/detail/room")
    suspend fun landlordRoomDetailRoom(@Query("roomId")roomId:String): BaseResponse<LandlordRoomDetailPo>
    // 住客详情统计图
    @GET("api/app/landlord/room/detail/electricMeter")
    suspend fun landlordRoomDetailElectricMeter(@Query("deviceId")deviceId: String?,@Query("roomId")roomId: String): BaseResponse<LandlordRoomDetailElectricMeterPo>
    // 住客详情统计图 曲线
    @GET("api/app/landlord/room/detail/electricTrending")
    suspend fun landlordRoomDetailElectricTrending(@Query("roomId")roomId: String?,@Query("deviceId") deviceId: String?,@Query("timeGranularity") timeGranularity:String): BaseResponse<*>
    // 住客详情 交易记录
    @GET("api/app/landlord/room/detail/transaction")
    suspend fun landlordRoomDetailTransaction(@Query("roomId")roomId:String?,@Query("year")year:String?,@Query("pageNum")pageNum:Int, @Query("pageSize")pageSize:Int=20): BaseResponse<LandlordTransactionPoWrapper>
    // 房东 房间绑定租客
    @FormUrlEncoded
    @POST("api/app/landlord/room/bindTenant")
    suspend fun landlordRoomBindTenant(@Field("phone")phone:String?,@Field("roomId")roomId:String?,@Field("tenantAlias")tenantAlias:String?): BaseResponse<*>
    // 房东 房间解绑租客
    @FormUrlEncoded
    @POST("api/app/landlord/room/unbindTenant")
    suspend fun landlordRoomUnbindTenant(@Field("phone")phone:String?,@Field("roomId")roomId:String?): BaseResponse<*>
    // 房东 检查租客是否已注册
    @GET("api/app/landlord/room/checkTenantRegistered")
    suspend fun landlordRoomCheckTenantRegistered(@Query("phone")phone:String?): BaseResponse<String>
    // 房东 房间历史租客
    @GET("api/app/landlord/room/historyTenant")
    suspend fun landlordRoomHistoryTenant(@Query("roomId") roomId:String?
                                          ,@Query("pageNum") pageNum:Int,@Query("pageSize")pageSize:Int=20): BaseResponse<LandlordRoomHistoryHouseholdListPo>
    // 房东 房间列表 添加设备
    @POST("api/app/landlord/room/addDevice")
    suspend fun landlordRoomAdd1(@Body request: LandMultiUserUp?): BaseResponse<*>
    // 租客缴费方式
    @GET("api/app/user/payment/method")
    suspend fun paymentMethod(): BaseResponse<ReceiveMethodPo>
    // 更新租客缴费方式
    @FormUrlEncoded
    @POST("api/app/user/update/payment/method")
    suspend fun updatePaymentMethod(@Field("paymentMethod")paymentMethod:String?): BaseResponse<*>
}

/*
 * Declares the Retrofit contract the app uses to reach its backend: login and account calls, water
 * meter binding and payment, electric meter and gateway maintenance, bills, invoices, messages,
 * help questions and community lookups. Each suspend method maps to one HTTP call. Its annotations
 * decide whether arguments travel as form fields, query parameters, a JSON body or multipart
 * parts. Most replies are parsed into BaseResponse, and the two captcha calls use
 * BaseCaptchaResponse. Several payment endpoints are declared three times with identical requests
 * and only a different response type, so the method a caller picks decides how the reply is read.
 * The interface holds no state of its own.
 */
package com.pelralia.taldania.http

import com.pelralia.taldania.adapter.OrderDetail
import com.pelralia.taldania.adapter.OrderList
import com.pelralia.taldania.adapter.TicketDetail
import com.pelralia.taldania.model.po.AppInfoPo
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunityProductPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.ElectricStateSelectPo
import com.pelralia.taldania.model.po.GatewayStateSelectPo
import com.pelralia.taldania.model.po.MsgPageInfo
import com.pelralia.taldania.model.po.MsgPo
import com.pelralia.taldania.model.po.OnlineSelectPo
import com.pelralia.taldania.model.po.PayInfoPo
import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.po.PayInfoPoWx
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.PropertyCompanySelectPo
import com.pelralia.taldania.model.po.ProvincePo
import com.pelralia.taldania.model.po.QuestionCategoryPo
import com.pelralia.taldania.model.po.QuestionDetailPo
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.po.RoomStatePo
import com.pelralia.taldania.model.po.SerialPo
import com.pelralia.taldania.model.po.TransactionPoWrapper
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.po.captcha.CaptchaCheckIt
import com.pelralia.taldania.model.po.captcha.CaptchaCheckOt
import com.pelralia.taldania.model.po.captcha.CaptchaGetIt
import com.pelralia.taldania.model.po.captcha.CaptchaGetOt
import com.pelralia.taldania.model.po.devicemanage.ElectricMeterCountPo
import com.pelralia.taldania.model.po.devicemanage.ElectricScanPo
import com.pelralia.taldania.model.po.devicemanage.ElectricUsedPo
import com.pelralia.taldania.model.po.devicemanage.ElectricmaterDetailPo
import com.pelralia.taldania.model.po.devicemanage.ElectricmaterListPo
import com.pelralia.taldania.model.po.devicemanage.GateWayScanPo
import com.pelralia.taldania.model.po.devicemanage.GatewayCountPo
import com.pelralia.taldania.model.po.devicemanage.GatewayDetailPo
import com.pelralia.taldania.model.po.devicemanage.GatewayListPo
import com.pelralia.taldania.model.po.devicemanage.GatewayPo
import com.pelralia.taldania.model.vo.NetDetailVo
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.ui.landlord.vm.DeviceInstallationList
import com.pelralia.taldania.ui.landlord.vm.InvoiceDetail
import com.pelralia.taldania.ui.landlord.vm.PayRuleRecord
import com.pelralia.taldania.ui.user.WaterBindData
import com.pelralia.taldania.ui.user.WaterChargeInfoList
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    /**
     * Sends openId, unionId, phone and code as an application/x-www-form-urlencoded body, and any
     * of these that is null is dropped from the form. For example, openId "a1" with the other
     * three null gives the body openId=a1&appType=android. appType is "android" unless the caller
     * overrides it, the same as in userLogin, phoneLogin and alipayLogin. All four login calls
     * post that field and declare a String payload inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/app/user/wx/login")//微信验证登录接口
    suspend fun wxLogin(
        @Field("openId") openId: String?,
        @Field("unionId") unionId: String?,
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("appType") appType: String = "android"
    ): BaseResponse<String>

    //智慧用水：获取可用支付方式
    @GET("api/app/smartWater/getPayMethod")
    suspend fun getPayMethod(@Query("orgCode") orgCode: String?): BaseResponse<ArrayList<PayMethod>>

    //智慧用水：绑定/解绑
    @POST("api/app/smartWater/mobileBind")
    suspend fun mobileBind(
        @Query("operationType") operationType: String?,//操作类别( 1:绑定 2解除绑定)
        @Query("userCode") userCode: String?,//	非操作类别（必输）介质编号（6位）
        @Query("meterCode") meterCode: String?
    ): BaseResponse<Any>

    //智慧用水：绑定列表
    @GET("api/app/smartWater/mobileBindinglist")
    suspend fun mobileBindinglist(): BaseResponse<ArrayList<WaterBindData>>

    //智慧用水：用水信息
    @GET("api/app/smartWater/mobileRecord")
    suspend fun mobileRecord(
        @Query("operationType") operationType: String?,//操作类别( 1:绑定 2解除绑定)
        @Query("userCode") userCode: String?,//	非操作类别（必输）介质编号（6位）
        @Query("meterCode") meterCode: String?,
        @Query("page") pageNum: Int,
        @Query("rows") pageSize: Int = 10,
        @Query("startDate") startDate: String?,//起始时间
        @Query("endDate") endDate: String?//结束时间
    ): BaseResponse<WaterChargeInfoList>

    //智慧用水：搜索缴费
    @POST("api/app/smartWater/payment")
    suspend fun payment(
        @Query("payMethod") payMethod: String?,//（支付方式）
        @Query("amount") amount: String?,//（充值金额,单位为元）
        @Query("balance") balance: String?,//(补卡充值：0.00)
        @Query("userCode") userCode: String?,//(介质编号（6位）/表计编号)
        @Query("meterCode") meterCode: String?,//	非操作类别（必输）介质编号（6位）
        @Query("orgCode") orgCode: String?,//(地区编号)
        @Query("terminalType") paymentType: String = "APP"//（终端类型）
    ): BaseResponse<JsonElement>

    //智慧用水：用户信息
    @GET("api/app/smartWater/userInfo")
    suspend fun userInfo(
        @Query("userCode") userCode: String?,//(介质编号（6位）/表计编号)
    ): BaseResponse<WaterBindData>

    /**
     * Every parameter has a default, so deviceInstallationPage() with no arguments requests
     * pageNum=1&pageSize=999 plus all sixteen filter keys with empty values. The filters are
     * non-null Strings defaulting to "", so unlike the nullable parameters elsewhere they are
     * never omitted from the URL. Passing one value fills one key: deviceCode "SN1" sends
     * deviceCode=SN1 while the other fifteen stay empty. The default page size asks for up to 999
     * rows in one call, so a caller that pages must pass pageNum and a smaller pageSize itself.
     */
    @GET("api/app/pay/deviceInstallation/page")
    suspend fun deviceInstallationPage(
        @Query("pageNum") pageNum: Int = 1,//页
        @Query("pageSize") pageSize: Int = 999,//大小
        /*以下为筛选参数*/
        @Query("deviceCode") deviceCode: String = "",//设备SN
        @Query("deviceName") deviceName: String = "",
        @Query("productType") productType: String = "",
        @Query("propertyCompanyId") propertyCompanyId: String = "",
        @Query("communityName") communityName: String = "",
        @Query("communityId") communityId: String = "",
        @Query("areaId") areaId: String = "",
        @Query("buildingId") buildingId: String = "",
        @Query("room") room: String = "",
        @Query("startInstall") startInstall: String = "",
        @Query("endInstall") endInstall: String = "",
        @Query("startExpiration") startExpiration: String = "",
        @Query("endExpiration") endExpiration: String = "",
        @Query("enableBlock") enableBlock: String = "",
        @Query("accountId") accountId: String = "",
        @Query("customerType") customerType: String = ""
    ): BaseResponse<DeviceInstallationList>

    /**
     * 账单退款申请（所有账单申请准）
     */
    @POST("api/app/user/bill/applyRefundNew")
    suspend fun applyRefundNew(
        @Body body: JsonObject
    ): BaseResponse<Any>

    /**
     * 集中抄表：扫码获取电表编号（二维码编号码）
     */
    @GET("/api/app/electric/meter/discern")
    suspend fun discern(
        @Query("deviceCode") deviceCode: String//二维码编号码
    ): BaseResponse<Any>

    /*环网维护 重置采集器密码*/
    @FormUrlEncoded
    @POST("api/app/recovery")
    suspend fun appBeNormal(
        @Field("deviceId") deviceId: String?,
        @Field("password") password: String?,
    ): BaseResponse<Boolean>

    /*破门*/
    @FormUrlEncoded
    @POST("api/app/break/gate")
    suspend fun appBreadGate(
        @Field("deviceId") deviceId: String?,
        @Field("open") open: Boolean,
        @Field("password") password: String?,
    ): BaseResponse<Boolean>

    /*环网维护 电表设备绑定解除绑定*/
    @FormUrlEncoded
    @POST("api/app/engineer/install/electric/mater/del")
    suspend fun appDelElectricmater(
        @Field("id") elemeterId: String?,
    ): BaseResponse<Any>

    //环网维护 采集器绑定确绑定
    @FormUrlEncoded
    @POST("api/app/engineer/install/gateway/del")
    suspend fun appDelGateway(
        @Field("id") gatewayId: String?,
    ): BaseResponse<Any>

    //环网维护 设备交易记录
    @GET("api/app/device/transaction")
    suspend fun appDeviceTransaction(
        @Query("deviceId") deviceId: String?,
        @Query("year") year: String?,
        @Query("pageNum") pageNum: Int,//页数
        @Query("pageSize") pageSize: Int = 20,//每页数据
    ): BaseResponse<TransactionPoWrapper>

    //环网维护 扫码查看设备
    //设备类型1门锁2采集器3电表4水表
    @GET("api/app/electric/scan")
    suspend fun appElectricScan(
        @Query("code") code: String?,
    ): BaseResponse<ElectricScanPo>

    //环网维护 获取电表在线状态
    @GET("api/app/electric/state/select")
    suspend fun appElectricStateSelect(

    ): BaseResponse<ArrayList<ElectricStateSelectPo>>

    //环网维护 获取上四次电度
    //时间粒度
    //4次：charge_timeGranularity = 1;
    //10次：charge_timeGranularity= 2;
    //24次：charge_timeGranularity = 3;
    //过去三个月:charge_timeGranularity = 4;
    @GET("api/app/electric/used")
    suspend fun appElectricUsed(
        @Query("deviceId") deviceId: String?,
        @Query("timeGranularity") type: String?,
    ): BaseResponse<ArrayList<ElectricUsedPo>>

    //环网维护 获取电表状态数
    @GET("api/app/electric/mater/count")
    suspend fun appElectricmaterCount(
        @Query("communityId") communityId: String?,
        @Query("gatewayId") gatewayId: String?,
        @Query("propertyCompanyId") propertyCompanyId: String?,
    ): BaseResponse<ElectricMeterCountPo>

    //环网维护 获取电表详情
    @GET("api/app/electric/mater/detail")
    suspend fun appElectricmaterDetail(
        @Query("id") id: String?,
    ): BaseResponse<ElectricmaterDetailPo>

    //环网维护 获取电表设备列表
    @GET("api/app/electric/mater/list")
    suspend fun appElectricmaterList(
        @Query("communityId") communityId: String?,
        @Query("communityRegionId") communityRegionId: String?,
        @Query("buildingId") buildingId: String?,
        @Query("onlineState") onlineState: String?,
        @Query("state") state: String?,
        @Query("search") search: String?,
        @Query("gatewayId") gatewayId: String?,
        @Query("propertyCompanyId") propertyCompanyId: String?,
        @Query("pageNum") pageNum: Int?,//页数
        @Query("pageSize") pageSize: Int? = 20,//每页数据
    ): BaseResponse<ElectricmaterListPo>

    //环网维护 获取采集器状态数
    @GET("api/app/gateway/count")
    suspend fun appGatewayCount(
        @Query("communityId") communityId: String?,
        @Query("propertyCompanyId") propertyCompanyId: String?,
    ): BaseResponse<GatewayCountPo>

    //环网维护 获取采集器详情
    @GET("api/app/gateway/detail")
    suspend fun appGatewayDetail(
        @Query("id") id: String?,
    ): BaseResponse<GatewayDetailPo>

    //环网维护 获取采集器设备列表
    @GET("api/app/gateway/list")
    suspend fun appGatewayList(
        @Query("communityId") communityId: String?,
        @Query("communityRegionId") communityRegionId: String?,
        @Query("buildingId") buildingId: String?,
        @Query("onlineState") onlineState: String?,
        @Query("state") state: String?,
        @Query("search") search: String?,
        @Query("propertyCompanyId") propertyCompanyId: String?,
        @Query("pageNum") pageNum: Int?,//页数
        @Query("pageSize") pageSize: Int? = 20,//每页数据
    ): BaseResponse<GatewayListPo>

    //环网维护 扫码查看设备
    //设备类型1门锁2采集器3电表4水表
    @GET("api/app/gateway/scan")
    suspend fun appGatewayScan(
        @Query("code") code: String?,
    ): BaseResponse<GateWayScanPo>

    //环网维护 获取采集器选择列表
    @GET("api/app/gateway/select")
    suspend fun appGatewaySelect(
        @Query("communityId") communityId: String?,
        @Query("communityRegionId") communityRegionId: String?,
        @Query("buildingId") buildingId: String?,
        @Query("search") search: String?,
    ): BaseResponse<ArrayList<GatewayPo>>

    //环网维护 获取采集器状态
    @GET("api/app/gateway/state/select")
    suspend fun appGatewayStateSelect(

    ): BaseResponse<ArrayList<GatewayStateSelectPo>>

    //环网维护 校时
    @GET("api/app/gateway/sync")
    suspend fun appGatewaySync(
        @Query("id") gatewayId: String?,
        @Query("password") password: String?,
    ): BaseResponse<Boolean>

    /**
     * 换网维护 查询APP的版本信息
     */
    @GET("api/app/version/query")
    suspend fun appInfo(
        @Query("app") app: String = "android"
    ): BaseResponse<AppInfoPo>

    /**
     * 换网维护 更换电表
     */
    @Deprecated(message = "被抛弃了，因为采取了下面那个接口")
    @Multipart
    @POST("api/app/maintain/change/electric/mater")
    suspend fun appMaintainChangeElectricMater(
        @Part("oldCode") oldCode: RequestBody?,
        @Part("newCode") newCode: RequestBody?,
        @Part("newName") newName: RequestBody?,
        @Part("lastReading") lastReading: RequestBody?,
        @Part oldImg: MultipartBody.Part?,
        @Part newImg: MultipartBody.Part?,
    ): BaseResponse<Any>

    /**
     * 换网维护 更换电表
     */
    @FormUrlEncoded
    @POST("api/app/maintain/change/electric/mater")
    suspend fun appMaintainChangeElectricMater2(
        @Field("oldCode") oldCode: String?,
        @Field("newCode") newCode: String?,
        @Field("newName") newName: String?,
        @Field("lastReading") lastReading: String?,
        @Field("oldImg") oldImg: String?,
        @Field("newImg") newImg: String?,
        @Field("electric1") electric1: String?,
        @Field("electric2") electric2: String?,
        @Field("electric3") electric3: String?,
        @Field("electric4") electric4: String?,
    ): BaseResponse<Any>

    /**
     * 换网维护 更换采集器
     */
    @Multipart
    @POST("api/app/maintain/change/gateway")
    suspend fun appMaintainChangeGateway(
        @Part("oldCode") oldCode: RequestBody?,
        @Part("newCode") newCode: RequestBody?,
        @Part("newName") newName: RequestBody?,
    ): BaseResponse<Any>

    /**
     * 换网维护 维护电表
     */
    @FormUrlEncoded
    @POST("api/app/maintain/reset/electric/mater")
    suspend fun appMaintainResetElectricmater(
        @Field("code") code: String?,
        @Field("lastReading") lastReading: String?,
        @Field("img") img: String?,
        @Field("password") password: String?,
    ): BaseResponse<Any>

    /*环网维护 获取上线列表*/
    @GET("api/app/device/online/select")
    suspend fun appOnlineSelect(): BaseResponse<ArrayList<OnlineSelectPo>>

    /*环网维护 获取房间状态对应的具体数据*/
    @GET("api/commons/enums/room/state")
    suspend fun appRoomState(): BaseResponse<ArrayList<RoomStatePo>>

    /**
     * 交易发票申请
     */
    @POST("api/app/pay/transaction/applyInvoice")
    suspend fun applyInvoice(
        @Query("traNo") traNo: String?,//账单单号
        @Query("taxId") taxId: String?,
    ): BaseResponse<Any>

    /*
    扫码支付
    * */
    @POST("api/app/user/bill/startTransactionForAllBill")
    suspend fun billStartTransactionForAllBill(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPo>

    //银联聚合支付
    @POST("api/app/user/bill/startTransactionForAllBill")
    suspend fun billStartTransactionForAllBillUnionUnion(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoUnionUnion>

    //微信
    @POST("api/app/user/bill/startTransactionForAllBill")
    suspend fun billStartTransactionForAllBillWx(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoWx>

    /*
    获取交易编号*/
    @POST("api/app/user/bill/startTransactionForBuyElec")
    suspend fun billStartTransactionForBuyElec(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("electric") electric: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPo>

    /**
     * Posts to the same startTransactionForBuyElec path with the same five query parameters as
     * billStartTransactionForBuyElec and billStartTransactionForBuyElecWx. Only the declared
     * result differs, so this call's reply is parsed as PayInfoPoUnionUnion. amount and electric
     * are non-null Floats, so both are always sent. With Retrofit's default string conversion,
     * 12.5f becomes amount=12.5, 10f becomes 10.0, and values of 10^7 or more print in exponent
     * form such as 1.0E7. payMethod, roomId and roomType drop out of the URL when null. The POST
     * carries only the query string and no body.
     */
    @POST("api/app/user/bill/startTransactionForBuyElec")
    suspend fun billStartTransactionForBuyElecUnionUnion(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("electric") electric: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoUnionUnion>

    /**
     * Third declaration of startTransactionForBuyElec. Its request is identical to the other two,
     * and the reply is read as PayInfoPoWx instead of PayInfoPo or PayInfoPoUnionUnion. Because
     * the three differ only in return type, choosing among them chooses the response model and
     * nothing else about the call. Adding, renaming or retyping a parameter here needs the same
     * change in both siblings, or the variants will start sending different requests. The
     * billStartTransactionForAllBill trio follows the same pattern but has no electric parameter.
     */
    @POST("api/app/user/bill/startTransactionForBuyElec")
    suspend fun billStartTransactionForBuyElecWx(
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float,
        @Query("electric") electric: Float,
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoWx>

    /**
     * 账单状态查询
     */
    @GET("api/app/pay/transaction/billStatusQuery")
    suspend fun billStatusQuery(
        @Query("traNo") traNo: String?,//账单单号
    ): BaseResponse<Any>

    /*
    断开交易*/
    @POST("api/app/user/bill/cancelTransaction")
    suspend fun cancelTransaction(
        @Query("traNo") traNo: String?
    ): BaseResponse<Any>

    //验证码验证
    @POST("api/captcha/check")
    suspend fun captchaCheck(
        @Body body: CaptchaCheckOt
    ): BaseCaptchaResponse<CaptchaCheckIt>

    //获取验证码
    @HTTP(hasBody = true, method = "POST", path = "api/captcha/get")
    suspend fun captchaGet(
        @Body body: CaptchaGetOt
    ): BaseCaptchaResponse<CaptchaGetIt>

    /*改变用户身份*/
    @POST("api/app/user/change/role")
    suspend fun changeRole(): BaseResponse<UserDetailPo>

    //用于更新用户头像和昵称
    @POST("api/app/user/change/user/info")
    suspend fun changeUserInfo(
        @Query("name") name: String?,          //用户昵称
        @Query("avatar") avatar: String?     //头像地址
    ): BaseResponse<Any>

    /*校验登录验证码是否正确*/
    @FormUrlEncoded
    @POST("api/web/verify/code/check")
    suspend fun checkCode(
        @Field("code") code: String?,
        @Field("uuid") uuid: String?
    ): BaseResponse<Any>

    /*校验账单到账未上传信息*/
    @GET("api/app/user/bill/checkTransactionStatus")
    suspend fun checkTransactionStatus(
        @Query("traNo") tranNo: String?
    ): BaseResponse<Boolean>

    /*社区支持的产品*/
    @GET("api/app/product/select")
    suspend fun communityProductList(
        @Query("communityId") communityId: String?,
        @Query("type") type: String?,
    ): BaseResponse<ArrayList<CommunityProductPo>>

    /*批量删除消息*/
    @FormUrlEncoded
    @POST("api/app/user/version/msg/delRead")
    suspend fun delRead(
        @Field("msgIdList") msgIdList: String?
    ): BaseResponse<Any>

    /**
     * 删除发票信息
     */
    @POST("api/app/pay/transaction/deleteInvoiceMsg")
    suspend fun deleteInvoiceMsg(
        @Query("id") id: String?,
    ): BaseResponse<Any>
    /*忘记密码*/
    @FormUrlEncoded
    @POST("api/app/user/phone/change/password")
    suspend fun forgetPwd(
        @Field("phone") phone: String?,
        @Field("password") password: String?,
        @Field("code") code: String?
    ): BaseResponse<Any>

    /*获取房东远程抄表价格*/
    @GET("api/app/landlord/bill/getElectricUnitPrice")
    suspend fun getLandlordEleUnitPrice(
        @Query("roomId") roomId: String?
    ): BaseResponse<Double>

    /*获取用户付款码*/
    @GET("api/app/user/payee/code")
    suspend fun getPayCode(): BaseResponse<String>

    /*获取物业远程抄表价格*/
    @GET("api/app/property/getElectricUnitPrice")
    suspend fun getPropertyEleUnitPrice(
        @Query("roomId") roomId: String?
    ): BaseResponse<Double>

    /*批量交取物业费*/
    @POST("api/app/user/bill/startTransactionForBatchProp")
    suspend fun getTransactionForBatchProp(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,
    ): BaseResponse<PayInfoPo>

    /*批量交取物业费*/
    @POST("api/app/user/bill/startTransactionForBatchProp")
    suspend fun getTransactionForBatchPropUnionUnion(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,
    ): BaseResponse<PayInfoPoUnionUnion>

    /**
     * Last of three declarations of startTransactionForBatchProp, with the reply read as
     * PayInfoPoWx. year is a non-null Int, so it is always in the query; for example, year 2 gives
     * year=2. payMethod and billId are nullable and vanish from the URL when null, so a null
     * billId sends only payMethod and year. The parameter list matches the startTransactionForProp
     * trio exactly. Only the path string separates batch from single payments, so swapping it
     * would turn one into the other without any compile error.
     */
    @POST("api/app/user/bill/startTransactionForBatchProp")
    suspend fun getTransactionForBatchPropWx(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,
    ): BaseResponse<PayInfoPoWx>

    /*支付电费*/
    @POST("api/app/user/bill/startTransactionForElec")
    suspend fun getTransactionForElec(
        @Query("paymentType") paymentType: String?,
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float?,
        @Query("roomId") roomId: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPo>

    /*支付电费*/
    @POST("api/app/user/bill/startTransactionForElec")
    suspend fun getTransactionForElecUnionUnion(
        @Query("paymentType") paymentType: String?,
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float?,
        @Query("roomId") roomId: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoUnionUnion>

    /*支付电费*/
    @POST("api/app/user/bill/startTransactionForElec")
    suspend fun getTransactionForElecWx(
        @Query("paymentType") paymentType: String?,
        @Query("payMethod") payMethod: String?,
        @Query("amount") amount: Float?,
        @Query("roomId") roomId: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<PayInfoPoWx>

    /*单个交取物业费*/
    @POST("api/app/user/bill/startTransactionForProp")
    suspend fun getTransactionForProp(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,

    ): BaseResponse<PayInfoPo>

    /*单个交取物业费*/
    @POST("api/app/user/bill/startTransactionForProp")
    suspend fun getTransactionForPropUnionUnion(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,
    ): BaseResponse<PayInfoPoUnionUnion>

    /**
     * Reads the startTransactionForProp reply as PayInfoPoWx. The request is identical to
     * getTransactionForProp and getTransactionForPropUnionUnion, and this is the single-bill
     * counterpart of the BatchProp trio. The startTransactionForElec trio declares amount and year
     * as Float? and Int?, so those can drop out when null. Here year is a non-null Int and is
     * always sent, and there are no amount, roomId or roomType keys at all. A parameter change
     * should be repeated across all three Prop declarations so they keep issuing the same request.
     */
    @POST("api/app/user/bill/startTransactionForProp")
    suspend fun getTransactionForPropWx(
        @Query("payMethod") payMethod: String?,
        @Query("billId") billId: String?,
        @Query("year") year: Int,
    ): BaseResponse<PayInfoPoWx>

    /*获取app端抄表价格*/
    @GET("api/app/user/bill/getElectricUnitPrice")
    suspend fun getUserEleUnitPrice(
        @Query("roomId") roomId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<Double>

    /*退出登录*/
    @POST("api/app/user/logout")
    suspend fun loginout(): BaseResponse<Any>

    /*分页获取消息*/
    @GET("api/app/message/page")
    suspend fun messageList(
        @Query("type") type: String?,
        @Query("read") read: Boolean?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
    ): BaseResponse<ArrayList<MsgPo>>

    /**
     * 交易发票详情
     */
    @GET("api/app/pay/transaction/queryApplyInvoiceMsgByTraNo")
    suspend fun queryApplyInvoiceMsgByTraNo(
        @Query("traNo") traNo: String?
    ): BaseResponse<InvoiceDetail>

    /**
     * 是否可以退款
     */
    @GET("api/app/user/bill/queryCanRefund")
    suspend fun queryCanRefund(
        @Query("deviceId") deviceId: String?,
        @Query("roomType") roomType: String?,
    ): BaseResponse<JsonElement>

    /**
     * 查询优惠积分
     */
    @GET("api/app/pay/transaction/queryDiscountPoints")
    suspend fun queryDiscountPoints(

    ): BaseResponse<Any>

    /**
     * 查询支付规则记录列表
     */
    @GET("api/app/pay/transaction/queryPayRuleRecordList")
    suspend fun queryPayRuleRecordList(

    ): BaseResponse<ArrayList<PayRuleRecord>>

    /**
     * 用户发票申请记录
     */
    @GET("api/app/pay/transaction/queryUserApplyInvoiceMsg")
    suspend fun queryUserApplyInvoiceMsg(
    ): BaseResponse<ArrayList<TicketDetail>>

    /**
     * 获取倍率
     */
    @GET("api/app/transform/rate")
    suspend fun transformRate(
        @Query("id") id: String?
    ): BaseResponse<String>

    /*读取电表，获取最新电量*/
    @FormUrlEncoded
    @POST("api/app/read")
    suspend fun readElec(
        @Field("deviceId") deviceId: String?
    ): BaseResponse<String>

    /*注销*/
    @FormUrlEncoded
    @POST("api/app/user/delete")
    suspend fun userDelete(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
    ): BaseResponse<Any>

    //注册
    @FormUrlEncoded
    @POST("api/app/user/register")
    suspend fun register(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("password") password: String?,
        @Field("name") name: String?,
    ): BaseResponse<Any>

    /*重新支付*/
    @GET("api/app/pay/transaction/repayment")
    suspend fun repayment(
        @Query("traNo") traNo: String?,
        @Query("terminalType") terminalType: String = "APP"
    ): BaseResponse<Any>

    /*修改手机号*/
    @FormUrlEncoded
    @POST("api/app/user/change/phone")
    suspend fun modifyPhone(
        @Field("password") password: String?,
        @Field("phone") phone: String?,
        @Field("code") code: String?,
    ): BaseResponse<Any>

    /*修改密码*/
    @FormUrlEncoded
    @POST("api/app/user/change/password")
    suspend fun modifyPwd(
        @Field("newPassword") newPassword: String?
    ): BaseResponse<Any>

    /*获取消息详情*/
    @GET("api/app/message/detail")
    suspend fun msgDetail(
        @Query("id") id: String?
    ): BaseResponse<MsgPo>

    /*分页获取版本消息*/
    @GET("api/app/user/version/msg/page")
    suspend fun msgPage(): BaseResponse<MsgPageInfo>

    /*APP设备详情*/
    @GET("api/app/device/net/detail")
    suspend fun netDetail(
        @Query("deviceCode") deviceCode: String?
    ): BaseResponse<NetDetailVo>

    /*添加设备配网信息*/
    @POST("api/app/device/net/add")
    suspend fun addNet(
        @Query("name") name: String?,
        @Query("deviceCode") deviceCode: String?,
        @Query("ssid") ssid: String?,
        @Query("mac") mac: String?,
        @Query("type") type: String = "android"
    ): BaseResponse<Any>

    /*发验证码*/
    @FormUrlEncoded
    @POST("api/app/user/send/code")
    suspend fun sendCode(
        @Field("phone") phone: String?
    ): BaseResponse<Any>

    /*发验证码*/
    @FormUrlEncoded
    @POST("api/app/user/send/code/register")
    suspend fun sendRegisterCode(
        @Field("phone") phone: String?,
        @Field("clientUid") clientUid: String?,
        @Field("captchaVerification") captchaVerification: String?
    ): BaseResponse<Any>

    /*获取系列*/
    @GET("api/app/product/series/list")
    suspend fun seriesList(): BaseResponse<ArrayList<SerialPo>>

    /**
     * 交易详情
     */
    @GET("api/app/pay/transaction/detail")
    suspend fun transactionDetail(
        @Query("traNo") traNo: String?
    ): BaseResponse<OrderDetail>

    //获取交易列表
    @GET("api/app/pay/transaction/page")
    suspend fun transactionPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("traNo") traNo: String?,
        @Query("traStatus") traStatus: String?,
        @Query("terminalType") terminalType: String?,
        @Query("phone") phone: String?,
        @Query("distributorId") distributorId: String?,
        @Query("enableInvoicing") enableInvoicing: String?,
        @Query("startDate") startDate: String?,//开始日期
        @Query("endDate") endDate: String?//结束日期
    ): BaseResponse<OrderList>

    /*配对推送*/
    @FormUrlEncoded
    @POST("api/app/user/bindingToken")
    suspend fun pushBindToken(
        @Field("token") token: String?,
    ): BaseResponse<Any>

    /*上传用户付款码*/
    @Multipart
    @POST("api/app/user/payee/code")
    suspend fun uploadPayCode(
        @Part file: MultipartBody.Part
    ): BaseResponse<String>

    /*获取用户详情*/
    @GET("api/app/user/detail")
    suspend fun userDetail(): BaseResponse<UserDetailPo>

    //用户登录
    @FormUrlEncoded
    @POST("api/app/user/login")
    suspend fun userLogin(
        @Field("account") accout: String?,
        @Field("password") pwd: String?,
        @Field("uuid") uuid: String?,
        @Field("code") code: String?,
        @Field("appType") appType: String = "android"
    ): BaseResponse<String>

    //手机验证码登录
    @FormUrlEncoded
    @POST("api/app/user/phone/login")
    suspend fun phoneLogin(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("appType") appType: String = "android"
    ): BaseResponse<String>

    /*分类获取问题*/
    @GET("api/app/user/question/catalogList")
    suspend fun userQuestionCategoryList(): BaseResponse<ArrayList<QuestionCategoryPo>>

    //获取问题详情
    @GET("api/app/user/question/detail")
    suspend fun userQuestionDetail(
        @Query("id") id: String?
    ): BaseResponse<QuestionDetailPo>

    //获取问题列表
    @GET("api/app/user/question/list")
    suspend fun userQuestionList(
        @Query("questionCatalogId") questionCatalogId: String?,
        @Query("terminalType") terminalType: String = "APP",
    ): BaseResponse<ArrayList<QuestionDetailPo>>

    //获取图片验证码
    @GET("api/web/verify/code/image")
    suspend fun verCode(
        @Query("id") id: String?
    ): BaseResponse<Any>

    /*社区列表*/
    @GET("api/app/community/select/community")
    suspend fun appCommunitySelectCommunity(
        @Query("propertyCompanyId") propertyCompanyId: String? = null
    ): BaseResponse<ArrayList<CommunitySelectPo>>

    /*小区下楼栋列表*/
    @GET("api/app/community/select/building")
    suspend fun appCommunitySelectBuilding(
        @Query("areaId") areaId: String?
    ): BaseResponse<ArrayList<BuildingSelectPo>>

    /*小区下区域列表*/
    @GET("api/app/community/select/area")
    suspend fun appCommunitySelectArea(
        @Query("communityId") communityId: String?
    ): BaseResponse<ArrayList<AreaSelectPo>>

    /*楼栋下房间列表*/
    @GET("api/app/community/select/room")
    suspend fun appCommunitySelectRoom(
        @Query("buildingId") buildingId: String?, @Query("install") install: Boolean
    ): BaseResponse<ArrayList<RoomSelectPo>>

    /*产品系列列表*/
    @GET("api/app/product/list")
    suspend fun productList(
        @Query("seriesId") seriesId: String?
    ): BaseResponse<ArrayList<ProductPo>>

    /*获取省市区列表*/
    @GET("api/common/area")
    suspend fun appCommonArea(): BaseResponse<List<ProvincePo>>

    /*获取物业公司列表*/
    @GET("api/app/community/select/property/company")
    suspend fun propertylistSelect(): BaseResponse<ArrayList<PropertyCompanySelectPo>>

    /*支付宝登录授权参数获取*/
    @GET("api/app/user/alipay/auth/param")
    suspend fun alipayAuthParam(): BaseResponse<String>

    /*支付宝登录*/
    @FormUrlEncoded
    @POST("api/app/user/alipay/login")
    suspend fun alipayLogin(
        @Field("authCode") authCode: String?,
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("appType") appType: String = "android"
    ): BaseResponse<String>

    /*联盟签约*/
    @GET("api/app/union/agreement/sign")
    suspend fun agreementSign(
        @Query("unionInfoId") unionInfoId: String?,
    ): BaseResponse<String>

    /*联盟签约*/
    @GET("api/app/union/alter/sign")
    suspend fun alterAgreementSign(
        @Query("unionInfoId") unionInfoId: String?,
    ): BaseResponse<String>

    //新增或更新发票信息
    @POST("api/app/pay/transaction/addOrUpdateInvoice")
    suspend fun addOrUpdateInvoice(
        @Body body: JsonObject,
    ): BaseResponse<Any>


    /*预付费支付*/
    @POST("api/app/pay/transaction/prepaidPay")
    suspend fun prepaidPay(
        @Body codes: JsonObject
    ): BaseResponse<Any>

    /*创建微信交易*/
    @POST("api/app/pay/transaction/create/trade")
    suspend fun wxTrade(
        @Query("tradNo") tradNo: String?,
        @Query("code") code: String?
    ): BaseResponse<Any>

    /*注销前检查*/
    @POST("api/app/user/prepare/delete")
    suspend fun prepareDelete(): BaseResponse<Boolean>

}

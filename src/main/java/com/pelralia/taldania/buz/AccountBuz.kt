/*
 * Wraps the account, login, captcha, messaging, electricity and water-billing calls of ApiService
 * into suspend functions for the app's screens, mostly by handing each response to the BaseBuz
 * helpers parseR or parseResult. Login state is shared through Hawk under the keys "token",
 * "user_account" and "user_detail". Each login flow stores the token first, then fetches the user
 * detail, then derives the Role from the stored detail. One WeChat call skips ApiService and sends
 * a raw OkHttp GET whose body is parsed with the injected Gson.
 */
package com.pelralia.taldania.buz

import android.text.TextUtils
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.judgeAccountType
import com.pelralia.taldania.app.loginoff
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.BaseCaptchaResponse
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.http.LoginErrorStatus
import com.pelralia.taldania.http.LoginException
import com.pelralia.taldania.model.po.AppInfoPo
import com.pelralia.taldania.model.po.MsgPageInfo
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.po.WxLoginPo
import com.pelralia.taldania.model.po.captcha.CaptchaCheckIt
import com.pelralia.taldania.model.po.captcha.CaptchaCheckOt
import com.pelralia.taldania.model.po.captcha.CaptchaGetIt
import com.pelralia.taldania.model.po.captcha.CaptchaGetOt
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.ui.user.WaterBindData
import com.pelralia.taldania.ui.user.WaterChargeInfoList
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class AccountBuz @Inject constructor(
    private val apiService: ApiService,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson
) : BaseBuz() {

    suspend fun msgPage(): MsgPageInfo {
        return parseR(apiService.msgPage()) { it }
    }

    suspend fun delRead(msgIdList: String){
        val apiRes = apiService.delRead(msgIdList)
        parseResult(apiRes) { }
    }

    suspend fun appInfoQuery(): AppInfoPo {
        return parseR(apiService.appInfo()) { it }
    }

    /**
     * Returns null when the server reports success and the server's message otherwise, so callers
     * treat a non-null result as the reason deletion cannot go ahead; this response is not passed
     * to parseR or parseResult.
     */
    suspend fun prepareDelete(): String? {
        val apiRes = apiService.prepareDelete()
        return if (apiRes.success) null else apiRes.msg
    }

    suspend fun doLogoff(code: String?, phone: String?) {
        val apiRes = apiService.userDelete(phone, code)
        parseR(apiRes) { it }
    }

    //微信登录获取openid与 unionId
    suspend fun wxGetInfo(code: String?): WxLoginPo {
        // The base address comes from serverAddress keyed by "wechat", with the literal host as
        // its fallback; the authorization code is appended unencoded as the code query parameter.
        val url =
            serverAddress("wechat", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=${code}&grant_type=authorization_code"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        // The blocking execute runs on the IO dispatcher, and use closes the response even when
        // the status check throws.
        val bodyString = withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                // A non-2xx status throws IOException carrying the HTTP code; a missing body
                // becomes an empty string before parsing.
                response.body?.string() ?: ""
            }
        }
        return gson.fromJson(bodyString, WxLoginPo::class.java)
    }

    suspend fun alipayAuthParam(): String {
        val apiRes = apiService.alipayAuthParam()
        return parseR(apiRes) { it }
    }

    suspend fun forgetPwd(phone: String?, code: String?, newPwd: String?) {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.forgetPwd(phone ?: "", newPwd ?: "", code ?: "")
            parseResult(apiRes) { }
        }
    }


    suspend fun sendCode(phone: String?) {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.sendCode(phone ?: "")
            parseResult(apiRes) { }
        }
    }

    /**
     * Returns the raw response without parseResult, so the caller must check its success flag
     * itself; a null code is sent as an empty string.
     */
    suspend fun checkCode(code: String?, uuid: String?) = apiService.checkCode(code ?: "", uuid)

    suspend fun sendRegisterCode(phone: String?, clientUid: String?, captchaVerification: String?) {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.sendRegisterCode(phone ?: "", clientUid ?: "", captchaVerification ?: "")
            parseResult(apiRes) { }
        }
    }

    /**
     * Both captcha calls return the BaseCaptchaResponse unchanged, leaving its status checks to
     * the caller.
     */
    suspend fun getCaptcha(getBean: CaptchaGetOt): BaseCaptchaResponse<CaptchaGetIt> = apiService.captchaGet(getBean)

    suspend fun checkCaptcha(checkBean: CaptchaCheckOt): BaseCaptchaResponse<CaptchaCheckIt> =
        apiService.captchaCheck(checkBean)

    suspend fun register(phone: String?, code: String?, pwd: String?, name: String?) {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.register(phone ?: "", code ?: "", pwd ?: "", name ?: "")
            parseResult(apiRes) { }
        }
    }


    /**
     * okMethod is forwarded to loginByPwd, which runs it on the IO dispatcher when the server
     * rejects the login and before parseResult handles the response.
     */
    suspend fun loginByPwdWithDetail(
        userName: String?,
        pwd: String?,
        uuid: String?,
        code: String?,
        okMethod: () -> Unit
    ): Role {
        // The token must be in Hawk before userDetail runs, and userDetail must store
        // "user_detail" before it is read back; judgeAccountType then maps that detail to a Role.
        loginByPwd(userName, pwd, uuid, code, okMethod)
        userDetail()
        // The value is declared non-null, so this line relies on userDetail having stored the
        // detail under "user_detail".
        val userDetail: UserDetailPo = Hawk.get("user_detail")
        return judgeAccountType(userDetail)
    }

    suspend fun loginByPhoneWithDetail(phoneNum: String?, code: String?): Role {
        loginByPhone(phoneNum, code)
        userDetail()
        val userDetail: UserDetailPo = Hawk.get("user_detail")
        return judgeAccountType(userDetail)
    }

    suspend fun loginByWxWithDetail(openId: String?, unionId: String?, phone: String?, code: String?): Role {
        loginByWx(openId, unionId, phone, code)
        userDetail()
        val userDetail: UserDetailPo = Hawk.get("user_detail")
        return judgeAccountType(userDetail)
    }

    suspend fun loginByAlipayWithDetail(authCode: String?, phone: String?, code: String?): Role {
        loginByAlipay(authCode, phone, code)
        userDetail()
        val userDetail: UserDetailPo = Hawk.get("user_detail")
        return judgeAccountType(userDetail)
    }


    suspend fun modifyPwd(oldPwd: String?, newPwd: String?, confirmPwd: String?) {
        // The comparison runs before any request, so a mismatch throws LoginException without
        // contacting the server; only newPwd is sent, with null sent as an empty string.
        if (newPwd != confirmPwd) {
            throw LoginException(LoginErrorStatus.PWD_CONFIRMPWD_ERROR)
        }
        withContext(Dispatchers.IO) {
            val apiRes = apiService.modifyPwd(newPwd ?: "")
            parseResult(apiRes) { }
        }
    }

    suspend fun modifyPhone(password: String?, phone: String?, code: String?) {
        val apiRes = apiService.modifyPhone(password, phone, code)
        parseResult(apiRes) { }
    }

    /**
     * Runs only the local loginoff helper and makes no request, while logout below only calls the
     * server and does not call loginoff; a full sign-out needs both.
     */
    fun loginout() {
        loginoff()
    }

    suspend fun logout() {
        apiService.loginout()
    }


    /**
     * Reads the cached detail without a network call, so it reflects the detail stored by the most
     * recent login.
     */
    fun judgeRole(): Role {
        val userDetailPo: UserDetailPo = Hawk.get("user_detail")
        return judgeAccountType(userDetailPo)
    }

    /**
     * Both keys are required: a login whose detail fetch failed leaves "token" set but still
     * reports false here.
     */
    fun isLoginIn(): Boolean {
        return Hawk.contains("token") && Hawk.contains("user_detail")
    }

    private suspend fun loginByPwd(
        userName: String?,
        pwd: String?,
        randomCode: String?,
        code: String?,
        okMethod: () -> Unit
    ) {
        // Empty or null user name or password throws before any request is made.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            throw LoginException(LoginErrorStatus.EMPTY_USERNAME_OR_PWD)
        }

        withContext(Dispatchers.IO) {
            val apiRes = apiService.userLogin(userName ?: "", pwd ?: "", randomCode, code)
            if (!apiRes.success) {
                okMethod()
            }
            // The token and account are stored only inside the success block, so a rejected login
            // leaves the previous Hawk values in place.
            parseResult(apiRes) {
                Hawk.put("token", it)
                Hawk.put("user_account", userName)
            }
        }
    }

    private suspend fun loginByPhone(phoneNum: String?, code: String?) {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.phoneLogin(phoneNum ?: "", code ?: "")
            parseResult(apiRes) {
                Hawk.put("token", it)
                Hawk.put("user_account", phoneNum)
            }
        }
    }

    private suspend fun loginByWx(openId: String?, unionId: String?, phone: String?, code: String?) {
        withContext(Dispatchers.IO) {
            // Unlike the password and phone flows, failure is turned into ApiException here with
            // the server's code and message, and data is stored as the token directly.
            val apiRes = apiService.wxLogin(openId, unionId, phone, code)
            if (!apiRes.success) {
                throw ApiException(apiRes.code, apiRes.msg)
            }
            Hawk.put("token", apiRes.data)
            // The account key is updated only when a phone is given; with a null phone any earlier
            // "user_account" value remains.
            phone?.also {
                Hawk.put("user_account", it)
            }
        }
    }

    private suspend fun loginByAlipay(authCode: String?, phone: String?, code: String?) {
        withContext(Dispatchers.IO) {
            // Mirrors loginByWx: failure throws ApiException with the server's code and message,
            // success stores data as the token and saves the phone only when it is non-null.
            val apiRes = apiService.alipayLogin(authCode, phone, code)
            if (!apiRes.success) {
                throw ApiException(apiRes.code, apiRes.msg)
            }
            Hawk.put("token", apiRes.data)
            phone?.also {
                Hawk.put("user_account", it)
            }
        }
    }


    private suspend fun userDetail() {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.userDetail()
            // Overwrites the cached detail on success; the *WithDetail login methods read this key
            // right after calling this method.
            parseResult(apiRes) {
                Hawk.put("user_detail", it)
            }
        }
    }


    //转客户角色
    suspend fun changeRole() {
        withContext(Dispatchers.IO) {
            val apiRes = apiService.changeRole()
            parseResult(apiRes) { }
        }
    }

    suspend fun changeUserInfo(name: String?, avatar: String?) {
        val apiRes = apiService.changeUserInfo(name, avatar)
        parseResult(apiRes) { }
    }

    //绑定推送
    suspend fun pushBindToken(token: String?) {
        val apiRes = apiService.pushBindToken(token)
        parseResult(apiRes) { }
    }

    suspend fun transformRate(id: String?): String {
        val apiRes = apiService.transformRate(id)
        return parseR(apiRes) { it }
    }

    // 查询电费费率
    suspend fun getEleUnitPrice(roomId: String?, roleType: Role, roomType: String? = null): Double {

        // LANDLORD and PROPERTY each use their own endpoint with the room id only; every other
        // role uses the user endpoint, the only one that also receives roomType, which defaults to
        // null.
        val params = when (roleType) {
            Role.LANDLORD -> {
                apiService.getLandlordEleUnitPrice(roomId)
            }
            Role.PROPERTY -> {
                apiService.getPropertyEleUnitPrice(roomId)
            }
            else -> {
                apiService.getUserEleUnitPrice(roomId, roomType)
            }
        }
        // All three endpoints return a response that parseR unwraps to the Double price.
        return parseR(params) { it }
    }

    //查询当前电量
    suspend fun readEle(deviceId: String?): String {
        val apiRes = apiService.readElec(deviceId)
        return parseR(apiRes) { it }
    }

    // 协议
    suspend fun agreementSign(unionInfoId: String?): String {
        val apiRes = apiService.agreementSign(unionInfoId)
        return parseR(apiRes) { it }
    }

    suspend fun alterAgreementSign(unionInfoId: String?): String {
        val apiRes = apiService.alterAgreementSign(unionInfoId)
        return parseR(apiRes) { it }
    }

    //查询截止当前时间此表的可退金额
    suspend fun queryCanRefund(deviceId: String?, roomType: String?):JsonElement{
        val apiRes = apiService.queryCanRefund(deviceId,roomType)
        return parseR(apiRes) { it }
    }

    // 退费申请
    suspend fun applyRefundNew(body: JsonObject): Any {
        // The request body is passed through as built by the caller; the untyped result is
        // returned as parsed.
        val apiRes = apiService.applyRefundNew(body)
        return parseR(apiRes) { it }
    }

    //查询绑定的户号列表
    suspend fun mobileBindinglist(): ArrayList<WaterBindData> {
        val apiRes = apiService.mobileBindinglist()
        return parseR(apiRes) { it }
    }

    // 绑定户号
    suspend fun mobileBind(operationType: String?, userCode: String?, meterCode: String?): Any? {
        // Returns Any?, so the result may be null and callers should not rely on its content.
        val apiRes = apiService.mobileBind(operationType, userCode, meterCode)
        return parseR(apiRes) { it }
    }

    // 记录列表
    suspend fun mobileRecord(
        operationType: String?,
        userCode: String?,
        meterCode: String?,
        pageNum: Int,
        pageSize: Int = 10,
        startDate: String?,
        endDate: String?
    ): WaterChargeInfoList {
        // pageNum is passed as given; pageSize defaults to 10, so page 2 with the default covers
        // records 11 to 20 if the server counts pages from 1.
        val apiRes = apiService.mobileRecord(
            operationType,
            userCode,
            meterCode,
            pageNum,
            pageSize,
            startDate,
            endDate
        )
        return parseR(apiRes) { it }
    }

    // 查询户号信息
    suspend fun userInfo(userCode: String?): WaterBindData {
        val apiRes = apiService.userInfo(userCode)
        return parseR(apiRes) { it }
    }

    // 查询支付方式
    suspend fun getPayMethod(orgCode: String?): ArrayList<PayMethod> {
        val apiRes = apiService.getPayMethod(orgCode)
        return parseR(apiRes) { it }
    }

    // 充值
    suspend fun payment(
        payMethod: String?,
        amount: String?,
        balance: String?,
        userCode: String?,
        meterCode: String?,
        orgCode: String?
    ): JsonElement {
        // All six values are forwarded as nullable strings without local checks; the payment
        // result stays a raw JsonElement for the caller to read.
        val apiRes = apiService.payment(
            payMethod,
            amount,
            balance,
            userCode,
            meterCode,
            orgCode
        )
        return parseR(apiRes) { it }
    }

}

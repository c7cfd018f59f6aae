/*
 * Gathers app-wide helpers. They map a user's type to a Role and its Chinese job title, turn
 * failures into a toast, and map device status strings to their colour enums. They also derive the
 * room payment mode and the labels that follow from it, and build mini-program payment links.
 * Every pay-mode helper goes through parseRoomPayMode, so its precedence decides each label, and
 * the forms marked with JvmName forward to the plain functions.
 */
package com.pelralia.taldania.app

import android.content.Context
import com.pelralia.taldania.R
import com.pelralia.taldania.base.TaldaniaException
import com.pelralia.taldania.http.AgreePolicyException
import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.LoginErrorStatus
import com.pelralia.taldania.http.LoginException
import com.pelralia.taldania.http.RoleException
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.GatewayShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.model.vo.OverdueType
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.RoomUsageStateColor
import com.pelralia.taldania.utils.ToastUtils
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

/**
 * APP身份：决定登录后进入哪个主页面
 */
enum class Role { LANDLORD, PROPERTY, USER, AGENT, AGENT_ONE, AGENT_TWO, ENGINEER }

/**
 * 密码规则：6到16位，同时包含字母和数字
 */
val PWDREX = Regex("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$")

/**
 * The account's role is its userType, named as the Role constants; any other value is a tenant.
 */
fun judgeAccountType(po: UserDetailPo): Role =
    Role.values().firstOrNull { it.name == po.userType?.uppercase(Locale.ROOT) } ?: Role.USER

/**
 * A tenant who also owns rooms may switch to the landlord side.
 */
fun judgeLandlordType(po: UserDetailPo): Role =
    if (po.isLandlord == true || po.landlord == true) Role.LANDLORD else Role.USER

/**
 * The context is not read, because the titles are fixed strings.
 */
@Suppress("UNUSED_PARAMETER")
fun Role.getJobByAccountType(context: Context): String = when (this) {
    Role.LANDLORD -> "房东"
    Role.PROPERTY -> "物业"
    Role.USER -> "租户"
    Role.AGENT -> "经销商"
    Role.AGENT_ONE -> "一级代理商"
    Role.AGENT_TWO -> "二级代理商"
    Role.ENGINEER -> "工程商"
}

/**
 * Only the exact string "english" selects English; anything else, such as "English", gives
 * Simplified Chinese.
 */
fun String.getLocale(): Locale = if (this == "english") Locale.ENGLISH else Locale.SIMPLIFIED_CHINESE

/**
 * 退出登录：清除本地保存的登录信息
 */
fun loginoff() {
    // Only the saved token and user detail are cleared, and other stored values stay.
    Hawk.delete("token")
    Hawk.delete("user_detail")
}

/**
 * 按异常类型提示用户
 */
fun handleException(throwable: Throwable, context: Context, toastUtils: ToastUtils) {
    // The first matching branch wins, so SocketTimeoutException must come before IOException,
    // which it extends, or a timeout would show the general network message.
    val msg = when (throwable) {
        is ApiException -> throwable.msg ?: context.getString(R.string.fail)
        is LoginException -> when (throwable.type) {
            // Each LoginErrorStatus has its own message. The when lists every status, so a new
            // status must be added here.
            LoginErrorStatus.EMPTY_USERNAME_OR_PWD -> context.getString(R.string.please_input_account_pwd)
            LoginErrorStatus.FORMAT_ERROR -> "格式错误"
            LoginErrorStatus.PWD_CONFIRMPWD_ERROR -> "两次输入的密码不一致"
        }
        is AgreePolicyException -> context.getString(R.string.agree_userpolicyprivacypolicy)
        is RoleException -> "账号身份不支持"
        is TaldaniaException -> "请输入正确的手机号"
        is SocketTimeoutException -> "网络请求超时，请稍后重试"
        is IOException -> "网络连接失败，请稍后重试"
        else -> throwable.message ?: context.getString(R.string.exe_fail)
    }
    toastUtils.show(msg)
}

/**
 * Lets Kotlin call this as a Throwable extension. The JvmName keeps its JVM signature from
 * clashing with that of the plain function.
 */
@JvmName("handleExceptionExt")
fun Throwable.handleException(context: Context, toastUtils: ToastUtils) = handleException(this, context, toastUtils)

/**
 * 电表状态颜色；空值为NULL，一个颜色可对应多个以空格分隔的状态
 */
fun parseElemeterState(state: String?): EleMeterShowStateColor =
    EleMeterShowStateColor.values().firstOrNull { state != null && it.value?.split(" ")?.contains(state) == true }
        ?: EleMeterShowStateColor.NULL

@JvmName("parseElemeterStateExt")
fun String?.parseElemeterState(): EleMeterShowStateColor = parseElemeterState(this)

/**
 * Unlike the meter version, the state must equal the whole value, and null or no match gives NULL.
 */
fun parseGatewayState(state: String?): GatewayShowStateColor =
    GatewayShowStateColor.values().firstOrNull { state != null && it.value == state } ?: GatewayShowStateColor.NULL

@JvmName("parseGatewayStateExt")
fun String?.parseGatewayState(): GatewayShowStateColor = parseGatewayState(this)

fun parseOnlineState(online: String?): OnlineStateColor =
    OnlineStateColor.values().firstOrNull { online != null && it.value == online } ?: OnlineStateColor.NULL

@JvmName("parseOnlineStateExt")
fun String?.parseOnlineState(): OnlineStateColor = parseOnlineState(this)

/**
 * Same exact-match rule, with no extension form.
 */
fun parseRoomUsageState(status: String?): RoomUsageStateColor =
    RoomUsageStateColor.values().firstOrNull { status != null && it.value == status } ?: RoomUsageStateColor.NULL

/**
 * 表计预付费：购电；表计后付费、房间预付费：充值；都后付费：缴费
 */
fun parseRoomPayMode(devicePaymentType: String, roomPaymentType: String): RoomPayMode = when {
    // Device prepaid wins over room prepaid: a prepaid meter in a prepaid room is BUY, a postpaid
    // meter in a prepaid room is CHARGE, and any other pair is PAY.
    devicePaymentType == PaidType.PREPAID.value -> RoomPayMode.BUY
    roomPaymentType == PaidType.PREPAID.value -> RoomPayMode.CHARGE
    else -> RoomPayMode.PAY
}

fun isPostPayMode(devicePaymentType: String, roomPaymentType: String): Boolean =
    parseRoomPayMode(devicePaymentType, roomPaymentType) == RoomPayMode.PAY

/**
 * 充值按钮的文字；缴费模式没有
 */
fun parseChargeMode(devicePaymentType: String, roomPaymentType: String, context: Context): String =
    when (parseRoomPayMode(devicePaymentType, roomPaymentType)) {
        RoomPayMode.BUY -> context.getString(R.string.buy_elec)
        RoomPayMode.CHARGE -> context.getString(R.string.recharge)
        // There is no charge button text in PAY mode, so callers get an empty string.
        RoomPayMode.PAY -> ""
    }

fun parseChargeRecordMode(devicePaymentType: String, roomPaymentType: String, context: Context): String =
    when (parseRoomPayMode(devicePaymentType, roomPaymentType)) {
        RoomPayMode.BUY -> context.getString(R.string.buy_elec_record)
        RoomPayMode.CHARGE -> context.getString(R.string.recharge_record)
        RoomPayMode.PAY -> "缴费记录"
    }

/**
 * 余额：购电显示剩余电量（度），充值显示余额（元），缴费无余额
 */
fun parseChargeBalanceMode(
    devicePaymentType: String,
    roomPaymentType: String,
    context: Context,
    balance: String?,
    electricBalance: String?
): String = when (parseRoomPayMode(devicePaymentType, roomPaymentType)) {
    // A missing balance shows as "-" inside the unit string.
    RoomPayMode.BUY -> context.getString(R.string.du, electricBalance ?: "-")
    RoomPayMode.CHARGE -> context.getString(R.string.yuan, balance ?: "-")
    RoomPayMode.PAY -> "-"
}

/**
 * 保电方案名称
 */
fun parseProtectPowerScheme(name: String?, context: Context): String = when (name) {
    // Null or an unknown scheme falls to else, which shows the raw name, or "-" when there is
    // none.
    OverdueType.SUSTAIN.value -> "持续保电"
    OverdueType.NONE.value -> context.getString(R.string.no_guaranteed)
    OverdueType.DAY.value -> context.getString(R.string.power_protection_day)
    OverdueType.ELECTRIC.value -> context.getString(R.string.power_protection_degree)
    else -> name ?: "-"
}

/**
 * 微信小程序支付页，带上交易流水号
 */
fun getWechatMiniprogramPath(traNo: String?): String = "pages/pay/index?traNo=$traNo"

/**
 * 0：正式版
 */
fun getWechatMiniprogramType(): Int = 0

/**
 * Exposes the value to Java as a static getter named wechatMiniprogramType, apart from the
 * getWechatMiniprogramType function.
 */
@get:JvmName("wechatMiniprogramType")
val wechatMiniprogramType: Int
    get() = getWechatMiniprogramType()

/**
 * 支付宝小程序支付页
 */
fun getAlipayMiniprogramUri(traNo: String?): String =
    "alipays://platformapi/startapp?appId=ALIPAY_MINIPROGRAM_ID&page=pages/pay/index&query=traNo%3D$traNo"

/**
 * 支付宝小程序中房东费用订单的支付页
 */
fun getAlipayMiniprogramUriFf(traNo: String?): String =
    "alipays://platformapi/startapp?appId=ALIPAY_MINIPROGRAM_ID&page=pages/order/pay&query=traNo%3D$traNo"

@JvmName("getAlipayMiniprogramUriFfExt")
fun String?.getAlipayMiniprogramUriFf(): String = getAlipayMiniprogramUriFf(this)

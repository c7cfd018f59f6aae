/*
 * Runs the login paths from the launcher against the StandIn server and a Broker. It covers
 * first-start privacy consent, auto-login with a stored session, SMS login and password login with
 * image codes. It also covers WeChat login with and without a bound phone, and Alipay login when
 * no Alipay app is installed. The top-level helpers create the lazy app, store sessions, launch
 * the login screen, follow started activities and find views, and the account tests share them.
 * Each test queues replies before the tap that needs them, then checks the next screen, Hawk and
 * the recorded request bodies.
 */
package com.pelralia.taldania.ui.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.R
import com.pelralia.taldania.Broker
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.agent.AgentMainActivity
import com.pelralia.taldania.ui.engineer.EngineerMainActivity
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.property.PropertyMainActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.waitForReplies
import com.pelralia.taldania.widget.EyeEditText
import com.pelralia.taldania.widget.PolicyDialog
import com.pelralia.taldania.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The session of a login as this user type, in the app (made here if not yet). */
fun StandIn.session(userType: String) {
    // Reading the application first creates it if it does not exist yet, so the session is stored
    // in a running app.
    RuntimeEnvironment.getApplication()
    loggedInAs(userType)
}

/** Starts the app from its launcher intent. */
fun launch(): LoginActivity {
    val app = RuntimeEnvironment.getApplication()
    // Uses the package's launcher intent, as the system would on a cold start.
    return Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().get()
}

/** Opens the screen the activity started, with the Intent it gave. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> next(from: Activity, screen: Class<T>): T {
    // Consumes the next started activity, so repeated calls move through the screens in order.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    // The screen is built with the very intent it was started with, so its extras arrive.
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/**
 * The view type is inferred from the call site, so tests write v<EditText>(id).
 */
fun <T : View> Activity.v(id: Int): T = findViewById(id)

/** Login (A1-A7): from the launcher, against the stand-in server. */
// The app is made after the rules ran, so its graph (the API client) is built against the stand-in server.
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    val standIn = StandIn()
    private val broker = Broker()

    // The StandIn server is the outer rule, so it is up before the broker and stays up until after
    // it.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(broker)

    // Gives null when the activity started nothing.
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun privacyConsentOnFirstStart() {
        val declined = launch()
        val dialog = ShadowDialog.getLatestDialog() as PolicyDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_warmdisagree).performClick()
        // Declining finishes the login screen.
        assertTrue(declined.isFinishing)
        // Declining keeps the prompt flag set, so the next start asks again.
        assertTrue(Hawk.get("is_need_show_policy", true))

        val agreed = launch()
        (ShadowDialog.getLatestDialog() as PolicyDialog).findViewById<TextView>(R.id.tv_warmagree).performClick()
        // Agreeing closes the dialog and leaves the login screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(agreed.isFinishing)
    }

    @Test
    fun autoLoginOpensTheRoleScreenAndTheMqttSession() {
        standIn.session("PROPERTY")
        val login = launch()
        // A stored session skips the privacy dialog.
        assertNull(ShadowDialog.getLatestDialog())
        // The user type PROPERTY decides which main screen opens.
        assertEquals(PropertyMainActivity::class.java.name, started(login))
        assertTrue(login.isFinishing)
        val app = RuntimeEnvironment.getApplication()
        // The service is only peeked at here, so broker.session can still use it.
        assertEquals(AutoLoginService::class.java.name, shadowOf(app).peekNextStartedService().component!!.className)
        broker.session(app)
        assertFalse(Hawk.get<Boolean>("is_need_show_policy"))
    }

    // Ticks the terms checkbox; without it, login is refused with a toast.
    private fun agree(login: LoginActivity) = login.v<View>(R.id.iv_choose_login).performClick()

    @Test
    fun smsLogin() {
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        val page = login.supportFragmentManager.fragments.first { it is PhoneLoginFragment }.requireView()
        page.findViewById<EditText>(R.id.et_phone_login).setText("13900000000")
        page.findViewById<TextView>(R.id.tv_getcode_login).performClick()
        // The image code popup: its check passes, then the SMS code is sent.
        val popup = ShadowDialog.getLatestDialog()
        // The image code must pass the check before the SMS code is requested.
        popup.findViewById<EditText>(R.id.et_ver_code).setText("k7m2")
        popup.findViewById<View>(R.id.bt_ok).performClick()
        waitFor { standIn.sent("api/app/user/send/code") != null }
        // The countdown label appears once the SMS code has been sent.
        waitFor { page.findViewById<TextView>(R.id.tv_getcode_login).text == "60秒后重新获取" }
        assertTrue(standIn.sent("api/web/verify/code/check")!!.contains("k7m2"))
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        assertTrue(standIn.sent("api/app/user/send/code")!!.contains("phone=13900000000"))

        page.findViewById<EditText>(R.id.et_code_login).setText("246810")
        page.findViewById<View>(R.id.tv_login_login).performClick()
        // Not yet agreed to the terms: refused, nothing sent.
        waitFor { ShadowToast.getTextOfLatestToast() == "我已阅读并同意《用户协议》和《隐私政策》" }
        assertNull(standIn.sent("api/app/user/phone/login"))

        agree(login)
        standIn.reply("api/app/user/phone/login", "\"tk-9\"")
        standIn.reply("api/app/user/detail", """{"id":"u9","userType":"USER"}""")
        page.findViewById<View>(R.id.tv_login_login).performClick()
        waitFor { login.isFinishing }
        assertEquals(UserMainActivity::class.java.name, started(login))
        assertTrue(standIn.sent("api/app/user/phone/login")!!.contains("phone=13900000000&code=246810"))
        // The fifth tab-separated field of the recorded detail request is the token from the login
        // reply.
        assertEquals("tk-9", standIn.sent("api/app/user/detail")!!.split('\t')[4])
    }

    @Test
    fun smsCodeAskedForAgainAfterATurnWaitsForANewImageCode() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the activity can be recreated below.
        val shown = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ShadowDialog.getLatestDialog().dismiss()
        // Looks the fragment up on each call, because recreating the activity replaces it.
        fun page() = shown.get().supportFragmentManager.fragments.first { it is PhoneLoginFragment }.requireView()
        page().findViewById<EditText>(R.id.et_phone_login).setText("13900000000")
        page().findViewById<TextView>(R.id.tv_getcode_login).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_ver_code).setText("k7m2")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_ok).performClick()
        waitFor { standIn.sent("api/app/user/send/code") != null }

        // Made again by the system (a turn); once the countdown ends, a new code needs a new image code.
        shown.recreate()
        // 61 seconds passes the 60-second countdown, so the button is active again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        page().findViewById<TextView>(R.id.tv_getcode_login).performClick()
        shown.get().waitForReplies(LoginVM::class.java)
        // Only the first SMS request was sent: the second tap waits for a new image code instead
        // of sending.
        assertEquals(1, standIn.requests().count { it.contains("api/app/user/send/code") })
    }

    @Test
    fun passwordLoginWithImageCode() {
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        agree(login)
        login.v<TabLayout>(R.id.tablayout_login).getTabAt(1)!!.select()
        val fragment = login.supportFragmentManager.fragments.first { it is UserNameLoginFragment } as UserNameLoginFragment
        val page = fragment.requireView()
        page.findViewById<EditText>(R.id.et_account_login).setText("zhang01")
        page.findViewById<EyeEditText>(R.id.et_pwd_login).setText("abc123")
        page.findViewById<View>(R.id.tv_login_login).performClick()
        // A password without an image code is rejected locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.et_ver_code).setText("x7k2")
        standIn.reply("api/app/user/login", "\"tk-7\"")
        standIn.reply("api/app/user/detail", """{"id":"u7","userType":"LANDLORD"}""")
        page.findViewById<View>(R.id.tv_login_login).performClick()
        waitFor { login.isFinishing }
        assertEquals(LandlordMainActivity::class.java.name, started(login))
        val sent = standIn.sent("api/app/user/login")!!
        // The login carries the fragment's randomCode as uuid, linking the typed image code to the
        // image shown.
        assertTrue(sent, sent.contains("account=zhang01") && sent.contains("uuid=${fragment.randomCode}") && sent.contains("code=x7k2"))
        // The account name is stored for later logins.
        assertEquals("zhang01", Hawk.get<String>("user_account"))
        // A password login also starts the session service.
        val background = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(AutoLoginService::class.java.name, background.component!!.className)
    }

    /** What the WeChat app hands back after the user allowed the login: the SDK's message to WXEntryActivity. */
    private fun weChatAnswers(code: String): WXEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        // A success response with errCode 0 and the given code, written into the bundle in the
        // SDK's format.
        val bundle = Bundle().also { SendAuth.Resp().apply { errCode = 0; this.code = code }.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // The SDK delivers the message by starting the app's WXEntryActivity, which is then built
        // from that intent.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
    }

    private fun startWeChatLogin(): LoginActivity {
        // Points WeChat's token endpoint at the StandIn server; each caller clears the property
        // after use.
        System.setProperty("taldania.wechat", standIn.url)
        // WeChat's token answer (sent as is: it has code and success keys).
        standIn.reply("sns/oauth2/access_token", """{"code":0,"success":true,"access_token":"at","openid":"o-1","unionid":"un-1"}""")
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        agree(login)
        login.v<View>(R.id.iv_wechat_login).performClick()
        // The entry activity finishes once it has handed on the code.
        assertTrue(weChatAnswers("wx-code-1").isFinishing)
        return login
    }

    @Test
    fun weChatLogin() {
        standIn.reply("api/app/user/wx/login", "\"tk-wx\"")
        standIn.reply("api/app/user/detail", """{"id":"u5","userType":"ENGINEER"}""")
        val login = startWeChatLogin()
        waitFor { login.isFinishing }
        System.clearProperty("taldania.wechat")
        assertEquals(EngineerMainActivity::class.java.name, started(login))
        // The code from WeChat is exchanged for the token, then the openid and unionid go to the
        // app's own login.
        assertTrue(standIn.sent("sns/oauth2/access_token")!!.contains("code=wx-code-1"))
        val sent = standIn.sent("api/app/user/wx/login")!!
        assertTrue(sent, sent.contains("openId=o-1") && sent.contains("unionId=un-1"))
        // The token from the app's own login reply is stored as the session.
        assertEquals("tk-wx", Hawk.get<String>("token"))
    }

    @Test
    fun weChatAccountWithoutPhoneBindsOne() {
        broker.bind(RuntimeEnvironment.getApplication())
        // Code 108 refuses the login, and the app opens the phone binding screen instead.
        standIn.reply("api/app/user/wx/login", """{"code":108,"success":false,"msg":"请绑定手机号"}""")
        val login = startWeChatLogin()
        waitFor { login.isFinishing }
        System.clearProperty("taldania.wechat")
        val bind = next(login, WxLoginBindPhoneActivity::class.java)
        bind.v<EditText>(R.id.et_phone).setText("13600000000")
        bind.v<View>(R.id.tv_getcode).performClick()
        waitFor { bind.v<TextView>(R.id.tv_getcode).text == "60秒后重新获取" }
        assertTrue(standIn.sent("api/app/user/send/code")!!.contains("phone=13600000000"))
        bind.v<EditText>(R.id.et_code).setText("1357")
        // The terms are not agreed yet: confirm stays off.
        assertFalse(bind.v<View>(R.id.tv_confirm).isEnabled)
        bind.v<View>(R.id.iv_choose).performClick()
        // After binding, the same login endpoint returns a token.
        standIn.reply("api/app/user/wx/login", "\"tk-bound\"")
        standIn.reply("api/app/user/detail", """{"id":"u6","userType":"AGENT"}""")
        bind.v<View>(R.id.tv_confirm).performClick()
        waitFor { bind.isFinishing }
        // The AGENT type opens the agent main screen.
        assertEquals(AgentMainActivity::class.java.name, started(bind))
        val sent = standIn.sent("api/app/user/wx/login")!!
        // The retried login adds the bound phone and its SMS code to the openId.
        assertTrue(sent, sent.contains("openId=o-1") && sent.contains("phone=13600000000") && sent.contains("code=1357"))
    }

    @Test
    fun alipayLoginWithoutTheAlipayApp() {
        // The auth parameters come from the server before the Alipay SDK is called.
        standIn.reply("api/app/user/alipay/auth/param", "\"apiname=com.alipay.account.auth&app_id=2021000000000000&sign=s\"")
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        agree(login)
        login.v<View>(R.id.iv_alipay_login).performClick()
        // Without the Alipay app the SDK gives no auth result, so a failure toast appears, after a
        // longer wait.
        waitFor(30) { ShadowToast.getTextOfLatestToast() == "支付宝登陆失败" }
        assertTrue(standIn.sent("api/app/user/alipay/auth/param") != null)
        // No login is attempted after the failure, and the screen stays open.
        assertNull(standIn.sent("api/app/user/alipay/login"))
        assertFalse(login.isFinishing)
    }
}

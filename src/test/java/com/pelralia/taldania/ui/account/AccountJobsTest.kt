/*
 * Runs the account screens end to end against the StandIn server: register with the slider
 * captcha, reset a forgotten password, the policy pages, and changing the password or phone. It
 * also covers deleting the account and logging out. Each test opens a screen by launch or from a
 * stored session, follows started activities with next, fills fields through v and queues server
 * replies before the tap that needs them. Success is read from toasts, finishing screens, Hawk
 * contents and the request bodies the StandIn server recorded.
 */
package com.pelralia.taldania.ui.account

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity
import com.pelralia.taldania.ui.user.UserMainActivity
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.widget.BlockPuzzleDialog
import com.pelralia.taldania.widget.EyeEditText
import com.pelralia.taldania.widget.IOSDialog
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Register, reset the password, and the account's own settings (A8-A14). */
// The app is made after the rules ran, so its graph (the API client) is built against the stand-in server.
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Serves every API call of the app; the queued replies decide each call's outcome.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * A blank 60 by 30 PNG, Base64 encoded without line breaks, used for both captcha images.
     */
    private fun png(): String = ByteArrayOutputStream().also {
        Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    @Test
    fun register() {
        // A first start shows the privacy dialog, which is dismissed before the login screen is
        // used.
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        login.v<View>(R.id.tv_register_login).performClick()
        val screen = next(login, RegisterActivity::class.java)
        screen.v<EditText>(R.id.et_phone_register).setText("13500000000")
        // Both captcha replies are queued before the tap, because the puzzle loads and checks on
        // its own.
        standIn.reply("api/captcha/get", """{"code":"0000","success":true,"repData":{"originalImageBase64":"${png()}",
            "jigsawImageBase64":"${png()}","token":"ct-1","secretKey":"k1c4u1x4g6t3b6u7"}}""")
        standIn.reply("api/captcha/check", """{"code":"0000","success":true,"repData":{"clientUid":"cu-1","token":"ct-1"}}""")
        screen.v<View>(R.id.tv_getcode_register).performClick()
        // The slider puzzle: the piece is dragged and let go.
        val puzzle = ShadowDialog.getLatestDialog() as BlockPuzzleDialog
        // The puzzle is only ready once the token from the get reply is loaded.
        waitFor { puzzle.token == "ct-1" }
        // The SeekBar is the second child of the drag view.
        val slider = (puzzle.findViewById<ViewGroup>(R.id.dragView)).getChildAt(1) as SeekBar
        // Setting the progress alone does not submit. Releasing the slider by hand triggers the
        // check with that position.
        slider.progress = 12
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertTrue(standIn.sent("api/captcha/check")!!.contains("\"token\":\"ct-1\""))
        val code = standIn.sent("api/app/user/send/code/register")!!
        // The SMS request carries the clientUid returned by the check and a non-empty
        // captchaVerification value.
        assertTrue(code, code.contains("phone=13500000000&clientUid=cu-1&captchaVerification=") && !code.endsWith("="))

        screen.v<EditText>(R.id.et_username_register).setText("zhang")
        screen.v<EditText>(R.id.et_code_register).setText("2468")
        screen.v<EditText>(R.id.et_pwd_register).setText("abc123")
        // Terms not agreed: register stays off.
        assertFalse(screen.v<View>(R.id.tv_register_register).isEnabled)
        screen.v<View>(R.id.iv_choose_register).performClick()
        screen.v<View>(R.id.tv_register_register).performClick()
        // The screen finishes once registration succeeds.
        waitFor { screen.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        // The form is sent as phone, code, password and name, in that order.
        assertTrue(standIn.sent("api/app/user/register")!!.contains("phone=13500000000&code=2468&password=abc123&name=zhang"))
    }

    @Test
    fun forgotPassword() {
        val login = launch()
        ShadowDialog.getLatestDialog().dismiss()
        // The forgot-password link lives in the username login fragment, not on the activity
        // itself.
        login.supportFragmentManager.fragments.first { it is UserNameLoginFragment }.requireView()
            .findViewById<View>(R.id.tv_forgetpwd_login).performClick()
        val screen = next(login, ForgetPwdActivity::class.java)
        screen.v<EditText>(R.id.et_phone_forgetpwd).setText("13800000000")
        screen.v<View>(R.id.tv_getcode_forgetpwd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertTrue(standIn.sent("api/app/user/send/code")!!.contains("phone=13800000000"))
        screen.v<EditText>(R.id.et_code_forgetpwd).setText("1234")
        // No new password yet: confirm stays off.
        assertFalse(screen.v<View>(R.id.tv_confirmreset_forgetpwd).isEnabled)
        screen.v<EyeEditText>(R.id.et_newpwd_forgetpwd).setText("abc123")
        // The first confirm gets a refusal. Its message is shown as a toast and the screen stays
        // open.
        standIn.reply("api/app/user/phone/change/password", """{"code":500,"success":false,"msg":"验证码错误"}""")
        screen.v<View>(R.id.tv_confirmreset_forgetpwd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // The second reply succeeds, with null data.
        standIn.reply("api/app/user/phone/change/password", "null")
        screen.v<View>(R.id.tv_confirmreset_forgetpwd).performClick()
        waitFor { screen.isFinishing }
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast())
        // The reset is sent as phone, password and code.
        assertTrue(standIn.sent("api/app/user/phone/change/password")!!.contains("phone=13800000000&password=abc123&code=1234"))
    }

    /** The tenant's Me tab. */
    private fun userMe(): UserMainActivity {
        // Logs in as a tenant by storing a session.
        standIn.session("USER")
        // An empty room list lets the tenant's home load without more replies.
        standIn.reply("api/app/user/bill/overview", """{"roomInfoList":[]}""")
        val main = Robolectric.buildActivity(UserMainActivity::class.java).setup().get()
        main.v<View>(R.id.tv_me).performClick()
        // The Me tab's views exist only after the tab has been built.
        waitFor { main.findViewById<View>(R.id.login_out_tv) != null }
        return main
    }

    @Test
    fun agreements() {
        val main = userMe()
        main.v<View>(R.id.rl_userpolicy).performClick()
        val terms = next(main, UserPolicyActivity::class.java)
        assertEquals("用户协议", terms.v<TextView>(R.id.tv_title_bar).text)
        // The WebView loads the service terms URL, and the page title matches the tab that was
        // tapped.
        assertEquals("https://policy.example/service.html", shadowOf(terms.v<WebView>(R.id.webview)).lastLoadedUrl)
        main.v<View>(R.id.rl_privacypolicy).performClick()
        // The same activity class opens again for the privacy policy, told apart only by its title
        // and URL.
        val privacy = next(main, UserPolicyActivity::class.java)
        assertEquals("隐私政策", privacy.v<TextView>(R.id.tv_title_bar).text)
        assertEquals("https://policy.example/privacy.html", shadowOf(privacy.v<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun changePassword() {
        val main = userMe()
        main.v<View>(R.id.rl_modifypwd).performClick()
        val screen = next(main, ModifyPwdActivity::class.java)
        screen.v<EditText>(R.id.et_oldpwd).setText("old123")
        screen.v<EyeEditText>(R.id.et_newpwd).setText("new123")
        screen.v<EyeEditText>(R.id.et_newpwd_confirm).setText("new124")
        screen.v<View>(R.id.tv_confirmreset).performClick()
        // Mismatched new passwords are caught locally.
        waitFor { ShadowToast.getTextOfLatestToast() == "两次输入的密码不一致" }
        // No request is made for mismatched passwords.
        assertNull(standIn.sent("api/app/user/change/password"))

        screen.v<EyeEditText>(R.id.et_newpwd_confirm).setText("new123")
        screen.v<View>(R.id.tv_confirmreset).performClick()
        // A successful change clears the token, ending the session.
        waitFor { !Hawk.contains("token") }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(standIn.sent("api/app/user/change/password")!!.contains("newPassword=new123"))
        // After the change the login screen is opened, so the user logs in again.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The broadcast closes every screen of the session.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "login_out" })
    }

    @Test
    fun changePhone() {
        // Only a landlord is used here; the "more" screen holds the phone and log-off rows.
        standIn.session("LANDLORD")
        val more = Robolectric.buildActivity(LandlordMeMoreActivity::class.java).setup().get()
        more.v<View>(R.id.rl_modify_phone).performClick()
        val screen = next(more, ModifyPhoneActivity::class.java)
        // The phone change screen shows its hint from the start.
        assertEquals(View.VISIBLE, screen.v<View>(R.id.tv_hint).visibility)
        screen.v<EditText>(R.id.et_phone_forgetpwd).setText("13700000000")
        screen.v<View>(R.id.tv_getcode_forgetpwd).performClick()
        // The countdown label appears once the code is sent.
        waitFor { screen.v<TextView>(R.id.tv_getcode_forgetpwd).text == "60秒后重新获取" }
        assertTrue(standIn.sent("api/app/user/send/code")!!.contains("phone=13700000000"))
        // The code comes late: the 60 s countdown has run out (on the looper's clock) before it is typed.
        waitFor(30) {
            // Advances the main looper's clock one second per check, until the label returns to
            // its idle text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.v<TextView>(R.id.tv_getcode_forgetpwd).text == "获取验证码"
        }
        screen.v<EditText>(R.id.et_code_forgetpwd).setText("5678")
        // No password yet: confirm stays off.
        assertFalse(screen.v<View>(R.id.tv_confirmreset_forgetpwd).isEnabled)
        screen.v<EyeEditText>(R.id.et_newpwd_forgetpwd).setText("abc123")
        // With a code and a password typed, confirm turns on; the expired countdown does not block
        // it.
        assertTrue(screen.v<View>(R.id.tv_confirmreset_forgetpwd).isEnabled)
        screen.v<View>(R.id.tv_confirmreset_forgetpwd).performClick()
        waitFor { screen.isFinishing }
        // The change is sent as password, phone and code.
        assertTrue(standIn.sent("api/app/user/change/phone")!!.contains("password=abc123&phone=13700000000&code=5678"))
    }

    @Test
    fun deleteAccount() {
        standIn.session("LANDLORD")
        val more = Robolectric.buildActivity(LandlordMeMoreActivity::class.java).setup().get()
        // The first deletion check is refused with a message.
        standIn.reply("api/app/user/prepare/delete", """{"code":500,"success":false,"msg":"仍有未结清的账单"}""")
        more.v<View>(R.id.rl_logoff).performClick()
        waitFor { ShadowDialog.getLatestDialog() is IOSDialog }
        val refusal = ShadowDialog.getLatestDialog()
        // The refusal dialog shows the server's message as its content.
        assertEquals("暂不能注销账号", refusal.findViewById<TextView>(R.id.tv_title_iosdialog).text)
        assertEquals("仍有未结清的账单", refusal.findViewById<TextView>(R.id.tv_content_iosdialog).text)
        // A refused check opens no screen.
        assertNull(shadowOf(more).nextStartedActivity)

        standIn.reply("api/app/user/prepare/delete", "true")
        Thread.sleep(1000) // the row takes one tap a second
        more.v<View>(R.id.rl_logoff).performClick()
        waitFor { shadowOf(more).peekNextStartedActivity() != null }
        val confirm = next(more, LogoffConfirmActivity::class.java)
        // The confirm screen names the account's phone from the session.
        assertTrue(confirm.v<TextView>(R.id.tv_logoff_date).text.startsWith("账号13800000000将于"))
        confirm.v<View>(R.id.tv_confirm_logoff).performClick()
        val action = next(confirm, LogoffActionActivity::class.java)
        assertEquals("13800000000", action.v<EditText>(R.id.et_phone_logoff).text.toString())
        // The account's phone is changed in the field: the code and the request go to the typed one.
        action.v<EditText>(R.id.et_phone_logoff).setText("13900000000")
        action.v<View>(R.id.tv_getcode_logoff).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertTrue(standIn.sent("api/app/user/send/code")!!.contains("phone=13900000000"))
        action.v<EditText>(R.id.et_code_forgetpwd).setText("1357")
        action.v<View>(R.id.tv_confirmreset_forgetpwd).performClick()
        // The confirmation dialog appears after the delete request succeeds.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title_iosdialog)?.text == "注销申请已提交" }
        assertTrue(standIn.sent("api/app/user/delete")!!.contains("phone=13900000000&code=1357"))
        // The delete request alone ends the session, before the dialog is dismissed.
        assertFalse(Hawk.contains("token"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right_iosdialog).performClick()
        // Dismissing the dialog sends the broadcast that closes every open screen of the session.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "login_out" })
    }

    @Test
    fun logOut() {
        val main = userMe()
        main.v<View>(R.id.login_out_tv).performClick()
        // Logout asks for confirmation first.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定退出登录？", dialog.findViewById<TextView>(R.id.tv_title_iosdialog).text)
        dialog.findViewById<View>(R.id.tv_right_iosdialog).performClick()
        // The screen finishes at once on confirm, without waiting for the server.
        assertTrue(main.isFinishing)
        // Both the token and the stored user detail are removed from Hawk.
        assertFalse(Hawk.contains("token") || Hawk.contains("user_detail"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The logout request is sent in the background, so its arrival is awaited.
        waitFor { standIn.sent("api/app/user/logout") != null }
    }
}

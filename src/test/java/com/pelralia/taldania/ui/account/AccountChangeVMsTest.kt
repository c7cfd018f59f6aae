package com.pelralia.taldania.ui.account

import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.LoginErrorStatus
import com.pelralia.taldania.http.LoginException
import com.pelralia.taldania.model.po.UserDetailPo
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register, reset, change password or phone, delete the account: what each view model sends and posts. */
@RunWith(RobolectricTestRunner::class)
class AccountChangeVMsTest {
    private val t = VmTestServer()

    @Before
    fun setUp() = t.start()

    @After
    fun tearDown() = t.stop()

    private fun storeSession(userType: String) {
        Hawk.put("token", "tk")
        Hawk.put("user_detail", Gson().fromJson("""{"id":"u1","userType":"$userType"}""", UserDetailPo::class.java))
    }

    @Test
    fun registerSendsThePuzzleResultThenRegisters() {
        val vm = RegisterVM(t.accountBuz())
        vm.phone = "13800000000"
        t.reply("null")
        vm.sendCode("cu-1", "cv-1")
        waitFor { vm.codeSendLiveData.value == true }
        assertFalse(vm.timeCountFlag)
        val code = t.server.takeRequest()
        assertEquals("/api/app/user/send/code/register", code.path)
        assertEquals("phone=13800000000&clientUid=cu-1&captchaVerification=cv-1", code.body.readUtf8())

        vm.code = "1234"
        vm.pwd = "abc123"
        vm.name = "zhang"
        t.reply("null")
        vm.register()
        waitFor { vm.registerLiveData.value == true }
        assertEquals(true, vm.registerLiveData.value)
        val register = t.server.takeRequest()
        assertEquals("/api/app/user/register", register.path)
        assertEquals("phone=13800000000&code=1234&password=abc123&name=zhang", register.body.readUtf8())
    }

    @Test
    fun resetPasswordReportsARefusalThenSucceeds() {
        val vm = ForgetPwdVM(t.accountBuz())
        val errors = vm.toastErrorLiveData.events()
        val done = vm.forgetPwdLiveData.events()
        vm.phone = "13800000000"
        vm.code = "1234"
        vm.newPwd = "abc123"
        t.reply("null", success = false, msg = "验证码错误")
        vm.forgetPwd()
        waitFor { errors.isNotEmpty() }
        assertEquals("验证码错误", (errors[0] as ApiException).msg)
        assertTrue(done.isEmpty())
        t.reply("null")
        vm.forgetPwd()
        waitFor { done.isNotEmpty() }
        assertEquals(listOf(true), done)
        val request = t.server.takeRequest()
        assertEquals("/api/app/user/phone/change/password", request.path)
        assertEquals("phone=13800000000&password=abc123&code=1234", request.body.readUtf8())
    }

    @Test
    fun changePasswordNeedsMatchingConfirmationAndEndsTheSession() {
        storeSession("USER")
        val vm = ModifyPwdVM(t.accountBuz())
        val errors = vm.toastErrorLiveData.events()
        val done = vm.modifyEventLiveData.events()
        vm.oldPwd = "old123"
        vm.newPwd = "new123"
        vm.confirmPwd = "new124"
        vm.modifyPwd()
        waitFor { errors.isNotEmpty() }
        assertEquals(LoginErrorStatus.PWD_CONFIRMPWD_ERROR, (errors[0] as LoginException).type)
        assertEquals(0, t.server.requestCount)

        vm.confirmPwd = "new123"
        t.reply("null")
        vm.modifyPwd()
        waitFor { done.isNotEmpty() && !Hawk.contains("token") }
        assertEquals(1, done.size)
        val request = t.server.takeRequest()
        assertEquals("/api/app/user/change/password", request.path)
        assertEquals("newPassword=new123", request.body.readUtf8())
        assertFalse(Hawk.contains("user_detail"))
    }

    @Test
    fun changePhoneSendsPasswordPhoneAndCode() {
        storeSession("LANDLORD")
        val vm = ModifyPhoneVM(t.accountBuz())
        vm.isUserOrLandlord()
        assertEquals(true, vm.isLandlordOrUserLiveData.value)
        val done = vm.modifyPhoneLiveData.events()
        t.reply("null")
        vm.modifyPhone("abc123", "13700000000", "5678")
        waitFor { done.isNotEmpty() }
        assertEquals(listOf(true), done)
        val request = t.server.takeRequest()
        assertEquals("/api/app/user/change/phone", request.path)
        assertEquals("password=abc123&phone=13700000000&code=5678", request.body.readUtf8())
    }

    @Test
    fun deleteAccountSendsPhoneAndCodeAndEndsTheSession() {
        storeSession("USER")
        val vm = LogoggActionVM(t.accountBuz())
        val done = vm.logoffResultLiveData.events()
        vm.phone = "13800000000"
        vm.code = "1357"
        t.reply("null")
        vm.doLodoff()
        waitFor { done.isNotEmpty() }
        assertEquals(listOf(true), done)
        val request = t.server.takeRequest()
        assertEquals("/api/app/user/delete", request.path)
        assertEquals("phone=13800000000&code=1357", request.body.readUtf8())
        assertFalse(Hawk.contains("token"))
    }
}

package com.pelralia.taldania.ui.account

import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.buz.push.JPushBuz
import com.pelralia.taldania.http.AgreePolicyException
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

@RunWith(RobolectricTestRunner::class)
class LoginVMTest {
    private val t = VmTestServer()
    private lateinit var vm: LoginVM

    @Before
    fun setUp() {
        t.start()
        vm = LoginVM(t.accountBuz(), AppModule.provideMqttManager(t.context), JPushBuz(t.context), t.context)
    }

    @After
    fun tearDown() = t.stop()

    @Test
    fun refusesWithoutAgreementOrAccount() {
        val errors = vm.toastErrorLiveData.events()
        vm.type = 1
        vm.userName = "13800000000"
        vm.pwd = "abc123"
        vm.login()
        waitFor { errors.size == 1 }
        assertTrue(errors[0] is AgreePolicyException)
        vm.isAgreeUserPolicyAndPrivacyPolicy = true
        vm.userName = ""
        vm.login()
        waitFor { errors.size == 2 }
        assertEquals(LoginErrorStatus.EMPTY_USERNAME_OR_PWD, (errors[1] as LoginException).type)
        assertEquals(0, t.server.requestCount)
    }

    @Test
    fun passwordLoginReachesTheRole() {
        val roles = vm.loginResultLiveData.events()
        val afterLogin = vm.autoLoginBackgroundEventLiveData.events()
        t.reply("\"tk-1\"")
        t.reply("""{"id":"u1","name":"王","userType":"LANDLORD"}""")
        vm.isAgreeUserPolicyAndPrivacyPolicy = true
        vm.type = 1
        vm.userName = "13800000000"
        vm.pwd = "abc123"
        vm.verCode = "x7k2"
        vm.login("uuid-1")
        waitFor { roles.isNotEmpty() }
        assertEquals(listOf(Role.LANDLORD), roles)
        assertEquals(1, afterLogin.size)
        val login = t.server.takeRequest()
        assertEquals("/api/app/user/login", login.path)
        val body = login.body.readUtf8()
        assertTrue(body.contains("account=13800000000") && body.contains("uuid=uuid-1") && body.contains("code=x7k2"))
        assertEquals("/api/app/user/detail", t.server.takeRequest().path)
    }

    @Test
    fun smsCodeThenLoginReachesTheRole() {
        val sent = vm.codeSendLiveData.events()
        val roles = vm.loginResultLiveData.events()
        vm.phone = "13900000000"
        t.reply("null")
        vm.sendCode()
        waitFor { sent.isNotEmpty() }
        assertFalse(vm.timeCountFlag)
        assertEquals(60, vm.timeLiveData.value)
        val code = t.server.takeRequest()
        assertEquals("/api/app/user/send/code", code.path)
        assertEquals("phone=13900000000", code.body.readUtf8())

        t.reply("\"tk-2\"")
        t.reply("""{"id":"u2","name":"李","userType":"ENGINEER"}""")
        vm.isAgreeUserPolicyAndPrivacyPolicy = true
        vm.type = 0
        vm.code = "246810"
        vm.login()
        waitFor { roles.isNotEmpty() }
        assertEquals(listOf(Role.ENGINEER), roles)
        val login = t.server.takeRequest()
        assertEquals("/api/app/user/phone/login", login.path)
        assertTrue(login.body.readUtf8().startsWith("phone=13900000000&code=246810"))
        assertEquals("tk-2", Hawk.get<String>("token"))
    }

    @Test
    fun autoLoginOnlyWithAStoredSession() {
        val roles = vm.loginResultLiveData.events()
        val loading = vm.loadingLiveData.events()
        vm.checkAutoLogin()
        waitFor { loading.size == 2 }
        assertTrue(roles.isEmpty())

        Hawk.put("token", "tk-3")
        Hawk.put("user_detail", Gson().fromJson("""{"id":"u3","userType":"PROPERTY"}""", UserDetailPo::class.java))
        val afterLogin = vm.autoLoginBackgroundEventLiveData.events()
        vm.checkAutoLogin()
        waitFor { afterLogin.isNotEmpty() }
        assertEquals(listOf(Role.PROPERTY), roles)
        // No push registration id here, so nothing is bound.
        assertEquals(0, t.server.requestCount)
    }
}

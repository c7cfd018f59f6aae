/*
 * Checks two LoginVM paths that must never reach the server: login refusals raised on the device,
 * and auto-login rebuilt from a session stored in Hawk. Each test reads LiveData through events()
 * and polls with waitFor, because results may arrive after the call returns. The VmServer rule's
 * request count is asserted to be 0 at the end of both tests.
 */
package com.pelralia.taldania.ui.account

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.events
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.buz.push.JPushBuz
import com.pelralia.taldania.http.AgreePolicyException
import com.pelralia.taldania.http.LoginErrorStatus
import com.pelralia.taldania.http.LoginException
import com.pelralia.taldania.model.po.UserDetailPo
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginVMTest {
    @get:Rule
    val t = VmServer()
    private lateinit var vm: LoginVM

    @Before
    fun setUp() {
        // A fresh LoginVM per test, so fields and LiveData events from one test do not carry into
        // the next.
        vm = LoginVM(t.accountBuz, AppModule.provideMqttManager(t.context), JPushBuz(t.context), t.context)
    }

    @Test
    fun refusesWithoutAgreementOrAccount() {
        // Subscribed before login(), so the first refusal is caught.
        val errors = vm.toastErrorLiveData.events()
        vm.type = 1
        vm.userName = "13800000000"
        vm.pwd = "abc123"
        vm.login()
        waitFor { errors.size == 1 }
        // Name and password are filled in but the policy is not accepted, so the refusal is the
        // policy error.
        assertTrue(errors[0] is AgreePolicyException)
        vm.isAgreeUserPolicyAndPrivacyPolicy = true
        vm.userName = ""
        vm.login()
        waitFor { errors.size == 2 }
        // Policy now accepted, but the name is empty, so the refusal carries
        // EMPTY_USERNAME_OR_PWD.
        assertEquals(LoginErrorStatus.EMPTY_USERNAME_OR_PWD, (errors[1] as LoginException).type)
        // Both refusals came before any request was made.
        assertEquals(0, t.server.requestCount)
    }

    @Test
    fun autoLoginOnlyWithAStoredSession() {
        val roles = vm.loginResultLiveData.events()
        val loading = vm.loadingLiveData.events()
        vm.checkAutoLogin()
        // Two loading events mark that the check ran and ended. With no token stored, no role is
        // given.
        waitFor { loading.size == 2 }
        assertTrue(roles.isEmpty())

        Hawk.put("token", "tk-3")
        Hawk.put("user_detail", Gson().fromJson("""{"id":"u3","userType":"PROPERTY"}""", UserDetailPo::class.java))
        // Subscribed only now, so only the second check's event is counted.
        val afterLogin = vm.autoLoginBackgroundEventLiveData.events()
        vm.checkAutoLogin()
        waitFor { afterLogin.isNotEmpty() }
        // The role is PROPERTY, from userType in the stored user_detail.
        assertEquals(listOf(Role.PROPERTY), roles)
        // No push registration id here, so nothing is bound.
        assertEquals(0, t.server.requestCount)
    }
}

/*
 * Runs AccountBuz against a MockWebServer to check password login and the response-parsing helpers
 * of BaseBuz. Setup points the API base URL at the server through a system property and clears
 * Hawk storage. It then builds the buz from AppModule's providers. Each test queues JSON envelopes
 * in the order the login makes its requests, then inspects the requests taken and the session
 * stored in Hawk.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.http.LoginErrorStatus
import com.pelralia.taldania.http.LoginException
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountBuzTest {
    private val server = MockWebServer()
    private lateinit var buz: AccountBuz

    @Before
    fun setUp() {
        server.start()
        // The property must be set before provideRetrofit runs, so the client is built against
        // this server.
        System.setProperty("taldania.api", server.url("/").toString())
        val context = RuntimeEnvironment.getApplication()
        Hawk.init(context).build()
        // Wipes any token or account left over from an earlier test, so login state starts empty.
        Hawk.deleteAll()
        buz = AccountBuz(
            AppModule.provideApiService(AppModule.provideRetrofit(context)),
            AppModule.provideOkHttpClient(context),
            AppModule.provideGson()
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }

    /**
     * Wraps data in the API envelope with code 200. A response queued with success false makes the
     * same body a refusal.
     */
    private fun reply(data: String, success: Boolean = true, msg: String = "ok") =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"$msg","success":$success,"data":$data}"""))

    @Test
    fun passwordLoginStoresSessionAndJudgesRole() = runBlocking {
        // Queued responses are served in order: first the login's token, then the user detail.
        reply("\"tk-1\"")
        reply("""{"id":"u1","name":"王","userType":"LANDLORD","accountLevel":"1"}""")
        // The user type "LANDLORD" in the detail decides the returned role.
        val role = buz.loginByPwdWithDetail("13800000000", "abc123", "", "", {})
        assertEquals(Role.LANDLORD, role)
        assertEquals("tk-1", Hawk.get<String>("token"))
        assertEquals("13800000000", Hawk.get<String>("user_account"))
        assertTrue(buz.isLoginIn())
        // takeRequest returns requests in the order they were sent, so this one is the login.
        val login = server.takeRequest()
        assertEquals("/api/app/user/login", login.path)
        assertTrue(login.body.readUtf8().contains("account=13800000000"))
        // The detail request carries the stored token.
        assertEquals("tk-1", server.takeRequest().getHeader("token"))
        buz.loginout()
        assertFalse(buz.isLoginIn())
    }

    @Test
    fun passwordLoginRefusesEmptyFieldsAndServerRefusal() = runBlocking {
        try {
            buz.loginByPwdWithDetail("", "abc123", "", "", {})
            fail()
        } catch (e: LoginException) {
            assertEquals(LoginErrorStatus.EMPTY_USERNAME_OR_PWD, e.type)
        }
        // The empty account is rejected locally, before any request is made.
        assertEquals(0, server.requestCount)
        var refused = false
        reply("null", success = false, msg = "密码错误")
        try {
            // The refusal callback runs before the ApiException carrying the server's message
            // reaches the caller.
            buz.loginByPwdWithDetail("13800000000", "bad", "", "", { refused = true })
            fail()
        } catch (e: ApiException) {
            assertEquals("密码错误", e.message)
        }
        assertTrue(refused)
        // A refused login leaves no token behind.
        assertFalse(Hawk.contains("token"))
    }

    @Test
    fun parseHelpersThrowOnRefusal() {
        val base = BaseBuz()
        // A successful envelope hands its data to the block: data 1 becomes 1 + 2 = 3.
        assertEquals(3, base.parseR(BaseResponse(200, "ok", 1, true)) { it + 2 })
        try {
            // With success false, the block must not run, and the thrown ApiException carries the
            // envelope's code and message.
            base.parseResult(BaseResponse(500, "失败了", 1, false)) { fail() }
            fail()
        } catch (e: ApiException) {
            assertEquals(500, e.code)
            assertEquals("失败了", e.msg)
        }
    }
}

package com.pelralia.taldania.ui.user.vm

import android.os.Looper
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.UserBuz
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tenant view models' server: a local MockWebServer the "api" setting points at, with the Buz
 * built from AppModule as the graph builds it.
 */
abstract class UserVmServer {
    val server = MockWebServer()
    val context get() = RuntimeEnvironment.getApplication()
    private val retrofit by lazy { AppModule.provideRetrofit(context) }
    val userBuz by lazy {
        UserBuz(
            AppModule.provideUserApiService(retrofit), AppModule.provideApiService(retrofit),
            AppModule.provideLandlordApiService(retrofit)
        )
    }
    val accountBuz by lazy {
        AccountBuz(AppModule.provideApiService(retrofit), AppModule.provideOkHttpClient(context), AppModule.provideGson())
    }
    val landlordBuz by lazy { LandlordBuz(AppModule.provideApiService(retrofit), AppModule.provideLandlordApiService(retrofit)) }

    @Before
    fun startServer() {
        server.start()
        System.setProperty("taldania.api", server.url("/").toString())
        Hawk.init(context).build()
        Hawk.deleteAll()
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }

    fun reply(data: String, success: Boolean = true) =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","success":$success,"data":$data}"""))

    /** Runs the main looper until [done] holds (the Buz calls finish on other threads), 5 s at most. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    fun request(): RecordedRequest = server.takeRequest()
}

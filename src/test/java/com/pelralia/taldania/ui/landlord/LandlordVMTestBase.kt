package com.pelralia.taldania.ui.landlord

import android.os.Looper
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.buz.LandlordBuz
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The landlord view model tests: a local server as "api", Hawk, and the Buz built from AppModule as the graph does.
 */
abstract class LandlordVMTestBase {
    protected val server = MockWebServer()
    protected val context get() = RuntimeEnvironment.getApplication()
    protected val retrofit by lazy { AppModule.provideRetrofit(context) }
    protected val apiService by lazy { AppModule.provideApiService(retrofit) }
    protected val landlordApiService by lazy { AppModule.provideLandlordApiService(retrofit) }
    protected val landlordBuz by lazy { LandlordBuz(apiService, landlordApiService) }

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

    protected fun reply(data: String = "null", success: Boolean = true) =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"refused","success":$success,"data":$data}"""))

    /** Runs the main looper until [done] holds (the Buz calls switch to IO), at most a few seconds. */
    protected fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }
}

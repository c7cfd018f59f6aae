package com.pelralia.taldania.ui.property.vm

import android.os.Looper
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.utils.MqttParser
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A local API server, Hawk, and the Buz objects built from AppModule as the Hilt graph builds them.
 */
class PropertyServer {
    val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    init {
        server.start()
        System.setProperty("taldania.api", server.url("/").toString())
        Hawk.init(context).build()
        Hawk.deleteAll()
    }

    private val retrofit = AppModule.provideRetrofit(context)
    private val apiService = AppModule.provideApiService(retrofit)
    val propertyBuz = PropertyBuz(AppModule.providePropertyApiService(retrofit))
    val landlordBuz = LandlordBuz(apiService, AppModule.provideLandlordApiService(retrofit))
    val communityBuz = CommunitySelectBuz(apiService)
    val accountBuz = AccountBuz(apiService, AppModule.provideOkHttpClient(context), AppModule.provideGson())
    val mqttManager = AppModule.provideMqttManager(context)
    val mqttParser = MqttParser()

    fun stop() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }

    fun reply(data: String = "true") =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","success":true,"data":$data}"""))

    /** Runs the main looper until the condition holds, for at most five seconds. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    fun take(): RecordedRequest = server.takeRequest()
}

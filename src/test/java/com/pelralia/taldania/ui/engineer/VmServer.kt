package com.pelralia.taldania.ui.engineer

import android.os.Looper
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.buz.AgentBuz
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/**
 * A local server in place of the app's API, with the Buz objects built the way the graph builds
 * them.
 */
class VmServer {
    val server = MockWebServer()
    val context = RuntimeEnvironment.getApplication()

    init {
        server.start()
        System.setProperty("taldania.api", server.url("/").toString())
        Hawk.init(context).build()
    }

    private val retrofit = AppModule.provideRetrofit(context)
    private val apiService = AppModule.provideApiService(retrofit)

    fun communitySelectBuz() = CommunitySelectBuz(apiService)
    fun deviceBuz() = DeviceBuz(apiService, AppModule.provideUploadService(context))
    fun engineerBuz() = EngineerBuz(AppModule.provideEngineerApiService(retrofit))
    fun landlordBuz() = LandlordBuz(apiService, AppModule.provideLandlordApiService(retrofit))
    fun agentBuz() = AgentBuz(AppModule.provideAgentApiService(retrofit))

    fun reply(data: String, success: Boolean = true, msg: String = "ok") =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"$msg","success":$success,"data":$data}"""))

    /** The next request: its path and its decoded body. */
    fun take(): Pair<String, String> = server.takeRequest().let {
        it.path!! to URLDecoder.decode(it.body.readUtf8(), "UTF-8")
    }

    /** Runs the main looper until [done] holds, for at most five seconds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    fun close() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }
}

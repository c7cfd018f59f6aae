package com.pelralia.taldania.ui.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.UserBuz
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The local HTTP server and empty store the account and common view-model tests start from. */
internal class VmTestServer {
    val server = MockWebServer()
    val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var retrofit: Retrofit

    fun start() {
        server.start()
        System.setProperty("taldania.api", server.url("/").toString())
        Hawk.init(context).build()
        Hawk.deleteAll()
        retrofit = AppModule.provideRetrofit(context)
    }

    fun stop() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }

    fun reply(data: String, success: Boolean = true, msg: String = "ok") =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"$msg","success":$success,"data":$data}"""))

    fun accountBuz() = AccountBuz(
        AppModule.provideApiService(retrofit), AppModule.provideOkHttpClient(context), AppModule.provideGson()
    )

    fun deviceBuz() = DeviceBuz(AppModule.provideApiService(retrofit), AppModule.provideUploadService(context))

    fun userBuz() = UserBuz(
        AppModule.provideUserApiService(retrofit), AppModule.provideApiService(retrofit),
        AppModule.provideLandlordApiService(retrofit)
    )
}

/** Runs the main looper until [done] holds (Buz calls hop to IO and back), at most five seconds. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}

/** Every event the view model posts from now on, in order. */
internal fun <T> LiveData<Event<T>>.events(): MutableList<T> =
    mutableListOf<T>().also { list -> observeForever(EventObserver { list.add(it) }) }

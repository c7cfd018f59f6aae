/*
 * Gives view-model tests a MockWebServer, an emptied Hawk store, and Buz objects wired from
 * AppModule's providers. The server answers queued replies in order and records each request.
 * Retrofit, the services and every Buz are lazy, so none is built until a test first reads one,
 * after before() has set taldania.api to the server's URL. A test queues one reply per expected
 * call, runs the view model, then reads each call back with take.
 */
package com.pelralia.taldania

import android.app.Application
import androidx.lifecycle.LiveData
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.buz.AgentBuz
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.buz.LandlordBuz
import com.pelralia.taldania.buz.PaymentBuz
import com.pelralia.taldania.buz.PropertyBuz
import com.pelralia.taldania.buz.UserBuz
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder

/** A local server the "api" setting points at, an empty Hawk, and the Buz objects built as the Hilt graph builds them. */
class VmServer : ExternalResource() {
    val server = MockWebServer()
    val context: Application = RuntimeEnvironment.getApplication()
    private val retrofit by lazy { AppModule.provideRetrofit(context) }
    private val apiService by lazy { AppModule.provideApiService(retrofit) }
    private val landlordApi by lazy { AppModule.provideLandlordApiService(retrofit) }
    /**
     * Every Buz built here shares this rule's one retrofit, apiService and landlordApi. The OkHttp
     * client, Gson and upload service are fetched from AppModule at the point each Buz is built.
     */
    val accountBuz by lazy { AccountBuz(apiService, AppModule.provideOkHttpClient(context), AppModule.provideGson()) }
    val agentBuz by lazy { AgentBuz(AppModule.provideAgentApiService(retrofit)) }
    val communityBuz by lazy { CommunitySelectBuz(apiService) }
    val deviceBuz by lazy { DeviceBuz(apiService, AppModule.provideUploadService(context)) }
    val engineerBuz by lazy { EngineerBuz(AppModule.provideEngineerApiService(retrofit)) }
    val landlordBuz by lazy { LandlordBuz(apiService, landlordApi) }
    val paymentBuz by lazy { PaymentBuz(AppModule.provideUserApiService(retrofit), apiService, landlordApi) }
    val propertyBuz by lazy { PropertyBuz(AppModule.providePropertyApiService(retrofit)) }
    val userBuz by lazy { UserBuz(AppModule.provideUserApiService(retrofit), apiService, landlordApi) }

    override fun before() {
        server.start()
        System.setProperty("taldania.api", server.url("/").toString())
        // Hawk is built before deleteAll because Hawk needs a built store. Clearing it means a
        // test starts with no token or user detail left by an earlier one.
        Hawk.init(context).build()
        Hawk.deleteAll()
    }

    override fun after() {
        server.shutdown()
        System.clearProperty("taldania.api")
    }

    /**
     * Wraps data in the app's response envelope. data is spliced in as raw JSON text, so a string
     * must carry its own quotes. For example, the defaults give
     * {"code":200,"msg":"ok","success":true,"data":null}.
     */
    fun reply(data: String = "null", success: Boolean = true, msg: String = "ok") =
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"$msg","success":$success,"data":$data}"""))

    /**
     * Blocks with no timeout until the app sends a request, so call it only when a request is
     * expected.
     */
    fun take(): RecordedRequest = server.takeRequest()
}

/** `val (path, body) = take()`: the path and the decoded body. */
operator fun RecordedRequest.component1() = path!!
/**
 * readUtf8 consumes the body buffer, so a second read of the same request gives an empty string.
 * URL decoding turns a form body's escapes and plus signs back into plain text.
 */
operator fun RecordedRequest.component2(): String = URLDecoder.decode(body.readUtf8(), "UTF-8")

/** Every event the view model posts from now on, in order. */
fun <T> LiveData<Event<T>>.events(): MutableList<T> =
    mutableListOf<T>().also { list -> observeForever(EventObserver { list.add(it) }) }

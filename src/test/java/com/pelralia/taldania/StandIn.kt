package com.pelralia.taldania

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pelralia.taldania.model.po.UserDetailPo
import com.orhanobut.hawk.Hawk
import com.pelralia.taldania.utils.EventBus
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.StubServer

/**
 * The app against the stand-in server: a data folder the test fills, every server setting pointed at the server.
 * MApp builds the HTTP client when it starts, so a test class using this marks itself
 * @LazyApplication(LazyLoad.ON): the app then starts inside the test, after the settings are set.
 */
class StandIn : ExternalResource() {
    val data: File = Files.createTempDirectory("standin").toFile()
    private lateinit var server: StubServer
    private val names = listOf("api", "files", "dm", "ai", "app", "docs", "portal", "tianditu")

    val url: String get() = "http://127.0.0.1:${server.port()}/"

    override fun before() {
        server = StubServer.start(0, data.toPath())
        names.forEach { System.setProperty("taldania.$it", url) }
    }

    override fun after() {
        // The activities of a test are not destroyed, so their event receivers would outlive it and load from its stopped server.
        ReflectionHelpers.getField<MutableMap<*, *>>(EventBus, "receivers").clear()
        server.stop()
        names.forEach { System.clearProperty("taldania.$it") }
        data.deleteRecursively()
    }

    /** What the server answers for this path: the envelope's data, or a whole envelope. */
    fun reply(path: String, json: String) =
        File(data, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    /** One line per request the app sent: method, path, query, body, token (tab-separated). */
    fun requests(): List<String> = File(data, "requests.log").let { if (it.exists()) it.readLines() else emptyList() }

    fun sent(path: String): String? = requests().lastOrNull { it.split('\t')[1].trimStart('/') == path }

    /** The session a login as this user type leaves behind (token, account, user detail). */
    fun loggedInAs(userType: String, landlord: Boolean = false) {
        Hawk.put("token", "tk-$userType")
        Hawk.put("user_account", "13800000000")
        Hawk.put("is_need_show_policy", false)
        Hawk.put(
            "user_detail", UserDetailPo(
                "u1", "13800000000", "张三", null, null, null, false, userType, "1", null, false,
                null, null, null, null, landlord, false, landlord
            )
        )
    }
}

/** Runs the main looper until the condition holds (the app's network calls run on other threads). */
fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not met in ${seconds}s", condition())
}

/** Runs the main looper until every request that the screen's view model of this type started has come back. */
fun <T : ViewModel> ComponentActivity.waitForReplies(type: Class<T>) = ViewModelProvider(this)[type].let { vm ->
    waitFor { vm.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }
}

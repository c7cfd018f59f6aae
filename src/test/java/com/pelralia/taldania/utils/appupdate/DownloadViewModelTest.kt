package com.pelralia.taldania.utils.appupdate

import com.pelralia.taldania.ui.account.VmTestServer
import com.pelralia.taldania.ui.account.events
import com.pelralia.taldania.ui.account.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {
    private val t = VmTestServer()

    @Before
    fun setUp() = t.start()

    @After
    fun tearDown() = t.stop()

    @Test
    fun onlyAHigherVersionCodeOffersTheApk() {
        val vm = DownloadViewModel(t.accountBuz())
        val infos = vm.appInfoResultEventLiveData.events()
        // The app is version code 89 (manifest).
        t.reply("""{"version":89,"file":"https://files.example/app-89.apk","name":"1.2.5"}""")
        vm.getAppInfo(t.context)
        waitFor { infos.size == 1 }
        assertNull(infos[0].version)
        assertNull(vm.url)
        assertEquals("/api/app/version/query?app=android", t.server.takeRequest().path)

        t.reply("""{"version":90,"file":"https://files.example/app-90.apk","name":"1.2.6"}""")
        vm.getAppInfo(t.context)
        waitFor { infos.size == 2 }
        assertEquals(90, infos[1].version)
        assertEquals("https://files.example/app-90.apk", vm.url)
    }
}

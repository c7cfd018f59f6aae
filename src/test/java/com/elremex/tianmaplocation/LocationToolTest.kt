/*
 * Robolectric tests run LocationTool against a MockWebServer. Each test starts the server, then
 * points the tool at it through the process-wide system property taldania.tianditu, and clears
 * that property at the end. LocationTool answers through an HttpResListener callback, so each test
 * blocks on a CountDownLatch that either callback releases. It then checks both the listener's
 * text and the request the server recorded.
 */
package com.elremex.tianmaplocation

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationToolTest {
    @Test
    fun reverseGeocodesTheLastKnownPosition() {
        val server = MockWebServer()
        // One canned reverse-geocoding reply; its county and lat are the values the assertions
        // below read back.
        server.enqueue(MockResponse().setBody(
            """{"result":{"formatted_address":"北京市东城区","location":{"lon":116.4,"lat":39.9},""" +
                """"addressComponent":{"province":"北京市","city":"北京市","county":"东城区"}},"status":"0"}"""))
        server.start()
        System.setProperty("taldania.tianditu", server.url("/").toString())
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The simulated GPS fix at 39.9, 116.4 becomes the location manager's known position,
        // which makeLocation is expected to look up.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9; longitude = 116.4; time = 1
        })
        val done = CountDownLatch(1)
        var address: TianMapAddress? = null
        LocationTool.makeLocation(context, object : HttpResListener {
            override fun reqOk(msg: String) {
                // The reply text is parsed twice: first as a JsonObject, then its result member is
                // mapped onto TianMapAddress.
                address = Gson().fromJson(Gson().fromJson(msg, JsonObject::class.java).getAsJsonObject("result"), TianMapAddress::class.java)
                done.countDown()
            }

            override fun reqFailed(msg: String) = done.countDown()
        })
        // await returns false after 10 seconds without a callback, so the test fails here instead
        // of hanging; the latch also makes the callback's write to address visible to this thread.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("东城区", address!!.addressComponent.county)
        assertEquals(39.9, address!!.location.lat, 0.0)
        assertTrue(server.takeRequest().path!!.startsWith("/geocoder?postStr="))
        server.shutdown()
        System.clearProperty("taldania.tianditu")
    }

    /** Searches the city for the keyword and waits for the listener: reqOk's text, or "failed: " and reqFailed's. */
    private fun search(keyWord: String): String {
        val done = CountDownLatch(1)
        var answer = ""
        LocationTool.getLocationList(keyWord, 0, "156110000", 0, 0, 20, object : HttpResListener {
            override fun reqOk(msg: String) { answer = msg; done.countDown() }
            override fun reqFailed(msg: String) { answer = "failed: $msg"; done.countDown() }
        })
        assertTrue("the listener was not called", done.await(10, TimeUnit.SECONDS))
        return answer
    }

    @Test
    fun searchesAKeywordWithAnAmpersandAndAHashAndReportsAFailedAnswer() {
        val server = MockWebServer()
        // MockWebServer answers queued responses in order, so the first search gets the empty pois
        // body and the second gets the 500.
        server.enqueue(MockResponse().setBody("""{"resultType":1,"count":"0","pois":[]}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        System.setProperty("taldania.tianditu", server.url("/").toString())
        try {
            // & and # would split or cut a query string if sent raw; the postStr check below shows
            // the keyword arrived intact inside the JSON.
            assertEquals("""{"resultType":1,"count":"0","pois":[]}""", search("A&W(5#店)"))
            val sent = server.takeRequest().requestUrl!!
            assertEquals("query", sent.queryParameter("type"))
            assertEquals("A&W(5#店)", Gson().fromJson(sent.queryParameter("postStr"), JsonObject::class.java)["keyWord"].asString)
            // A 500 reply reaches reqFailed with the text HTTP 500, and the helper prefixes that
            // with failed:.
            assertEquals("failed: HTTP 500", search("A&W(5#店)"))
        } finally {
            server.shutdown()
            System.clearProperty("taldania.tianditu")
        }
    }
}

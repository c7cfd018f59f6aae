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
        server.enqueue(MockResponse().setBody(
            """{"result":{"formatted_address":"北京市东城区","location":{"lon":116.4,"lat":39.9},""" +
                """"addressComponent":{"province":"北京市","city":"北京市","county":"东城区"}},"status":"0"}"""))
        server.start()
        System.setProperty("taldania.tianditu", server.url("/").toString())
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9; longitude = 116.4; time = 1
        })
        val done = CountDownLatch(1)
        var address: TianMapAddress? = null
        LocationTool.makeLocation(context, object : HttpResListener {
            override fun reqOk(msg: String) {
                address = Gson().fromJson(Gson().fromJson(msg, JsonObject::class.java).getAsJsonObject("result"), TianMapAddress::class.java)
                done.countDown()
            }

            override fun reqFailed(msg: String) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("东城区", address!!.addressComponent.county)
        assertEquals(39.9, address!!.location.lat, 0.0)
        assertTrue(server.takeRequest().path!!.startsWith("/geocoder?postStr="))
        server.shutdown()
        System.clearProperty("taldania.tianditu")
    }
}

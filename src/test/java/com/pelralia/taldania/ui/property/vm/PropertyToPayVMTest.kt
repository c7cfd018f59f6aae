/*
 * Drives PropertyToPayVM against the VmServer rule `s` and checks which requests it sends and what
 * it publishes. setUp puts a user detail with userType PROPERTY under the user_detail key in Hawk,
 * then builds the view model and sets roomId to r1, which every expected path and body carries.
 * Each test queues a reply with s.reply before the call that needs it. It then waits for a
 * LiveData value or an event count to change, and pulls the recorded request with s.take to check
 * its path and body.
 */
package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.utils.MqttParser
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyToPayVMTest {
    @get:Rule
    val s = VmServer()
    private lateinit var vm: PropertyToPayVM

    @Before
    fun setUp() {
        // Stored before the view model is built, so the user detail is in Hawk from the view
        // model's first moment.
        Hawk.put("user_detail", Gson().fromJson("""{"userType":"PROPERTY"}""", UserDetailPo::class.java))
        vm = PropertyToPayVM(s.propertyBuz, s.landlordBuz, s.accountBuz, AppModule.provideMqttManager(s.context), MqttParser())
        vm.roomId = "r1"
    }

    @Test
    fun degreeIsConvertedToAnAmountOnlyWhenEntered() {
        vm.isInDegreeLiveData.value = true
        // A blank degree in degree mode. The always-true wait below only lets time pass, and the
        // count of 0 then shows that no request went out.
        vm.prePayDegree = " "
        vm.getPreTransfer()
        waitFor { true }
        assertEquals(0, s.server.requestCount)

        s.reply("\"12.50\"")
        vm.prePayDegree = "10"
        vm.getPreTransfer()
        waitFor { vm.prePayDegreeAmountLiveData.value != null }
        assertEquals("12.50", vm.prePayDegreeAmountLiveData.value)
        // The entered 10 goes out as amount with moneyToElectric=false, and the quoted reply
        // "12.50" is published as the plain text 12.50.
        assertEquals("/api/app/property/buyElectricCalc?roomId=r1&amount=10&moneyToElectric=false", s.take().path)
    }

    @Test
    fun offlinePayFollowsTheRoomPaymentMode() {
        var done = 0
        // Each commit event bumps done, so the waits below can tell the first commit from the
        // second.
        vm.commitEventLiveData.observeForever(EventObserver { done++ })
        vm.isPrePayedLiveData.value = false
        // A post-paid room settles its bills.
        vm.isRoomPrePayedLiveData.value = false
        s.reply("true")
        vm.commitPay()
        waitFor { done == 1 }
        val post = s.take()
        assertEquals("/api/app/property/postpaidOfflinePay", post.path)
        assertEquals("roomId=r1", post.body.readUtf8())
        // A prepaid room records the amount taken.
        vm.isRoomPrePayedLiveData.value = true
        vm.prePayAmount = "50"
        s.reply("true")
        vm.commitPay()
        waitFor { done == 2 }
        val pre = s.take()
        assertEquals("/api/app/property/prepaidOfflinePay", pre.path)
        // For a prepaid room, the body carries the entered amount 50 besides the room.
        assertTrue(pre.body.readUtf8().contains("amount=50"))
    }
}

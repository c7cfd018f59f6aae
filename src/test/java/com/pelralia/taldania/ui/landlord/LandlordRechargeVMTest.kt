/*
 * Checks LandlordRechargeVM's offline payments. prePay and postPay each post a form to their own
 * path. payLiveData reports only an accepted payment, while a refusal reaches toastErrorLiveData.
 * The view model is built with a new MqttParser and the app module's MQTT manager on the rule's
 * context.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM
import com.pelralia.taldania.utils.MqttParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordRechargeVMTest {
    @get:Rule
    val s = VmServer()

    private fun vm() = LandlordRechargeVM(
        s.landlordBuz,
        s.accountBuz,
        MqttParser(),
        AppModule.provideMqttManager(s.context)
    )

    @Test
    fun offlinePayIsSentPerPaymentMode() {
        val vm = vm()
        val paid = mutableListOf<Boolean>()
        // Observed from the start, so every payment event lands in paid.
        vm.payLiveData.observeForever(EventObserver { paid.add(it) })
        val errors = mutableListOf<Throwable>()
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        // A refused payment is not reported as paid.
        s.reply(success = false)
        vm.prePay("r1", "50")
        waitFor { errors.size == 1 }
        assertEquals(0, paid.size)
        // Takes the refused request off the server, so the next takeRequest gets the accepted one.
        s.server.takeRequest()
        s.reply()
        vm.prePay("r1", "50")
        waitFor { paid.size == 1 }
        val pre = s.server.takeRequest()
        assertEquals("/api/app/landlord/bill/prepaidOfflinePay", pre.path)
        // The offline prepay sends the room and the amount as a form.
        assertEquals("roomId=r1&amount=50", pre.body.readUtf8())

        s.reply()
        vm.postPay("r2")
        waitFor { paid.size == 2 }
        val post = s.server.takeRequest()
        assertEquals("/api/app/landlord/bill/postpaidOfflinePay", post.path)
        // Post-pay sends only the room.
        assertEquals("roomId=r2", post.body.readUtf8())
    }
}

package com.pelralia.taldania.ui.landlord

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
class LandlordRechargeVMTest : LandlordVMTestBase() {
    private fun vm() = LandlordRechargeVM(
        landlordBuz,
        AccountBuz(apiService, AppModule.provideOkHttpClient(context), AppModule.provideGson()),
        MqttParser(),
        AppModule.provideMqttManager(context)
    )

    @Test
    fun offlinePayIsSentPerPaymentMode() {
        val vm = vm()
        val paid = mutableListOf<Boolean>()
        vm.payLiveData.observeForever(EventObserver { paid.add(it) })
        val errors = mutableListOf<Throwable>()
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        // A refused payment is not reported as paid.
        reply(success = false)
        vm.prePay("r1", "50")
        waitFor { errors.size == 1 }
        assertEquals(0, paid.size)
        server.takeRequest()
        reply()
        vm.prePay("r1", "50")
        waitFor { paid.size == 1 }
        val pre = server.takeRequest()
        assertEquals("/api/app/landlord/bill/prepaidOfflinePay", pre.path)
        assertEquals("roomId=r1&amount=50", pre.body.readUtf8())

        reply()
        vm.postPay("r2")
        waitFor { paid.size == 2 }
        val post = server.takeRequest()
        assertEquals("/api/app/landlord/bill/postpaidOfflinePay", post.path)
        assertEquals("roomId=r2", post.body.readUtf8())
    }
}

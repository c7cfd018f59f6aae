/*
 * Checks LandlordPaymentVM against the VmServer rule's HTTP server. A prepaid order is created and
 * its id handed on, then its bill status is queried and handed on. Each reply is queued before the
 * call it answers, and each request is taken off the server to check its path and body.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.buz.PaymentBuz
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordPaymentVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun theOrderIsCreatedAndItsStatusQueried() {
        val vm = LandlordPaymentVM(s.paymentBuz)
        // The order id comes back as a JSON string.
        s.reply("\"T100\"")
        vm.prepaidPay("D1,D2", 2, false, "rule1", "", "WECHAT")
        waitFor { vm.prepaidPayData.value != null }
        assertEquals("T100", vm.prepaidPayData.value)
        val create = s.server.takeRequest()
        assertEquals("/api/app/pay/transaction/prepaidPay", create.path)
        val body = create.body.readUtf8()
        // terminalType is not one of prepaidPay's arguments; the view model adds it.
        assertTrue(body, body.contains("\"codes\":\"D1,D2\"") && body.contains("\"deviceNum\":2") && body.contains("\"terminalType\":\"APP\"") && body.contains("\"payMethod\":\"WECHAT\""))

        // 0 is unpaid: the status is handed on as the server gives it.
        s.reply("0")
        vm.billStatusQuery("T100")
        waitFor { vm.billStatusQueryData.value != null }
        // The status query sends the order id as traNo.
        assertEquals("/api/app/pay/transaction/billStatusQuery?traNo=T100", s.server.takeRequest().path)
        // The reply 0 comes through as the Double 0.0.
        assertEquals(0.0, vm.billStatusQueryData.value)
    }
}

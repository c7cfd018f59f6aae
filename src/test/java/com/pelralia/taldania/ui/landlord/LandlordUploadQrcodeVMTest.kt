/*
 * Checks LandlordUploadQrcodeVM. getReceiveMethod() reads the stored method and then the payee
 * code, marking the QR option selected and union available. selectReceiveType() toggles the choice
 * and whether confirm is available. updateReceiveMethod() saves the chosen method.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM.ReceiveTypeEnum
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM.SelectEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordUploadQrcodeVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun storedMethodAndQrcodeAreShownAndTheChosenMethodIsSaved() {
        val vm = LandlordUploadQrcodeVM(s.landlordBuz)
        s.reply("""{"paymentMethod":"ALIPAY_WECHAT","supportUnion":true}""")
        // Two replies, queued in the order getReceiveMethod() asks: the method first, then the
        // payee code.
        s.reply("\"f1\"")
        vm.getReceiveMethod()
        // qrcodeLiveData is set by the second call, so both requests are done once it has a value.
        waitFor { vm.qrcodeLiveData.value != null }
        assertEquals("/api/app/user/payment/method", s.server.takeRequest().path)
        assertEquals("/api/app/user/payee/code", s.server.takeRequest().path)
        // A stored ALIPAY_WECHAT maps to the QR option.
        assertEquals(SelectEnum.QRCODESELECT, vm.selectStatusLiveData.value)
        assertTrue(vm.unionAvailableLiveData.value!!)
        assertTrue(vm.confirmAvailableLiveData.value!!)

        // Choosing the selected method again clears it, and nothing is saved without a method.
        vm.selectReceiveType(ReceiveTypeEnum.QRCODE)
        assertFalse(vm.confirmAvailableLiveData.value!!)
        // With no method chosen this sends nothing, which is why the next request taken below is
        // the UNION_PAY update.
        vm.updateReceiveMethod()
        vm.selectReceiveType(ReceiveTypeEnum.UNION)
        val saved = mutableListOf<Unit>()
        vm.updateLiveData.observeForever(EventObserver { saved.add(it) })
        s.reply()
        vm.updateReceiveMethod()
        waitFor { saved.size == 1 }
        val update = s.server.takeRequest()
        assertEquals("/api/app/user/update/payment/method", update.path)
        // Union pay is saved as UNION_PAY.
        assertEquals("paymentMethod=UNION_PAY", update.body.readUtf8())
    }
}

/*
 * Checks that PowerVM, with protection mode NONE and a cut-off value of 20.5, posts the protection
 * scheme before the balance threshold and only then fires its result event. The mock server gets
 * one queued reply per request, and the recorded requests are read back in the order they arrived.
 */
package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PowerVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun balanceCutOffSendsTheSchemeThenTheThreshold() {
        val vm = PowerVM(s.propertyBuz, s.landlordBuz)
        vm.roomId = "r1"
        var done = false
        vm.resultEventLiveData.observeForever(EventObserver { done = true })
        vm.protectPowerEnum = ProtectPowerEnum.NONE
        // Under NONE, this value leaves protectPowerDay unset; the 20.5 is instead sent later as
        // balanceBreak.
        vm.changeProtectPowerValue("20.5")
        assertNull(vm.protectPowerDay)
        // protectPower makes two requests, so both replies must be queued before it is called.
        s.reply("true")
        s.reply("true")
        vm.protectPower()
        waitFor { done }
        // Requests are taken oldest first, so this order shows the scheme went out before the
        // threshold.
        val scheme = s.take()
        assertEquals("/api/app/property/room/protect/power/scheme", scheme.path)
        assertEquals("roomId=r1&overdueType=NONE", scheme.body.readUtf8())
        val threshold = s.take()
        assertEquals("/api/app/property/room/update/balanceBreak", threshold.path)
        assertEquals("roomId=r1&balanceBreak=20.5", threshold.body.readUtf8())
    }
}

/*
 * Drives AgentHomeVM.getOverview against replies queued on the VmServer rule. The first reply
 * checks the rates the VM derives from the count strings and the path it calls. The second reply
 * checks that a failed call reports its error and still ends the pull-to-refresh.
 */
package com.pelralia.taldania.ui.agent

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgentHomeVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun overviewGivesTheRatesAndEndsTheRefreshAlsoOnFailure() {
        val vm = AgentHomeVM(s.agentBuz)
        var refreshEnds = 0
        val errors = mutableListOf<Throwable>()
        // Counts each refresh-end event, so both the success and the failure can be checked.
        vm.refreshEventLiveData.observeForever(EventObserver { refreshEnds++ })
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        s.reply("""{"propertyCompanyCount":"2","communityCount":"5","householderCount":"80","electricCount":"40",
            "gatewayCount":"4","electricOnlineCount":"30","electricBreakGateCount":"2","electricArrearsCount":"0"}""")
        vm.getOverview()
        waitFor { refreshEnds == 1 }
        val vo = vm.overviewVoLiveData.value!!
        assertEquals("40", vo.electricCount)
        // Each rate is a count over electricCount: 30/40 = 0.75 online, 2/40 = 0.05 with the gate
        // broken, 0/40 = 0 in arrears.
        assertEquals(0.75f, vo.electricOnlineRate)
        assertEquals(0.05f, vo.electricBreakGateRate)
        assertEquals(0f, vo.electricArrearsRate)
        assertEquals("/api/app/distributor/count", s.take().path)

        // On a failed reply the error goes to toastErrorLiveData, and the refresh event still
        // fires, which makes the count 2.
        s.reply("null", success = false, msg = "未登录")
        vm.getOverview()
        waitFor { errors.isNotEmpty() }
        assertEquals(2, refreshEnds)
    }
}

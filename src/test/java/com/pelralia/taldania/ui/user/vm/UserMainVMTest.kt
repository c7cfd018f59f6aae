/*
 * Checks how UserMainVM picks and keeps the current room. getOverviewData selects the first room
 * on a first load and emits false on showDialogEventLiveData. Reloading with true keeps the room
 * already chosen but swaps in the instance the reload delivered, so changed fields such as the
 * address show, and emits true. getOverviewRoomDetail then maps devicePaymentType to PaidType and
 * keeps enableCharge as an Int and whetherMaster as a Boolean.
 */
package com.pelralia.taldania.ui.user.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserMainVMTest {
    @get:Rule
    val s = VmServer()

    /**
     * Lazy so the view model is built inside the test, after the rule has run.
     */
    private val vm by lazy { UserMainVM(s.userBuz, s.accountBuz) }

    @Test
    fun theOverviewSelectsTheFirstRoomAndKeepsAChosenRoomOnReload() {
        val dialogs = mutableListOf<Boolean>()
        vm.showDialogEventLiveData.observeForever(EventObserver { dialogs.add(it) })
        s.reply("""{"roomInfoList":[{"id":"r1","address":"1号楼101","roomType":"PROPERTY"},{"id":"r2","address":"2号楼202","roomType":"LANDLORD"}]}""")
        vm.getOverviewData()
        // The dialog event marks the end of the load; one event means the first reply has been
        // handled.
        waitFor { dialogs.size == 1 }
        assertEquals("/api/app/user/bill/overview", s.take().path)
        assertEquals("r1", vm.currentRoom!!.id)

        // Chooses r2 from the loaded list, as a screen would.
        vm.currentRoom = vm.overviewLiveData.value!!.roomInfoList[1]
        s.reply("""{"roomInfoList":[{"id":"r1","address":"1号楼101","roomType":"PROPERTY"},{"id":"r2","address":"2号楼203","roomType":"LANDLORD"}]}""")
        vm.getOverviewData(true)
        waitFor { dialogs.size == 2 }
        s.take()
        // The same room, as the reload delivered it; the picker is asked for.
        assertSame(vm.overviewLiveData.value!!.roomInfoList[1], vm.currentRoom)
        assertEquals("2号楼203", vm.currentRoom!!.address)
        // The first load emitted false and the reload with true emitted true, in that order.
        assertEquals(listOf(false, true), dialogs)

        s.reply("""{"roomId":"r2","roomType":"LANDLORD","devicePaymentType":"POST_PAID","enableCharge":1,"whetherMaster":true}""")
        vm.getOverviewRoomDetail("r2", "LANDLORD")
        waitFor { vm.overviewRoomLiveData.value != null }
        assertTrue(s.take().path!!.startsWith("/api/app/user/bill/roomOverviewDetail?"))
        assertEquals(PaidType.POST_PAID, vm.overviewRoomLiveData.value!!.devicePaymentType)
        assertEquals(1, vm.overviewRoomLiveData.value!!.enableCharge)
        assertTrue(vm.overviewRoomLiveData.value!!.whetherMaster)
    }
}

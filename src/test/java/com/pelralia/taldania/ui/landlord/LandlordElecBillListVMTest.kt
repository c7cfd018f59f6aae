/*
 * Checks that LandlordElecBillListVM pages through the bill list against VmServer. refreshList
 * asks for page 1 and then the totals for the month and status. getList asks for the next page and
 * appends it to what is already shown. The two replies are queued before the call, in the order
 * the list and then the totals are requested.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordElecBillListVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun refreshLoadsTheFirstPageAndItsTotalsForAllRoomsThenLoadMoreAppends() {
        val vm = LandlordElecBillListVM(s.landlordBuz)
        s.reply("""{"total":2,"list":[{"id":"b1","roomId":"r1","month":"202401","billStatus":false}]}""")
        s.reply("""{"totalAmount":"12.5","totalElectric":"20"}""")
        vm.refreshList(null, "202401", false)
        // The totals are requested after the list, so waiting on statLiveData means both requests
        // are made; they are then checked in order, list first.
        waitFor { vm.statLiveData.value != null }
        assertEquals("/api/app/landlord/bill/billList?yearMonth=202401&billStatus=false&pageNum=1&pageSize=20", s.server.takeRequest().path)
        assertEquals("/api/app/landlord/bill/billListStat?yearMonth=202401&billStatus=false", s.server.takeRequest().path)
        assertEquals("12.5", vm.statLiveData.value!!.totalAmount)
        assertEquals(listOf("b1"), vm.list.value!!.list.map { it.id })

        s.reply("""{"total":2,"list":[{"id":"b2","roomId":"r1","month":"202401","billStatus":false}]}""")
        vm.getList(null, "202401", false)
        // pageNum moves to 2 once the second page has landed; the list then holds both pages, b1
        // then b2.
        waitFor { vm.pageNum.value == 2 }
        assertEquals("/api/app/landlord/bill/billList?yearMonth=202401&billStatus=false&pageNum=2&pageSize=20", s.server.takeRequest().path)
        assertEquals(listOf("b1", "b2"), vm.list.value!!.list.map { it.id })
    }
}

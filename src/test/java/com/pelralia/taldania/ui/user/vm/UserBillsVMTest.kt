/*
 * Exercises the paging of UserBuyElecRecordVM against queued JSON replies. A refresh asks for page
 * one of the purchase history, then for the totals into statLiveData. getList then fetches the
 * next page and appends it to list. take() returns the requests in the order they were sent, which
 * the path checks rely on.
 */
package com.pelralia.taldania.ui.user.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bill list and the purchase records of one room. */
@RunWith(RobolectricTestRunner::class)
class UserBillsVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun purchaseRecordsRefreshFromPageOneAndLoadTheNextPage() {
        val vm = UserBuyElecRecordVM(s.userBuz)
        s.reply("""{"total":3,"list":[{"id":"p1","amount":"50","payMethod":"WECHAT"},{"id":"p2","amount":"20"}]}""")
        s.reply("""{"totalAmount":"70","totalElectric":"100"}""")
        // With pageSize 2 and a total of 3, one record is left. The next call asks for pageNum=2
        // and the list grows to p1, p2, p3, while total stays 3.
        vm.refreshList("202405", "r1", "LANDLORD", pageSize = 2)
        waitFor { vm.statLiveData.value != null }
        assertTrue(s.take().path!!.contains("pageNum=1"))
        assertTrue(s.take().path!!.startsWith("/api/app/user/bill/buyElectricHistoryStat?"))
        assertEquals("70", vm.statLiveData.value!!.totalAmount)

        s.reply("""{"total":3,"list":[{"id":"p3","amount":"5"}]}""")
        vm.getList("202405", "r1", "LANDLORD", pageSize = 2)
        waitFor { vm.pageNum.value == 2 }
        assertTrue(s.take().path!!.contains("pageNum=2"))
        assertEquals(listOf("p1", "p2", "p3"), vm.list.value!!.list.map { it.id })
        assertEquals(3, vm.list.value!!.total)
    }
}

package com.pelralia.taldania.ui.user.vm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bill list and the purchase records of one room. */
@RunWith(RobolectricTestRunner::class)
class UserBillsVMTest : UserVmServer() {

    @Test
    fun purchaseRecordsRefreshFromPageOneAndLoadTheNextPage() {
        val vm = UserBuyElecRecordVM(userBuz)
        reply("""{"total":3,"list":[{"id":"p1","amount":"50","payMethod":"WECHAT"},{"id":"p2","amount":"20"}]}""")
        reply("""{"totalAmount":"70","totalElectric":"100"}""")
        vm.refreshList("202405", "r1", "LANDLORD", pageSize = 2)
        waitFor { vm.statLiveData.value != null }
        assertTrue(request().path!!.contains("pageNum=1"))
        assertTrue(request().path!!.startsWith("/api/app/user/bill/buyElectricHistoryStat?"))
        assertEquals("70", vm.statLiveData.value!!.totalAmount)

        reply("""{"total":3,"list":[{"id":"p3","amount":"5"}]}""")
        vm.getList("202405", "r1", "LANDLORD", pageSize = 2)
        waitFor { vm.pageNum.value == 2 }
        assertTrue(request().path!!.contains("pageNum=2"))
        assertEquals(listOf("p1", "p2", "p3"), vm.list.value!!.list.map { it.id })
        assertEquals(3, vm.list.value!!.total)
    }
}

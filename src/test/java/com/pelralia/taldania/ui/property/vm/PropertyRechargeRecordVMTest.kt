/*
 * Checks that PropertyRechargeRecordVM.getRecord loads one page of payment history and then its
 * total, sending the same filter query both times. Two replies are queued: a page holding one
 * record, then the total as a JSON string.
 */
package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.model.vo.SelectVo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyRechargeRecordVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun recordsAndTheirTotalFollowTheFilters() {
        val vm = PropertyRechargeRecordVM(s.propertyBuz, s.communityBuz)
        vm.communityId = "c1"
        vm.paymentType = "PREPAID"
        vm.start = "2024-01-01"
        vm.end = "2024-12-31"
        vm.areaLiveData.value = SelectVo("a1", "东片")
        vm.searchContent = "101"
        s.reply("""{"total":1,"list":[{"areaName":"东片","roomNumber":"101","amount":"50"}]}""")
        s.reply("\"50.00\"")
        vm.getRecord()
        // Waiting on the count alone is enough here, because the page request is sent first, as
        // the take order below shows.
        waitFor { vm.countLiveData.value != null }
        // location joins areaName and roomNumber with no separator, giving 东片101.
        assertEquals("东片101", vm.dataLiveData.value!![0].location)
        assertEquals("50.00", vm.countLiveData.value)
        // areaId comes from the code of the chosen SelectVo. The page request adds pageNum 1 and
        // pageSize 20 before searchContent, while the stat request adds only searchContent.
        val query = "communityId=c1&start=2024-01-01&end=2024-12-31&areaId=a1&paymentType=PREPAID"
        assertEquals("/api/app/property/offlinePaymentHistory?$query&pageNum=1&pageSize=20&searchContent=101", s.take().path)
        assertEquals("/api/app/property/offlinePaymentHistoryStat?$query&searchContent=101", s.take().path)
    }
}

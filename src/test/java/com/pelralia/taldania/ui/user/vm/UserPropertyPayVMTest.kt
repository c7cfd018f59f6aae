/*
 * Checks that UserPropertyPayVM loads a property bill and then the pay methods of that bill's
 * company, and that a batch payment returns a UnionPay tn. getPropertyBillDetail sends two
 * requests in turn: the company id from the first reply becomes the propertyCompanyId query of the
 * second. getTransactionForBatchProp publishes its reply on payInfoLiveData.
 */
package com.pelralia.taldania.ui.user.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.model.po.PayInfoPoUnionUnion
import com.pelralia.taldania.model.vo.PayMethod
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPropertyPayVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun aBillBringsItsCompanysPayMethodsAndABatchUnionPayCarriesItsTn() {
        val vm = UserPropertyPayVM(s.userBuz)
        s.reply("""{"id":"b1","roomId":"r1","amount":120.5,"propertyCompanyId":"c9","billStatus":false}""")
        s.reply("""["UNION_UNION_PAY"]""")
        vm.getPropertyBillDetail("r1", "2024-05")
        // payMethodLiveData is set last, so waiting on it covers both replies.
        waitFor { vm.payMethodLiveData.value != null }
        assertTrue(s.take().path!!.startsWith("/api/app/user/bill/propertyBillDetail?"))
        assertEquals("/api/app/user/bill/getPayMethod?propertyCompanyId=c9", s.take().path)
        // The JSON number 120.5 is held as a Float.
        assertEquals(120.5f, vm.propertyBillDetailLiveData.value!!.amount)
        assertEquals(listOf(PayMethod.UNION_UNION_PAY), vm.payMethodLiveData.value)

        s.reply("""{"traNo":"T7","thirdResult":{"appPayRequest":{"tn":"tn-42"}}}""")
        // Bill ids go as one comma-joined string, together with the year.
        vm.getTransactionForBatchProp(PayMethod.UNION_UNION_PAY, "b1,b2", 2024)
        waitFor { vm.payInfoLiveData.value != null }
        assertTrue(s.take().path!!.startsWith("/api/app/user/bill/startTransactionForBatchProp"))
        // The screen hands this tn to the UnionPay plugin.
        val third = Gson().fromJson(vm.payInfoLiveData.value!!.thirdResult, PayInfoPoUnionUnion.PayInfoPoUnionUnionThirdResult::class.java)
        assertEquals("tn-42", third.appPayRequest.tn)
        assertEquals("T7", vm.payInfoLiveData.value!!.traNo)
    }
}

/*
 * Checks UserPropertyBillAdapter in its two modes with one paid and one unpaid bill. In normal
 * mode both bills are rows. Turning selectModel on drops the paid bill, so position 0 then refers
 * to the unpaid one. The same holder is rebound to show it. The selection listener only appends,
 * so reports lists each notification in order.
 */
package com.pelralia.taldania.adapter

import android.view.View
import android.widget.FrameLayout
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPropertyBillAdapterTest {
    @Test
    fun selectModeShowsOnlyUnpaidBillsAndReportsSelection() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val adapter = UserPropertyBillAdapter(context)
        val reports = mutableListOf<Boolean>()
        adapter.selectListener = object : UserPropertyBillAdapter.SelectListener {
            override fun selected(anySelected: Boolean) { reports += anySelected }
        }
        val paid = UserBillPropertyBillDetailVo(month = "202402", billStatus = true, paymentTime = "2024-03-02")
        val unpaid = UserBillPropertyBillDetailVo(month = "202403", billStatus = false)
        adapter.setDatas(arrayListOf(paid, unpaid))
        assertEquals(2, adapter.itemCount)

        val row = adapter.createViewHolder(parent, 0) as UserPropertyBillAdapter.ViewModelHolder
        adapter.bindViewHolder(row, 0)
        // The month 202402 is shown as its first to last day. February 2024 is a leap month, so
        // the range ends on the 29th.
        assertEquals("2024-02-01 - 2024-02-29", row.billDateTv.text.toString())
        assertEquals("已缴费", row.stateTv.text.toString())
        assertEquals(View.VISIBLE, row.paymentTimeTv.visibility)
        assertEquals(View.VISIBLE, row.line.visibility)
        assertEquals(View.GONE, row.selectIv.visibility)

        adapter.selectModel = true
        assertEquals(1, adapter.itemCount)
        // The holder still shows the paid bill, because setting selectModel changes the count but
        // nothing here rebinds the row. Binding again loads the unpaid bill.
        adapter.bindViewHolder(row, 0)
        assertEquals("未缴费", row.stateTv.text.toString())
        assertEquals(View.GONE, row.paymentTimeTv.visibility)
        assertEquals(View.INVISIBLE, row.line.visibility)
        assertEquals(View.GONE, row.detailTv.visibility)
        // Tapping the select icon adds the unpaid bill to the selection and reports true once.
        row.selectIv.performClick()
        assertEquals(listOf(unpaid), adapter.getSelectDatas())
        assertEquals(listOf(true), reports)
    }
}

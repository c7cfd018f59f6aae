/*
 * Checks LandlordEditPlanVM billing-plan validation and saving. Forms are assembled from form
 * value objects in a fixed field order. checkBillSchemeData returns an error message, or an empty
 * string when the plan passes. A valid fixed plan is then posted as JSON.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordEditPlanVMTest {
    @get:Rule
    val s = VmServer()

    /**
     * A priced input with a per-kWh unit, used for every price field in both plan forms.
     */
    private fun price(value: String?) = FormKeyInputUnitVo("价", value, null, true, "元/度")

    /** Fixed price: name, mode (2), base price, service charge. */
    private fun fixed(base: String?) = arrayListOf<BaseFormVo>(
        FormKeyInputVo("方案名称", "A", null), FormThreeButtonVo("模式", selectedState = 2), price(base), price("0.1")
    )

    /** Time of use: name, mode (3), sharp, peak, shoulder, off-peak, service charge. */
    private fun tou(vararg periods: String) = arrayListOf<BaseFormVo>(
        FormKeyInputVo("方案名称", "B", null), FormThreeButtonVo("模式", selectedState = 3)
    ).apply { periods.forEach { add(price(it)) }; add(price("0.2")) }

    @Test
    fun planFieldsAndTimeOfUsePeriodsAreCheckedBeforeSaving() {
        val vm = LandlordEditPlanVM(s.landlordBuz)
        vm.setForm(fixed(""))
        // An empty base price is rejected for the fixed mode (selectedState 2).
        assertEquals("基础电价不能为0或者空!", vm.checkBillSchemeData())
        // The second period is the peak one, so "0" there triggers the peak-price message.
        vm.setForm(tou("1", "0", "1", "1"))
        assertEquals("峰段电价不能为空!", vm.checkBillSchemeData())
        vm.setForm(tou("1.2", "1", "0.8", "0.5"))
        // All four periods are non-zero, so validation passes with an empty message.
        assertEquals("", vm.checkBillSchemeData())
    }

    @Test
    fun addSendsTheFixedPlan() {
        val vm = LandlordEditPlanVM(s.landlordBuz)
        val saved = mutableListOf<Boolean>()
        vm.eventLiveData.observeForever(EventObserver { saved.add(it) })
        vm.setForm(fixed("0.6"))
        assertEquals("", vm.checkBillSchemeData())
        // An empty reply is queued; the add call still reports true to the event observer.
        s.reply()
        vm.addBillScheme()
        waitFor { saved == listOf(true) }
        // The raw request is read straight from the underlying server so that the JSON body can be
        // inspected.
        val request = s.server.takeRequest()
        assertEquals("/api/app/landlord/bill/billScheme/add", request.path)
        val body = request.body.readUtf8()
        // Mode 2 is sent as billMode FIXED; baseFee goes out as a number while serviceFee stays
        // the quoted string from the form.
        assertTrue(body, body.contains("\"billMode\":\"FIXED\"") && body.contains("\"baseFee\":0.6") && body.contains("\"serviceFee\":\"0.1\""))
    }
}

/*
 * Checks that UserInsertElecVM fills its form from a meter lookup and then binds the meter.
 * getElecDetail sends device/scan and writes the reply into the form rows in place. Row 1 gets
 * communityName and row 2 gets the tenant field, not userName. bindElec then sends
 * bindElectricNumber with the number held in row 0 and emits the result on getBindElecLiveData.
 */
package com.pelralia.taldania.ui.user.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInsertElecVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun aLookedUpMeterFillsTheFormAndItsNumberIsBound() {
        val vm = UserInsertElecVM(s.userBuz)
        vm.setFormData(arrayListOf<BaseFormVo>(
            FormKeyInputIconVo("电号", "202400000001", null),
            FormKeyInputVo("所属小区", null, null),
            FormKeyInputVo("住户", null, null)
        ))
        s.reply("""{"communityName":"阳光小区","userName":"张三","tenant":"李四"}""")
        vm.getElecDetail("202400000001")
        // Waiting on row 2 and then checking row 1 as well shows that one reply fills both rows.
        waitFor { (vm.getFormLiveData().value!![2] as FormKeyInputVo).value != null }
        assertTrue(s.take().path!!.startsWith("/api/app/user/device/scan?"))
        assertEquals("阳光小区", (vm.getFormLiveData().value!![1] as FormKeyInputVo).value)
        assertEquals("李四", (vm.getFormLiveData().value!![2] as FormKeyInputVo).value)

        val bound = mutableListOf<Boolean>()
        vm.getBindElecLiveData().observeForever(EventObserver { bound.add(it) })
        // A null body still counts as success and emits a bind event.
        s.reply("null")
        vm.bindElec()
        waitFor { bound.isNotEmpty() }
        val bind = s.take()
        assertTrue(bind.path!!.startsWith("/api/app/user/device/bindElectricNumber"))
        // The number may travel in the query or the body, so both are searched.
        assertTrue((bind.path + bind.body.readUtf8()).contains("202400000001"))
    }
}

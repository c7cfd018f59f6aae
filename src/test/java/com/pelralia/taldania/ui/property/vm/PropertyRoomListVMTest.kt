/*
 * Checks that PropertyRoomListVM.getRoomList builds its room page query from the community, area,
 * status and gate-status selections. It then checks that resetAllSelect clears the area and
 * gate-status filters. Each selection's code becomes one query parameter, followed by page 1 and
 * size 20.
 */
package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.SelectVo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyRoomListVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun roomPageSendsTheChosenFilters() {
        val vm = PropertyRoomListVM(s.propertyBuz, s.communityBuz)
        vm.communitySelectVoLiveData.value = SelectVo("c1", "一区")
        vm.areaSelectLiveData.value = SelectVo("a2", "东片")
        vm.statusSelectLiveData.value = SelectVo("1", "已入住")
        // Entry 2 of the built-in gate-status options has the code break_gate, as the asserted
        // query shows.
        vm.breakGateStatusSelectLiveData.value = vm.breakGateStatusSelectVos[2]
        s.reply("""[{"id":"r1","name":"101"}]""")
        // With false, the request asks for pageNum 1.
        vm.getRoomList(false)
        waitFor { vm.roomListLiveData.value != null }
        assertEquals(1, vm.roomListLiveData.value!!.size)
        assertEquals(
            "/api/app/property/room/page?communityId=c1&communityAreaId=a2&status=1&breakGateStatus=break_gate&pageNum=1&pageSize=20",
            s.take().path
        )
        // Resetting drops every filter but the community.
        vm.resetAllSelect()
        // The area falls back to a SelectVo with null code and name, the flag true and the area
        // string resource. Gate status falls back to an entry whose code is null.
        assertEquals(SelectVo(null, null, true, R.string.area), vm.areaSelectLiveData.value)
        assertEquals(null, vm.breakGateStatusSelectLiveData.value!!.code)
    }
}

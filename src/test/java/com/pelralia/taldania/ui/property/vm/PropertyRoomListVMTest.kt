package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.SelectVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyRoomListVMTest {
    private lateinit var s: PropertyServer

    @Before
    fun setUp() {
        s = PropertyServer()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun roomPageSendsTheChosenFilters() {
        val vm = PropertyRoomListVM(s.propertyBuz, s.communityBuz)
        vm.communitySelectVoLiveData.value = SelectVo("c1", "一区")
        vm.areaSelectLiveData.value = SelectVo("a2", "东片")
        vm.statusSelectLiveData.value = SelectVo("1", "已入住")
        vm.breakGateStatusSelectLiveData.value = vm.breakGateStatusSelectVos[2]
        s.reply("""[{"id":"r1","name":"101"}]""")
        vm.getRoomList(false)
        s.waitFor { vm.roomListLiveData.value != null }
        assertEquals(1, vm.roomListLiveData.value!!.size)
        assertEquals(
            "/api/app/property/room/page?communityId=c1&communityAreaId=a2&status=1&breakGateStatus=break_gate&pageNum=1&pageSize=20",
            s.take().path
        )
        // Resetting drops every filter but the community.
        vm.resetAllSelect()
        assertEquals(SelectVo(null, null, true, R.string.area), vm.areaSelectLiveData.value)
        assertEquals(null, vm.breakGateStatusSelectLiveData.value!!.code)
    }
}

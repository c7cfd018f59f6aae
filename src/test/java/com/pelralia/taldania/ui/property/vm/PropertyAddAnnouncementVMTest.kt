/*
 * Drives PropertyAddAnnouncementVM through picking an area, then a building, then posting an
 * announcement. Each request is checked against a mock server. The area list loads first, and the
 * chosen area's code becomes the areaId of the building request. The final form body carries the
 * chosen community, area and building ids.
 */
package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyAddAnnouncementVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun announcementGoesToTheChosenBuildingWithTitleAndContent() {
        val vm = PropertyAddAnnouncementVM(s.propertyBuz, s.communityBuz)
        vm.communityId = "c1"
        var added = false
        vm.addResultEventLiveData.observeForever(EventObserver { added = true })
        s.reply("""[{"code":"a1","name":"东片"}]""")
        vm.getAreaList()
        waitFor { vm.areas != null }
        // An "all" entry comes first, ahead of the areas.
        assertNull(vm.areas!![0].code)
        // Index 1 is the first real area, so the building query below carries areaId a1.
        vm.areaLiveData.value = vm.areas!![1]
        s.reply("""[{"code":"b3","name":"3栋"}]""")
        vm.getBuildingList()
        waitFor { vm.buildings != null }
        // Both list requests are read only after both loads have finished, in the order they were
        // sent.
        assertEquals("/api/app/community/select/area?communityId=c1", s.take().path)
        assertEquals("a1", s.take().requestUrl!!.queryParameter("areaId"))
        // The building list also has a leading entry, so index 1 is the returned building b3.
        vm.buildingLiveData.value = vm.buildings!![1]
        vm.title = "停电通知"
        vm.content = "明日检修"
        s.reply("true")
        vm.addAnnouncement()
        waitFor { added }
        val add = s.take()
        assertEquals("/api/app/property/message/add", add.path)
        // Title and content arrive percent-encoded as UTF-8. notifyUserType all is filled in by
        // the view model, since the test never sets it.
        assertEquals(
            "communityId=c1&communityAreaId=a1&communityBuildingId=b3&notifyUserType=all&title=%E5%81%9C%E7%94%B5%E9%80%9A%E7%9F%A5&content=%E6%98%8E%E6%97%A5%E6%A3%80%E4%BF%AE",
            add.body.readUtf8()
        )
    }
}

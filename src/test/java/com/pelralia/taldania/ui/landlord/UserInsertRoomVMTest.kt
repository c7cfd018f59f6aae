/*
 * Checks the submit step of UserInsertRoomVM. addRoom1() posts the LandMultiUserUp it is given as
 * JSON to addDevice and reports success through addRoomLiveData. The view model takes a
 * LocationExt on the rule's context, plus the user, community and engineer business objects from
 * the rule.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.amap.api.location.AMapLocationClient
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.buz.CommunitySelectBuz
import com.pelralia.taldania.buz.EngineerBuz
import com.pelralia.taldania.buz.UserBuz
import com.pelralia.taldania.app.AppModule
import com.pelralia.taldania.model.vo.LandMultiUserUp
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.LocationExt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** UserInsertRoomVM as the landlord's add-meter wizard uses it: step 1 fills the request, step 2 submits it. */
@RunWith(RobolectricTestRunner::class)
class UserInsertRoomVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun theWizardRequestIsSubmittedAndTheAddReported() {
        // The map SDK needs the privacy consent the app gives at start-up.
        AMapLocationClient.updatePrivacyShow(s.context, true, true)
        AMapLocationClient.updatePrivacyAgree(s.context, true)
        // Built only after the consent calls above.
        val vm = UserInsertRoomVM(
            LocationExt(s.context),
            s.userBuz,
            s.communityBuz,
            s.engineerBuz
        )
        val added = mutableListOf<Boolean>()
        vm.addRoomLiveData.observeForever(EventObserver { added.add(it) })
        // Positional fields. The assertion below shows that the third goes out as deviceCode,
        // PREPAID as paymentType and s1 as billSchemeId. The rest stay null, apart from the
        // leading names and the late "1".
        val up = LandMultiUserUp(
            "小区", "101", "M1", "电表", "PK", null, null, null, null, "PREPAID", "s1", null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, "1", null, multiUserDtos = null
        )
        s.reply()
        vm.addRoom1(up)
        // Exactly one true, from this single add.
        waitFor { added == listOf(true) }
        val request = s.server.takeRequest()
        assertEquals("/api/app/landlord/room/addDevice", request.path)
        val body = request.body.readUtf8()
        // Checks only three JSON fields, so the other fields and the key order do not matter.
        assertTrue(body, body.contains("\"deviceCode\":\"M1\"") && body.contains("\"paymentType\":\"PREPAID\"") && body.contains("\"billSchemeId\":\"s1\""))
    }
}

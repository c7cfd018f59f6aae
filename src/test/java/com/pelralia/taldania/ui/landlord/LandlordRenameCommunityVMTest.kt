/*
 * Checks that LandlordRenameCommunityVM posts the old and new names as a form. Only a rename the
 * server accepts is reported through renameLiveData; a refusal goes to toastErrorLiveData.
 */
package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import org.junit.Rule
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordRenameCommunityVMTest {
    @get:Rule
    val s = VmServer()

    @Test
    fun renameSendsOldAndNewNameAndOnlyAnAcceptedRenameIsReported() {
        val vm = LandlordRenameCommunityVM(s.landlordBuz)
        val renamed = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        vm.renameLiveData.observeForever(EventObserver { renamed.add(it) })
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        // The server refuses an empty name.
        s.reply(success = false)
        vm.renameCommunity("旧", "")
        waitFor { errors.size == 1 }
        // Taking the refused request here leaves the accepted one next in line. The old name goes
        // percent-encoded as UTF-8, and the empty new name as an empty value.
        assertEquals("oldName=%E6%97%A7&newName=", s.server.takeRequest().body.readUtf8())
        s.reply()
        vm.renameCommunity("旧", "新")
        // Exactly one true, so the refused call added nothing.
        waitFor { renamed == listOf(true) }
        val request = s.server.takeRequest()
        assertEquals("/api/app/landlord/room/changeCommunityName", request.path)
        assertEquals("oldName=%E6%97%A7&newName=%E6%96%B0", request.body.readUtf8())
    }
}

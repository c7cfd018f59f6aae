package com.pelralia.taldania.ui.landlord

import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandlordRenameCommunityVMTest : LandlordVMTestBase() {
    @Test
    fun renameSendsOldAndNewNameAndOnlyAnAcceptedRenameIsReported() {
        val vm = LandlordRenameCommunityVM(landlordBuz)
        val renamed = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        vm.renameLiveData.observeForever(EventObserver { renamed.add(it) })
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        // The server refuses an empty name.
        reply(success = false)
        vm.renameCommunity("旧", "")
        waitFor { errors.size == 1 }
        assertEquals("oldName=%E6%97%A7&newName=", server.takeRequest().body.readUtf8())
        reply()
        vm.renameCommunity("旧", "新")
        waitFor { renamed == listOf(true) }
        val request = server.takeRequest()
        assertEquals("/api/app/landlord/room/changeCommunityName", request.path)
        assertEquals("oldName=%E6%97%A7&newName=%E6%96%B0", request.body.readUtf8())
    }
}

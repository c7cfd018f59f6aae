package com.pelralia.taldania.ui.user.vm

import com.pelralia.mqttlib.CMqttManager
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.utils.MqttParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserApplyRefundVMTest : UserVmServer() {
    private val vm by lazy { UserApplyRefundVM(userBuz, accountBuz, CMqttManager(context), MqttParser()) }

    @Test
    fun refundShowsTodaysCountAndLimitThenApplies() {
        reply("\"2\"")
        reply("\"35.5\"")
        vm.getCanRefundCount("T1")
        waitFor { vm.refundMaxLiveData.value != null }
        assertEquals("/api/app/user/bill/getTodayCanRefundCount", request().path)
        assertEquals("/api/app/user/bill/refundMaxAmount?traNo=T1", request().path)
        assertEquals("2", vm.countLiveData.value)
        assertEquals("35.5", vm.refundMaxLiveData.value)

        val done = mutableListOf<Boolean>()
        vm.state.observeForever(EventObserver { done.add(it) })
        reply("null")
        vm.applyRefund("T1", "20")
        waitFor { done.isNotEmpty() }
        val apply = request()
        assertEquals("/api/app/user/bill/applyRefund", apply.path)
        assertTrue(apply.body.readUtf8().contains("refundAmount=20"))
    }

}

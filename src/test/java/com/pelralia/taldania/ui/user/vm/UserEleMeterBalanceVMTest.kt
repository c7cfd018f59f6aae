/*
 * Checks how UserEleMeterBalanceVM starts a prepaid recharge and reports its state.
 * getTransactionForElec sends startTransactionForElec with the pay method, and with roomType
 * LANDLORD because isLandlord is true. The reply is published on payInfoLiveData, whose
 * thirdResult Gson can read back as the WeChat request. checkTransactionStatus then queries by
 * traNo and emits the server's boolean once through payStatusLiveData.
 */
package com.pelralia.taldania.ui.user.vm

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.waitFor
import com.pelralia.mqttlib.CMqttManager
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.PayInfoThirdResultWx
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.utils.MqttParser
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserEleMeterBalanceVMTest {
    @get:Rule
    val s = VmServer()

    /**
     * Built lazily, on first use inside a test, so the rule's fields it takes are read only after
     * the rule has run.
     */
    private val vm by lazy { UserEleMeterBalanceVM(s.landlordBuz, s.userBuz, s.accountBuz, MqttParser(), CMqttManager(s.context)) }

    @Test
    fun weChatRechargeHandsThePaySdkItsParametersAndStaysUnpaidUntilTheServerSaysSo() {
        s.reply("""{"traNo":"T1","thirdResult":{"prepayId":"wx-p","partnerId":"pa","nonceStr":"n","timeStamp":"1","sign":"s"}}""")
        vm.getTransactionForElec(PaidType.PREPAID, PayMethod.WECHAT, 10f, "r1", null, null, isLandlord = true)
        waitFor { vm.payInfoLiveData.value != null }
        val start = s.take()
        assertTrue(start.path!!.startsWith("/api/app/user/bill/startTransactionForElec?"))
        assertTrue(start.path!!.contains("payMethod=WECHAT"))
        assertTrue(start.path!!.contains("roomType=LANDLORD"))
        assertEquals("T1", vm.payInfoLiveData.value!!.traNo)
        // The screen reads thirdResult back as the WeChat pay request.
        val wx = Gson().fromJson(vm.payInfoLiveData.value!!.thirdResult, PayInfoThirdResultWx::class.java)
        assertEquals("wx-p", wx.prepayId)

        val paid = mutableListOf<Boolean>()
        // EventObserver hands each event to the list; one reply should add exactly one entry.
        vm.payStatusLiveData.observeForever(EventObserver { paid.add(it) })
        // A reply of false must surface as false, so the recharge counts as unpaid until the
        // server says otherwise.
        s.reply("false")
        vm.checkTransactionStatus("T1")
        waitFor { paid.isNotEmpty() }
        assertEquals("/api/app/user/bill/checkTransactionStatus?traNo=T1", s.take().path)
        assertEquals(listOf(false), paid)
    }
}

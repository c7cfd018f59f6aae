package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.FeePlanPayModeVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElecFeeVMTest {
    private lateinit var s: PropertyServer

    @Before
    fun setUp() {
        s = PropertyServer()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun aPostPaidRoomSubmitsThePostPaidModeWithItsPlan() {
        val vm = ElecFeeVM(s.propertyBuz, s.landlordBuz)
        vm.roomId = "r1"
        vm.isRoomPrePaid = false
        vm.parsePropertyModes()
        val selected = vm.payModelLiveData.value!!.filterIsInstance<FeePlanPayModeVo>().single { it.isSelect }
        assertEquals(PaidType.POST_PAID.value, selected.value)
        var submitted = false
        vm.submitEventLiveData.observeForever(EventObserver { submitted = true })
        s.reply()
        vm.submitScheme()
        s.waitFor { submitted }
        val req = s.take()
        assertEquals("/api/app/property/room/tariff/scheme", req.path)
        assertEquals("roomId=r1&paymentModel=POST_PAID&tariffSchemeId=", req.body.readUtf8())
    }
}

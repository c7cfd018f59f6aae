package com.pelralia.taldania.ui.property.vm

import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.base.TaldaniaException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindVMTest {
    private lateinit var s: PropertyServer
    private lateinit var vm: BindVM

    @Before
    fun setUp() {
        s = PropertyServer()
        vm = BindVM(s.propertyBuz, s.landlordBuz)
        vm.roomId = "r1"
        vm.isModifyOrBindType = 0
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun bindRefusesAPhoneThatIsNotElevenDigits() {
        val errors = mutableListOf<Throwable>()
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        vm.phone = "1380000"
        vm.name = "张三"
        vm.submitUser()
        s.waitFor { errors.isNotEmpty() }
        assertTrue(errors[0] is TaldaniaException)
        assertEquals(0, s.server.requestCount)
    }

    @Test
    fun bindThenUnbindTheHouseholder() {
        var bound = false
        var unbound = false
        vm.bindUserEventLiveData.observeForever(EventObserver { bound = true })
        vm.unbindUserEventLiveData.observeForever(EventObserver { unbound = true })
        vm.phone = "13800000000"
        vm.name = "张三"
        vm.time = "2024-05-01"
        s.reply()
        vm.submitUser()
        s.waitFor { bound }
        val bind = s.take()
        assertEquals("/api/app/property/room/bind", bind.path)
        assertEquals("phone=13800000000&name=%E5%BC%A0%E4%B8%89&roomId=r1&time=2024-05-01", bind.body.readUtf8())
        s.reply()
        vm.unbindUser()
        s.waitFor { unbound }
        val unbind = s.take()
        assertEquals("/api/app/property/room/unbind", unbind.path)
        assertEquals("roomId=r1", unbind.body.readUtf8())
    }
}

/*
 * Exercises the engineer maintenance view models (meter replacement, meter clearing, gateway
 * replacement and install-record counts) against the VmServer test rule. Each test queues the
 * server replies first, triggers the view-model call, waits for the asynchronous result through
 * LiveData or a callback, and then reads the recorded requests back in the order they were sent.
 * Replies are served in the order they were queued, so every queue has to match the order of the
 * requests the view model makes. Request bodies are checked by substring.
 */
package com.pelralia.taldania.ui.engineer

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.component1
import com.pelralia.taldania.component2
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EngineerMaintainVMTest {
    @get:Rule
    val s = VmServer()

    /**
     * A real temporary file with some content, so that the upload calls have a readable path to
     * send.
     */
    private val photo: String = File.createTempFile("meter", ".jpg").apply { writeText("jpg") }.path

    /**
     * Reply to the electric-meter scan, shared by the replace and clear tests; its name field ends
     * up in the old meter info.
     */
    private val meterScan = """{"name":"旧表","productName":"单相表","productKey":"pk","community":"小区","room":"101","code":"E01"}"""

    @Test
    fun replacingAMeterSendsTheUploadedPhotosAfterScanningTheOldMeter() {
        val vm = EngineerReplaceElectricVM(s.communityBuz, s.deviceBuz)
        var uploaded = 0
        // The reply is queued before the call, and its JSON string becomes the image id that later
        // appears as oldImg in the change request.
        s.reply("\"img-old\"")
        // The true flag marks the old-meter photo; false on the second upload yields
        // newImg=img-new.
        vm.uploadImg(photo, true) { uploaded++ }
        // The test waits for the first upload to finish before queuing the second reply, so each
        // upload takes its own reply.
        waitFor { uploaded == 1 }
        s.reply("\"img-new\"")
        vm.uploadImg(photo, false) { uploaded++ }
        waitFor { uploaded == 2 }
        assertEquals("/api/file/upload", s.take().path)
        assertEquals("/api/file/upload", s.take().path)

        vm.oldElectricMeterCode = "E01"
        vm.newElectricMeterCode = "E02"
        vm.newElemeterName = "新表"
        vm.final_readnum = "12.5"
        var replaced = false
        vm.replaceEventLivedata.observeForever(EventObserver { replaced = true })
        // Two replies in request order: first the scan of the old meter, then the result of the
        // change.
        s.reply(meterScan)
        s.reply("true")
        vm.replaceElectricMeter("C01", "C02")
        waitFor { replaced }
        assertTrue(replaced)
        // The scan query uses oldElectricMeterCode, not the C01 argument passed to
        // replaceElectricMeter.
        assertEquals("/api/app/electric/scan?code=E01", s.take().path)
        val (path, body) = s.take()
        assertEquals("/api/app/maintain/change/electric/mater", path)
        listOf("oldCode=E01", "newCode=E02", "newName=新表", "lastReading=12.5", "oldImg=img-old", "newImg=img-new")
            .forEach { assertTrue(it, body.contains(it)) }
        // The old meter info is filled from the queued scan reply, as shown by the name taken from
        // meterScan.
        assertEquals("旧表", vm.oldElectricMeterInfoLiveData.value!!.name)
    }

    @Test
    fun replacingAGatewayScansBothCodesAndSendsTheGatewayCodes() {
        val vm = EngineerReplaceGatewayVM(s.communityBuz, s.deviceBuz)
        vm.newGatewayName = "新网关"
        var changed = false
        vm.changeResultEventLiveData.observeForever(EventObserver { changed = true })
        // The new gateway is scanned first, so its reply is queued first, as the request order
        // asserted below confirms.
        s.reply("""{"productKey":"pk","productName":"网关","gatewayId":"g2","gatewayName":"新","gatewayCode":"GW-NEW"}""")
        s.reply("""{"productKey":"pk","productName":"网关","gatewayId":"g1","gatewayName":"旧","gatewayCode":"GW-OLD"}""")
        s.reply("true")
        vm.changeGateway("C-OLD", "C-NEW")
        waitFor { changed }
        assertTrue(changed)
        assertEquals("/api/app/gateway/scan?code=C-NEW", s.take().path)
        assertEquals("/api/app/gateway/scan?code=C-OLD", s.take().path)
        val (path, body) = s.take()
        assertEquals("/api/app/maintain/change/gateway", path)
        // The body is multipart, so field names and values are checked apart; GW-OLD comes from
        // the scan reply, not from the C-OLD argument.
        assertTrue(body.contains("name=\"oldCode\"") && body.contains("GW-OLD"))
        assertTrue(body.contains("GW-NEW") && body.contains("新网关"))
    }

    @Test
    fun clearingAMeterSendsReadingPhotoAndPassword() {
        val vm = EngineerClearVM(s.communityBuz, s.deviceBuz)
        vm.elemeterCode = "E01"
        vm.final_readnum = "30"
        var uploaded = false
        s.reply("\"img-1\"")
        vm.uploadImg(photo) { uploaded = true }
        waitFor { uploaded }
        assertTrue(uploaded)
        assertEquals("/api/file/upload", s.take().path)
        var cleared = false
        vm.clearResultEventLiveData.observeForever(EventObserver { cleared = true })
        s.reply(meterScan)
        s.reply("true")
        // The argument is the password; the assertion below expects it in the reset body as
        // password=123456.
        vm.clearElemeter("123456")
        waitFor { cleared }
        assertTrue(cleared)
        assertEquals("/api/app/electric/scan?code=E01", s.take().path)
        val (path, body) = s.take()
        assertEquals("/api/app/maintain/reset/electric/mater", path)
        listOf("code=E01", "lastReading=30", "img=img-1", "password=123456").forEach { assertTrue(it, body.contains(it)) }
    }

    @Test
    fun installRecordsAreCountedPerCommunity() {
        val vm = EngineerInstallRecordListVM(s.engineerBuz)
        s.reply("""[{"communityId":"c1","communityName":"花园","deviceNum":"3"}]""")
        vm.loadInstallGatewayRecord("花园")
        waitFor { vm.gatewayRecordLiveData.value != null }
        // deviceNum from the reply is exposed as count, and communityId as id.
        assertEquals("3", vm.gatewayRecordLiveData.value!![0].count)
        assertEquals("c1", vm.gatewayRecordLiveData.value!![0].id)
        // Only the prefix is compared, because the community name is encoded into the query.
        assertTrue(s.take().path!!.startsWith("/api/app/engineer/install/gateway/count?communityName="))
        s.reply("""[{"communityId":"c2","communityName":"花园","deviceNum":"9"}]""")
        // This request carries no query parameters, so the full path can be compared exactly.
        vm.loadInstallElemeterRecord()
        waitFor { vm.elemeterRecordLiveData.value != null }
        assertEquals("9", vm.elemeterRecordLiveData.value!![0].count)
        assertEquals("/api/app/engineer/install/electric/mater/count", s.take().path)
    }
}

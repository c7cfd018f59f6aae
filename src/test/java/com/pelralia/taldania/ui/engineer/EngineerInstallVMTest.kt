/*
 * Checks the engineer install view models against the VmServer rule, which answers each request
 * with a JSON reply queued earlier and records the requests in order. Each test queues replies,
 * calls the view model, waits for a LiveData value or an event, then takes the recorded requests
 * one by one to check their paths and form fields. Replies are used in the order they were queued.
 * The second test depends on this: it queues the scan reply and the install reply before the
 * single call that sends both requests. The gateway tests share a builder that presets the place
 * and name, so the install body has fixed values to check.
 */
package com.pelralia.taldania.ui.engineer

import com.pelralia.taldania.VmServer
import com.pelralia.taldania.component1
import com.pelralia.taldania.component2
import com.pelralia.taldania.waitFor
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.http.ApiException
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM
import com.pelralia.taldania.utils.LocationExt
import com.amap.api.location.AMapLocationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngineerInstallVMTest {
    /**
     * Kotlin needs the getter target here so that JUnit sees the rule. Each test gets a fresh
     * rule, with its own reply queue and request count.
     */
    @get:Rule
    val s = VmServer()

    /**
     * JUnit makes a new instance for every test, so this runs before each test. It therefore runs
     * before any LocationExt is built from the rule's context.
     */
    init {
        // The location SDK refuses to start until the user has agreed to the privacy policy.
        AMapLocationClient.updatePrivacyShow(s.context, true, true)
        AMapLocationClient.updatePrivacyAgree(s.context, true)
    }

    /**
     * Builds each view model from a new LocationExt and the rule's business objects. The preset
     * ids c1, a1 and b1 and the name come back in the install body as communityId,
     * communityRegionId, buildingId and name.
     */
    private fun gatewayVM() = EngineerInstallGatewayVM(
        LocationExt(s.context), s.communityBuz, s.engineerBuz, s.landlordBuz
    ).apply {
        communitySelectPo = CommunitySelectPo("c1", "小区")
        areaSelectPo = AreaSelectPo("a1", "区域")
        buildingSelectPo = BuildingSelectPo("b1", "1号楼")
        gatewayname = "一号网关"
    }

    @Test
    fun gatewayIsScannedOnceThenInstalledWithTheScannedCode() {
        val vm = gatewayVM()
        var added = false
        vm.addGatewayEventLiveData.observeForever(EventObserver { added = true })
        // The reply is queued before the call because the request is sent as soon as
        // getProduct_type runs.
        s.reply("""{"productKey":"pk-gw","productName":"四路网关","gatewayId":"g1","gatewayName":"n","gatewayCode":"GW01"}""")
        vm.getProduct_type("C001")
        // The test waits on the code value because the product name is checked straight after. It
        // relies on both values being set from the same scan reply.
        waitFor { vm.gatewayScanGatewayCodeLiveData.value != null }
        assertEquals("四路网关", vm.gatewayScanProductNameLiveData.value)
        // take() hands back the earliest request not yet taken. It is destructured through the
        // imported component1/component2 into path and body.
        assertEquals("/api/app/gateway/scan?code=C001", s.take().path)

        // A reply of "null" is enough for the install call. The add event fires once that reply
        // comes back.
        s.reply("null")
        vm.addGateway("C001")
        waitFor { added }
        assertTrue(added)
        val (path, body) = s.take()
        assertEquals("/api/app/engineer/install/gateway", path)
        // Each field is checked on its own and used as the failure message, so a failure names the
        // missing field. code=GW01 and productKey=pk-gw come from the scan reply, not from the
        // "C001" passed in.
        listOf("code=GW01", "name=一号网关", "productKey=pk-gw", "communityId=c1", "communityRegionId=a1", "buildingId=b1")
            .forEach { assertTrue(it, body.contains(it)) }
        // The scan result is reused: no second scan.
        assertEquals(2, s.server.requestCount)
    }

    @Test
    fun landlordGatewayGoesToTheLandlordPathAndARefusalIsReported() {
        // isLandlord is set after the builder's presets, so only the install path changes.
        val vm = gatewayVM().apply { isLandlord = true }
        var added = false
        val errors = mutableListOf<Throwable>()
        vm.addGatewayEventLiveData.observeForever(EventObserver { added = true })
        vm.toastErrorLiveData.observeForever(EventObserver { errors.add(it) })
        s.reply("""{"productKey":"pk","productName":"网关","gatewayId":"g1","gatewayName":"n","gatewayCode":"GW02"}""")
        // Both replies are queued up front. A single addGateway call with no earlier scan first
        // sends the scan and then the install. The second reply is marked as a failure and carries
        // the server message.
        s.reply("null", success = false, msg = "网关已安装")
        vm.addGateway("C002")
        // The test waits on the error list rather than on the add event, because a refused install
        // posts only to toastErrorLiveData.
        waitFor { errors.isNotEmpty() }
        assertEquals("/api/app/gateway/scan?code=C002", s.take().path)
        val (path, body) = s.take()
        assertEquals("/api/app/landlord/install/gateway", path)
        assertTrue(body.contains("code=GW02") && body.contains("name=一号网关"))
        // The refusal reaches the observer as an ApiException whose msg is the server's message.
        assertEquals("网关已安装", (errors[0] as ApiException).msg)
        assertEquals(false, added)
    }

    @Test
    fun meterRoomsComeForTheBuildingAndTheMeterIsInstalledAsAUserMeter() {
        // The meter view model takes deviceBuz where the gateway one takes landlordBuz. It uses
        // `building`, not buildingSelectPo.
        val vm = EngineerInstallElemeterVM(LocationExt(s.context), s.communityBuz, s.engineerBuz, s.deviceBuz)
        vm.communitySelectPo = CommunitySelectPo("c1", "小区")
        vm.areaSelectPo = AreaSelectPo("a1", "区域")
        vm.building = BuildingSelectPo("b1", "1号楼")
        val second = mutableListOf<Int>()
        vm.secondSelectEventLiveData.observeForever(EventObserver { second.add(it) })
        s.reply("""[{"code":"r1","name":"101"}]""")
        vm.getRoomList()
        waitFor { second.isNotEmpty() }
        // Loading rooms posts exactly one secondSelect event, with the value 2.
        assertEquals(listOf(2), second)
        assertEquals("101", vm.roomList!![0].name)
        // The room request asks for the chosen building with install=true.
        assertEquals("/api/app/community/select/room?buildingId=b1&install=true", s.take().path)

        vm.room = vm.roomList!![0]
        vm.elecmeterCode = "M001"
        vm.elecmeterName = "电表一"
        vm.gatewayId = "g1"
        // The product's key "pk-m" is what goes out as productKey=pk-m.
        vm.productInfo = ProductPo("p", "pk-m", "单相表", null, "child", "Y", "N", "N", true)
        // huganbeishu "1" is sent as transformerRate=1.
        vm.huganbeishu = "1"
        var added = false
        vm.addEventLiveData.observeForever(EventObserver { added = true })
        s.reply("null")
        vm.addElemeter()
        waitFor { added }
        assertTrue(added)
        val (path, body) = s.take()
        assertEquals("/api/app/engineer/install/electric/mater", path)
        // roomId=r1 comes from the room picked out of the loaded list. type=user is expected for
        // this meter, which has a room.
        listOf("code=M001", "name=电表一", "gatewayId=g1", "productKey=pk-m", "type=user", "communityId=c1",
            "buildingId=b1", "transformerRate=1", "roomId=r1").forEach { assertTrue(it, body.contains(it)) }
    }
}

/*
 * Fetches the option lists for selection screens (product series, products, communities, areas,
 * buildings, rooms, status values, property companies, gateways) and the results of gateway or
 * meter code scans. Each method makes one ApiService call and hands the response to the inherited
 * parseR together with a lambda that shapes the payload. Most lambdas return the payload
 * unchanged. communityList also stores its list in Hawk, and getCommonArea wraps its list in an
 * AddressVo. No method depends on another, so they can be called in any order.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.po.CommunityProductPo
import com.pelralia.taldania.model.po.CommunitySelectPo
import com.pelralia.taldania.model.po.ElectricStateSelectPo
import com.pelralia.taldania.model.po.GatewayStateSelectPo
import com.pelralia.taldania.model.po.OnlineSelectPo
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.PropertyCompanySelectPo
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.po.RoomStatePo
import com.pelralia.taldania.model.po.SerialPo
import com.pelralia.taldania.model.po.devicemanage.ElectricScanPo
import com.pelralia.taldania.model.po.devicemanage.GateWayScanPo
import com.pelralia.taldania.model.po.devicemanage.GatewayPo
import com.pelralia.taldania.model.vo.AddressVo
import com.orhanobut.hawk.Hawk
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a single shared instance, so all callers share the Hawk entry that communityList
 * writes.
 */
@Singleton
class CommunitySelectBuz @Inject constructor(private val apiService: ApiService) : BaseBuz() {

    /**
     * With the identity lambda, the return type is the payload type that parseR extracts from the
     * seriesList response.
     */
    suspend fun serialList(): ArrayList<SerialPo> {
        return parseR(apiService.seriesList()) { it }
    }

    suspend fun productList(serialId: String?): ArrayList<ProductPo> {
        return parseR(apiService.productList(serialId)) { it }
    }

    /**
     * Worked case: isSubDevice = true sends "child" and false sends "direct" as the second
     * argument to communityProductList.
     */
    suspend fun installEleProductList(communityId: String?, isSubDevice: Boolean? = null): ArrayList<CommunityProductPo> {
        var isSubDeviceStr: String? = null
        // null sends no device type; otherwise "child" or "direct"
        if(isSubDevice != null) {
            isSubDeviceStr = if(isSubDevice) "child" else "direct"
        }
        return parseR(apiService.communityProductList(communityId,isSubDeviceStr)) { it }
    }

    suspend fun communityList(forceRefresh: Boolean = false, propertyCompanyId: String? = null): ArrayList<CommunitySelectPo> {

        // The Hawk write sits inside the transform, so the cache is updated only when parseR runs
        // this lambda.
        return parseR(apiService.appCommunitySelectCommunity(propertyCompanyId)) {
            // Overwrites any earlier list under "community_list" with the latest result for the
            // given propertyCompanyId.
            Hawk.put("community_list", it)
            it
        }
    }

    suspend fun areaList(communityId: String?): ArrayList<AreaSelectPo> {
        return parseR(apiService.appCommunitySelectArea(communityId)) { it }
    }

    suspend fun roomStatusList(): ArrayList<RoomStatePo> {
        return parseR(apiService.appRoomState()) { it }
    }

    suspend fun buildingList(areaId: String?): ArrayList<BuildingSelectPo> {
        return parseR(apiService.appCommunitySelectBuilding(areaId)) { it }
    }

    /**
     * install defaults to false and is forwarded unchanged as the second query argument.
     */
    suspend fun roomList(buildingId: String?, install:Boolean = false): ArrayList<RoomSelectPo> {
        return parseR(apiService.appCommunitySelectRoom(buildingId,install)) { it }
    }

    suspend fun onlineList(): ArrayList<OnlineSelectPo> {
        return parseR(apiService.appOnlineSelect()) { it }
    }

    suspend fun gatewayStateList(): ArrayList<GatewayStateSelectPo> {
        return parseR(apiService.appGatewayStateSelect()) { it }
    }

    suspend fun electricStateList(): ArrayList<ElectricStateSelectPo> {
        return parseR(apiService.appElectricStateSelect()) { it }
    }

    suspend fun propertyList(): ArrayList<PropertyCompanySelectPo> {
        return parseR(apiService.propertylistSelect()) { it }
    }

    suspend fun transformRate(id: String?): String {
        return parseR(apiService.transformRate(id)) { it }
    }

    suspend fun gatewayList(communicationId: String?, areaId: String?, buildingId: String?, search: String?): ArrayList<GatewayPo> {
        return parseR(apiService.appGatewaySelect(communicationId, areaId, buildingId, search)) { it }
    }

    suspend fun gatewayScan(code: String?): GateWayScanPo {
        return parseR(apiService.appGatewayScan(code)) { it }
    }

    suspend fun electricScan(code: String?): ElectricScanPo {
        return parseR(apiService.appElectricScan(code)) { it }
    }

    suspend fun getCommonArea(): AddressVo {
        // A null payload becomes an empty ArrayList, so the AddressVo is built with a non-null
        // list.
        return parseR(apiService.appCommonArea()) { AddressVo(it?: arrayListOf(), "") }
    }
}

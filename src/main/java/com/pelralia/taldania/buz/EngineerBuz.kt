/*
 * Wraps the engineer installation endpoints: adding gateways and electric meters, batch-linking
 * meters to users, fetching gateway and meter install records filtered by community name, and
 * looking up a device by code within a community. Each suspend method forwards its nullable
 * arguments unchanged, in the same order, to EngineerApiService. All but discern pass the result
 * through the inherited parseR with an identity mapper. Arguments are passed by position, so
 * reordering a parameter here or in the service silently swaps fields. The class keeps no state
 * besides the injected service.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.http.EngineerApiService
import com.pelralia.taldania.model.po.engineer.EngineerInstallElectricmeterCountPo
import com.pelralia.taldania.model.po.engineer.EngineerInstallGatewayCountPo
import com.pelralia.taldania.model.vo.MultiUserUp
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EngineerBuz @Inject constructor(
    private val engineerApiService: EngineerApiService
) : BaseBuz() {

    /**
     * 工程安装网关
     */
    suspend fun addGateway(
        code: String?,
        name: String?,
        productKey: String?,
        address: String?,
        longtitude: String?,
        latitude: String?,
        communityId: String?,
        communityRegionId: String?,
        buildingId: String?,
    ) =
        engineerApiService.engineerInstallGateway(
            code, name, productKey, address, longtitude, latitude, communityId, communityRegionId, buildingId
        ).parseR { it }


    /**
     * 工程安装电表
     */
    suspend fun addDevice(
        code: String?,
        name: String?,
        gatewayId: String?,
        productKey: String?,
        address: String?,
        longtitude: String?,
        latitude: String?,
        type: String?,
        communityId: String?,
        communityRegionId: String?,
        buildingId: String?,
        transformerRate: String?,
        roomId: String?,
        alarm1: String?,
        alarm2: String?,
        credit: String?,
        overload: String?,
    ) =
        engineerApiService.engineerInstallElectricMeter(
            code,
            name,
            gatewayId,
            productKey,
            address,
            longtitude,
            latitude,
            type,
            communityId,
            communityRegionId,
            buildingId,
            transformerRate,
            roomId,
            alarm1,
            alarm2,
            credit,
            overload
        ).parseR { it }

    /**
     * 工程安装电表批量关联用户
     */
    suspend fun addDeviceMut(body: MultiUserUp?) =
        engineerApiService.engineerInstallElectricMeter1(
            body
        ).parseR { it }

    /**
     * 工程安装网关记录
     */
    suspend fun gatewayInstallRecord(communityName: String?) =
        engineerApiService.engineerInstallGatewayCount(
            communityName
        ).parseR { it }

    /**
     * 工程安装电表记录
     */
    suspend fun elemeterInstallRecord(communityName: String?) =
        engineerApiService.engineerInstallElectricMeterCount(
            communityName
        ).parseR { it }

    /**
     * Unlike the other methods, this returns the service call's result as is, without parseR, so
     * callers must unwrap or check the response themselves.
     */
    suspend fun discern(deviceCode: String?, communityId: String?) =
        engineerApiService.discern(
            deviceCode, communityId
        )

}

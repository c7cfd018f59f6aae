package com.pelralia.taldania.http

import com.pelralia.taldania.model.po.engineer.EngineerInstallElectricmeterCountPo
import com.pelralia.taldania.model.po.engineer.EngineerInstallGatewayCountPo
import com.pelralia.taldania.model.vo.MultiUserUp

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 工程人员账号相关接口
 */
interface EngineerApiService {

    /**
     * 网关安装数量统计
     */
    @GET("api/app/engineer/install/gateway/count")
    suspend fun engineerInstallGatewayCount( @Query(value = "communityName") communityName: String?): BaseResponse<ArrayList<EngineerInstallGatewayCountPo>>

    /**
     * 电表安装数量统计
     */
    @GET("api/app/engineer/install/electric/mater/count")
    suspend fun engineerInstallElectricMeterCount( @Query(value = "communityName") communityName: String?): BaseResponse<ArrayList<EngineerInstallElectricmeterCountPo>>

    /**
     * 表单提交
     */
    @FormUrlEncoded
    @POST("api/app/engineer/install/gateway")
    suspend fun engineerInstallGateway(
        @Field("code") code: String?,
        @Field("name") name: String?,
        @Field("productKey") productKey: String?,
        @Field("locationAddress") locationAddress: String?,
        @Field("longitude") longitude: String?,
        @Field("latitude") latitude: String?,
        @Field("communityId") communityId: String?,
        @Field("communityRegionId") communityRegionId: String?,
        @Field("buildingId") buildingId: String?


    ):BaseResponse<Any?>

    /**
     * 表单提交
     */
    @FormUrlEncoded
    @POST("api/app/engineer/install/electric/mater")
    suspend fun engineerInstallElectricMeter(
        @Field("code") code: String?,
        @Field("name") name: String?,
        @Field("gatewayId") gatewayId: String?,
        @Field("productKey") productKey: String?,
        @Field("locationAddress") locationAddress: String?,
        @Field("longitude") longitude: String?,
        @Field("latitude") latitude: String?,
        @Field("type") type: String?,
        @Field("communityId") communityId: String?,
        @Field("communityRegionId") communityRegionId: String?,
        @Field("buildingId") buildingId: String?,
        @Field("transformerRate") transformerRate: String?,
        @Field("roomId") roomId: String?,
        @Field("alarm1") alarm1: String?,
        @Field("alarm2") alarm2: String?,
        @Field("credit") credit: String?,
        @Field("overload") overload: String?
    ):BaseResponse<Any?>

    /**
     * 批量新增用户服务
     */
    @POST("api/app/engineer/install/electricMater")
    suspend fun engineerInstallElectricMeter1(
        @Body multiUserUp: MultiUserUp?): BaseResponse<Any?>


    /**
     * 电表设备识别
     */
    @GET("/api/app/electric/meter/discern")
    suspend fun discern(
        @Query("deviceCode") deviceCode: String?,
        @Query("communityId")communityId:String?
    ): BaseResponse<Any?>

}

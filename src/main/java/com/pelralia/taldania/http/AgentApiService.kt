package com.pelralia.taldania.http

import com.pelralia.taldania.model.po.AgentOverviewPo

import retrofit2.http.GET

/**
 * 代理商账号相关接口
 */
interface AgentApiService {

    /**
     * 获取概览统计
     */
    @GET("api/app/distributor/count")
    suspend fun agentOverview(): BaseResponse<AgentOverviewPo>

}

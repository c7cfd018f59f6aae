/*
 * Loads the agent overview by suspending on AgentApiService.agentOverview, then passes that
 * response and the AgentBuzAgentOverview mapper to the inherited parseR to get an AgentOverviewPo.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.base.BaseBuz
import com.pelralia.taldania.http.AgentApiService
import com.pelralia.taldania.model.po.AgentOverviewPo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AgentBuz @Inject constructor(
    private val agentApiService: AgentApiService
) : BaseBuz() {

    suspend fun agentOverview(): AgentOverviewPo = parseR(agentApiService.agentOverview(),AgentBuzAgentOverview)
}

/*
 * Pass-through mapper for AgentOverviewPo that AgentBuz.agentOverview gives to parseR.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.AgentOverviewPo

object AgentBuzAgentOverview : (AgentOverviewPo) -> AgentOverviewPo by { it }

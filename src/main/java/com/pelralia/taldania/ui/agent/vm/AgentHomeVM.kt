/*
 * Loads the agent overview through AgentBuz, converts it to an AgentOverviewVo and publishes it on
 * overviewVoLiveData. Loads made for a refresh also post a one-shot Event on refreshEventLiveData
 * so the view can end its pull-to-refresh.
 */
package com.pelralia.taldania.ui.agent.vm

import androidx.lifecycle.MutableLiveData

import com.pelralia.taldania.base.BaseViewModel
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.buz.AgentBuz
import com.pelralia.taldania.model.vo.agent.AgentOverviewVo
import com.pelralia.taldania.model.vo.agent.convertAgentOverviewPoToVo

import javax.inject.Inject

class AgentHomeVM  @Inject constructor(
    private val agentBuz: AgentBuz
) : BaseViewModel() {

    /** 首页数据 LiveData 流 */
    val overviewVoLiveData: MutableLiveData<AgentOverviewVo> = MutableLiveData()

    /** 下拉刷新结束时触发 */
    val refreshEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    fun getOverview(isRefresh: Boolean = true) {
        if (isRefresh) {
            // Both lambdas post the refresh event, the second only after publishing the overview,
            // so a refresh signal is sent on either path; the non-refresh branch below never posts
            // one.
            launchWithErrorfunc(
                { refreshEventLiveData.value = Event(Unit) },
                {
                    overviewVoLiveData.value = convertAgentOverviewPoToVo(agentBuz.agentOverview())
                    refreshEventLiveData.value = Event(Unit)
                }
            )
        } else {
            doLaunch({
                overviewVoLiveData.value = convertAgentOverviewPoToVo(agentBuz.agentOverview())
            })
        }
    }
}

/*
 * Shows an agent dashboard of counts and rates from AgentHomeVM and lets the user pull down to
 * reload it. The view model's overview LiveData fills the labels, while its one-shot event streams
 * end the refresh animation, toggle a loading dialog and report errors. Observers are attached
 * first, then the refresh layout is set up, then the first load is requested, so the first result
 * always finds its observer in place.
 */
package com.pelralia.taldania.ui.agent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM
import com.pelralia.taldania.widget.IconTvTvView
import com.pelralia.taldania.widget.TvIconTvView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgentHomeFragment : Hilt_AgentHomeFragment() {

    private val vm: AgentHomeVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agenthome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rewrites every label and looks each view up again by id; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        vm.overviewVoLiveData.observe(viewLifecycleOwner){
            requireView().findViewById<IconTvTvView>(R.id.ittv_propertycount).setTxt(it.propertyCompanyCount)
            requireView().findViewById<IconTvTvView>(R.id.ittv_villagecount).setTxt(it.communityCount)
            requireView().findViewById<IconTvTvView>(R.id.ittv_usercount).setTxt(it.householderCount)
            requireView().findViewById<IconTvTvView>(R.id.ittv_elemetercount).setTxt(it.electricCount)
            requireView().findViewById<IconTvTvView>(R.id.ittv_gatewaycount).setTxt(it.gatewayCount)

            requireView().findViewById<TvIconTvView>(R.id.titv_onlinecount).setTxt(it.electricOnlineCount)
            // The same view gets both the count text and a rate drawn as progress in the given
            // colour; the three rate views differ only in field and colour.
            requireView().findViewById<TvIconTvView>(R.id.titv_onlinecount).setProgressAndRate(it.electricOnlineRate, R.color.green_59c)

            requireView().findViewById<TvIconTvView>(R.id.titv_switchoffcount).setTxt(it.electricBreakGateCount)
            requireView().findViewById<TvIconTvView>(R.id.titv_switchoffcount).setProgressAndRate(it.electricBreakGateRate, R.color.orange)

            requireView().findViewById<TvIconTvView>(R.id.titv_lackmoneycount).setTxt(it.electricArrearsCount)
            requireView().findViewById<TvIconTvView>(R.id.titv_lackmoneycount).setProgressAndRate(it.electricArrearsRate, R.color.red_21b)
        }

        // Ends the pull-down spinner when the view model signals that a reload has finished.
        vm.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver{
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        })

        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver{
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver{
            handleException(it, requireActivity(), toastUtils)
        })

        initAll()
        // The first load passes false, while the refresh listener in initAll calls getOverview
        // with its default argument.
        vm.getOverview(false)
    }

    private fun initAll() {
        // Only pull-down refresh is enabled, so the list never asks for more pages.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {vm.getOverview()}
    }

}

/*
 * Shows a property summary for one selected community and keeps it in step with the view model. In
 * onViewCreated, initAll wires the pull-to-refresh, the community label and the manual pay entry.
 * Observers are then attached and the community list is requested last. Each new community value
 * updates the label and requests a fresh overview, and the overview observer fills the tiles.
 * onResume copies the activity's shared selection into the view model, so a choice made earlier
 * carries over into this tab.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM
import com.pelralia.taldania.widget.IconTvTvView
import com.pelralia.taldania.widget.SelectDialog
import com.pelralia.taldania.widget.TvIconTvView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyHomeFragment : Hilt_PropertyHomeFragment() {

    private val vm: PropertyHomeVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_propertyhome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView works here because onCreateView has already returned the inflated layout.
        initAll()

        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver{
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        vm.refreshEndEventLiveData.observe(viewLifecycleOwner, EventObserver{
            // Ends the pull-to-refresh animation that the refresh listener in initAll started.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        })

        // This observer fires for every value set from the dialog or from onResume, even one equal
        // to the current one. So each of those triggers another overview request.
        vm.currentCommunityLiveData.observe(viewLifecycleOwner) {
            this.requireView().findViewById<TextView>(R.id.tv_village).text = it.convertVOValue(requireContext())
            vm.getOverview()
        }

        vm.overviewLiveData.observe(viewLifecycleOwner) {
            this.requireView().findViewById<IconTvTvView>(R.id.ittv_monthbill).setTxt(it.thisMonthElectricFee)
            this.requireView().findViewById<IconTvTvView>(R.id.ittv_arrears).setTxt(it.overdueFee)
            this.requireView().findViewById<IconTvTvView>(R.id.ittv_elemetercount).setTxt(it.electricCount)
            this.requireView().findViewById<IconTvTvView>(R.id.ittv_switchoffcount).setTxt(it.gatewayCount)
            this.requireView().findViewById<IconTvTvView>(R.id.ittv_householdcount).setTxt(it.userCount)

            // Each rate tile gets its count and then its rate, each with a distinct colour: green
            // for online, orange for switched off, red for overdue.
            this.requireView().findViewById<TvIconTvView>(R.id.titv_onlinecount).setTxt(it.elecOnlineCount)
            this.requireView().findViewById<TvIconTvView>(R.id.titv_onlinecount).setProgressAndRate(it.elecOnlineRate, R.color.green_59c)
            this.requireView().findViewById<TvIconTvView>(R.id.titv_switchoffcount).setTxt(it.elecSwitchoffCount)
            this.requireView().findViewById<TvIconTvView>(R.id.titv_switchoffcount).setProgressAndRate(it.elecSwitchoffRate, R.color.orange_a333)
            this.requireView().findViewById<TvIconTvView>(R.id.titv_lackmoneycount).setTxt(it.elecOverdueCount)
            this.requireView().findViewById<TvIconTvView>(R.id.titv_lackmoneycount).setProgressAndRate(it.elecOverdueRate, R.color.red_21b)

        }

        vm.showdialogEventLiveData.observe(viewLifecycleOwner, EventObserver{
            if (it) {
                showCommunityListDialog()
            }
        })

        // Requested only after all observers above are attached.
        vm.getCommunityList()

    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is PropertyMainActivity; any other host makes this cast throw.
        val act = (requireActivity() as PropertyMainActivity)
        val share = act.shareCommunitySelectVo
        // When nothing has been shared yet, the view model keeps its own current value.
        if (share != null) {
            vm.currentCommunityLiveData.value = share
        }
    }

    private fun showCommunityListDialog() {
        // With zero or one community there is nothing to choose between, so no dialog is shown.
        if (vm.communitySelectPos.size == 0 || vm.communitySelectPos.size == 1) {
            return
        }
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        val datas = convertSelectStatus(vm.currentCommunityLiveData.value, vm.communitySelectPos)
        dialog.coverDatas(datas)
        dialog.setTitle(getString(R.string.village))
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                // Setting the live data reloads the overview through the observer in
                // onViewCreated. Storing it on the activity lets onResume restore it later.
                vm.currentCommunityLiveData.value = data
                (requireActivity() as PropertyMainActivity).shareCommunitySelectVo = data
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun initAll() {
        // Only pull-to-refresh is used; load-more is turned off.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            vm.getOverview(true)
        }
        // The dialog is not opened here: it appears only when showdialogEventLiveData later emits
        // true.
        requireView().findViewById<TextView>(R.id.tv_village).setOnClickListener {
            vm.getCommunityList(true)
        }

        requireView().findViewById<View>(R.id.view3).setOnClickListener {
            val vo = vm.currentCommunityLiveData.value
            // Passes a null code when no community has been selected yet.
            PropertyManualPayActivity.open(requireContext(), vo?.code)
        }

    }

}

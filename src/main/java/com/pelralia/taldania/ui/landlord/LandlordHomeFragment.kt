/*
 * Landlord home tab that shows this month's electricity fee, the overdue fee, and the user and
 * meter counts from a view model shared with the host activity. `onViewCreated` wires the entry
 * clicks and pull-to-refresh, subscribes to the loading, error and overview LiveData, then
 * requests the overview. Both the success and error observers end the refresh animation. A
 * "Refresh" event on `EventBus`, registered in `onResume`, reloads the overview.
 */
package com.pelralia.taldania.ui.landlord

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.fragment.app.activityViewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.IconTvTvView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class LandlordHomeFragment: Hilt_LandlordHomeFragment() {
    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same instance
     * and its LiveData.
     */
    private val vm: LandlordMainVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landlordhome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Registered under the key "Refresh" on every resume and removed only in `onDestroy`; the
        // callback runs on the main dispatcher and repeats the overview request.
        EventBus.register("Refresh", Dispatchers.Main, RefreshEvent::class.java) {
            Log.e("LandlordHomeFragmentRefresh1",it.msg)
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception thrown by `unRegister` is swallowed, so `onDestroy` always finishes.
        try {
            EventBus.unRegister("Refresh")
        }catch (e:Exception){}
    }

    private fun initView() {
        // 电费充值入口
        requireView().findViewById<View>(R.id.view1).setOnClickListener {
            LandlordToRechargeActivity.open(requireContext())
        }
        // 电费查询入口
        requireView().findViewById<View>(R.id.view2).setOnClickListener {
            LandlordElecBillListActivity.open(requireContext())
        }

        // Pull-to-refresh only triggers the request; the observers below stop the spinner when a
        // result or error arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            vm.getOverview()
        }
    }

    private fun startObserver() {
        // The activity is the lifecycle owner here, so these observers follow the activity's
        // lifecycle rather than the fragment view's.
        vm.loadingLiveData.observe(requireActivity(), EventObserver{
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(requireActivity(), EventObserver{
            handleException(it, requireActivity(), toastUtils)
            // On error the refresh is still finished, so the spinner never stays stuck after a
            // failed request.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
        })
        vm.overviewLiveData.observe(requireActivity()){
            requireView().findViewById<IconTvTvView>(R.id.ittv_elemetercharge)
                .setTxt(it.thisMonthElectricFee)
            requireView().findViewById<IconTvTvView>(R.id.ittv_arrears).setTxt(it.overdueFee)
            // Fees are shown as received, while the two counts are converted to text first.
            requireView().findViewById<IconTvTvView>(R.id.ittv_householdcount)
                .setTxt(it.userCount.toString())
            requireView().findViewById<IconTvTvView>(R.id.ittv_elemetercount)
                .setTxt(it.electricMeterCount.toString())
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
        }
    }

    private fun initData() {
        vm.getOverview()
    }
}

/*
 * Shows a meter's electricity usage as line charts, switched by a TabLayout. The view model is
 * scoped to the host activity, so the fragment shares its state with it. The chosen tab index
 * lives in vm.pos and is passed along with each result for drawing. A load runs when the view is
 * created and again on each tab selection, and a load error hides all three charts.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ElectricDataFragment : Hilt_ElectricDataFragment() {
    private val vm: ElectricityMeterDetailVM by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request can go out before observing, because LiveData hands its latest value to an
        // observer once it becomes active.
        vm.getElectricUsed()
        vm.electricUsedVoLiveData.observe(viewLifecycleOwner) {
            dataChangedToUi(it!!, vm.pos)
        }
        //toast错误信息
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
            // INVISIBLE rather than GONE keeps the space the charts take in the layout.
            requireView().findViewById<LineChart>(R.id.chart1).visibility = View.INVISIBLE
            requireView().findViewById<LineChart>(R.id.chart2).visibility = View.INVISIBLE
            requireView().findViewById<LineChart>(R.id.chart3).visibility = View.INVISIBLE
        })
        requireView().findViewById<TabLayout>(R.id.tab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val position = it.position
                        // pos is set before the reload, so the response is drawn for the newly
                        // chosen tab.
                        vm.pos = position
                    }
                    vm.getElectricUsed()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
    }
}

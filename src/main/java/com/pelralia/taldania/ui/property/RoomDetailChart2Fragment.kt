/*
 * Shows electricity usage charts under tabs, reading from a view model shared with the host
 * activity, which holds the selected tab index and the fetched data. Creating the view and each
 * tab selection both trigger a fetch, and the result is drawn for the tab stored in vm.pos.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RoomDetailChart2Fragment : Hilt_RoomDetailChart2Fragment() {

    /**
     * Activity-scoped, so vm.pos and the last usage value outlive this fragment's view.
     */
    private val vm by activityViewModels<ElectricityMeterDetailVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.left_title).visibility = View.VISIBLE
        // Fetches for the current vm.pos before observing; LiveData still delivers the result to
        // the observer registered next.
        vm.getElectricUsed()
        vm.electricUsedVoLiveData.observe(viewLifecycleOwner) {
            // A null value leaves the charts as they are.
            if (it != null) dataChangedToUi(it, vm.pos)
        }
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            it.handleException(requireActivity(), toastUtils)
            // INVISIBLE rather than GONE keeps the charts' space in the layout after a failed
            // load.
            requireView().findViewById<LineChart>(R.id.chart1).visibility = View.INVISIBLE
            requireView().findViewById<LineChart>(R.id.chart2).visibility = View.INVISIBLE
            requireView().findViewById<LineChart>(R.id.chart3).visibility = View.INVISIBLE
        })

        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab leaves vm.pos unchanged but still triggers a refetch.
                tab?.let {
                    vm.pos = it.position
                }
                vm.getElectricUsed()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting the current tab does not refetch.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }
}

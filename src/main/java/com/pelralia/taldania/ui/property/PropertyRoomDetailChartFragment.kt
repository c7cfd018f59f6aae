/*
 * Loads the meter's usage for the selected period through the activity-scoped VM and draws it with
 * dataChangedToUi, passing vm.pos along. Selecting a tab writes its position to vm.pos before the
 * data is requested again, so the request and the drawing use the same period. On an error, all
 * three charts are hidden.
 */
package com.pelralia.taldania.ui.property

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

/**
 * Usage chart of the room's meter (day, month, year), read through the host activity's
 * ElectricityMeterDetailVM like RoomDetailChart2Fragment.
 */
@AndroidEntryPoint
class PropertyRoomDetailChartFragment : Hilt_PropertyRoomDetailChartFragment() {

    /**
     * activityViewModels shares one VM with the host activity, so pos and the loaded data outlive
     * this fragment's view.
     */
    private val vm by activityViewModels<ElectricityMeterDetailVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first request runs before the observers are attached. LiveData still delivers the
        // latest value once they are.
        vm.getElectricUsed()
        vm.electricUsedVoLiveData.observe(viewLifecycleOwner) { if (it != null) dataChangedToUi(it, vm.pos) }
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            it.handleException(requireActivity(), toastUtils)
            // INVISIBLE hides each chart but keeps its space in the layout.
            listOf(R.id.chart1, R.id.chart2, R.id.chart3).forEach { id ->
                requireView().findViewById<LineChart>(id).visibility = View.INVISIBLE
            }
        })
        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab leaves pos unchanged, but the data is still requested again.
                tab?.let { vm.pos = it.position }
                vm.getElectricUsed()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Tapping the tab that is already selected does nothing, so it sends no new request.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}

/*
 * Shows electric-usage series as MPAndroidChart line charts under a period TabLayout.
 * onViewCreated builds the tabs and gives the three charts from fragment_electric_usage one shared
 * style. Subclasses then pass a series and a position to dataChangedToUi, which shows only the
 * matching chart, tunes its x-axis labels to the series length, binds data from generateLineData
 * and redraws. Hidden charts keep their last data, since only visibility is switched. Every method
 * reaches views through requireView or requireContext, so calls must come while the fragment has a
 * view.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.model.vo.deviceManager.ElectricUsedVo
import com.pelralia.taldania.widget.ElecMarker
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger

/**
 * Subclasses inherit the layout, tab and chart setup and feed data only through dataChangedToUi;
 * no abstract members are declared here.
 */
abstract class AbsElectricDataFragment() : BaseFragment() {

    /**
     * 子类Fragment绑定的布局
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_electric_usage, container, false)

    /**
     * initTab runs with its default, so the three-tab list (this_day, this_month, this_year) is
     * built; all charts get identical styling up front, so later switches only change visibility,
     * axis labels and data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTab()
        val chart1 = requireView().findViewById<LineChart>(R.id.chart1)
        initChart(chart1)
        val chart2 = requireView().findViewById<LineChart>(R.id.chart2)
        initChart(chart2)
        val chart3 = requireView().findViewById<LineChart>(R.id.chart3)
        initChart(chart3)
    }

    /**
     * 传入数据表现到chart图表上
     */
    protected fun dataChangedToUi(datas: ArrayList<ElectricUsedVo>, pos: Int) {
        Logger.d(datas)

        // chart1 is the fallback target: a pos outside 0..2 matches no branch, so chart1 receives
        // the data with its visibility, label settings and formatter left as they were.
        var chart: LineChart = requireView().findViewById(R.id.chart1)
        when (pos) {
            0 -> {
                requireView().findViewById<LineChart>(R.id.chart1).visibility =
                    View.VISIBLE
                requireView().findViewById<LineChart>(R.id.chart2).visibility =
                    View.INVISIBLE
                requireView().findViewById<LineChart>(R.id.chart3).visibility =
                    View.INVISIBLE
                // Series of 8 or more points get 12 x labels; shorter ones get one label per
                // point, e.g. 5 points give 5 labels.
                if (datas.size >= 8) {
                    requireView().findViewById<LineChart>(R.id.chart1).xAxis.labelCount =
                        12
                } else {
                    requireView().findViewById<LineChart>(R.id.chart1).xAxis.labelCount =
                        datas.size
                }

                chart = requireView().findViewById(R.id.chart1)
            }
            1 -> {
                requireView().findViewById<LineChart>(R.id.chart1).visibility =
                    View.INVISIBLE
                requireView().findViewById<LineChart>(R.id.chart2).visibility =
                    View.VISIBLE
                requireView().findViewById<LineChart>(R.id.chart3).visibility =
                    View.INVISIBLE
                // From 6 points on, labels are capped at 6 and tilted -45° with 25 extra space on
                // the right; below 6 there is one label per point and the right offset goes back
                // to 0.
                if (datas.size >= 6) {
                    requireView().findViewById<LineChart>(R.id.chart2).xAxis.labelCount =
                        6
                    requireView().findViewById<LineChart>(R.id.chart2).xAxis.labelRotationAngle =
                        -45f
                    requireView().findViewById<LineChart>(R.id.chart2).extraRightOffset =
                        25f
                } else {
                    requireView().findViewById<LineChart>(R.id.chart2).xAxis.labelCount =
                        datas.size
                    requireView().findViewById<LineChart>(R.id.chart2).extraRightOffset =
                        0f
                }

                chart = requireView().findViewById(R.id.chart2)
            }
            2 -> {
                requireView().findViewById<LineChart>(R.id.chart1).visibility =
                    View.INVISIBLE
                requireView().findViewById<LineChart>(R.id.chart2).visibility =
                    View.INVISIBLE
                requireView().findViewById<LineChart>(R.id.chart3).visibility =
                    View.VISIBLE
                // Same 8-point threshold as position 0, but capped at 8 tilted labels instead of
                // 12.
                if (datas.size >= 8) {
                    requireView().findViewById<LineChart>(R.id.chart3).xAxis.labelCount =
                        8
                    requireView().findViewById<LineChart>(R.id.chart3).xAxis.labelRotationAngle =
                        -45f
                } else {
                    requireView().findViewById<LineChart>(R.id.chart3).xAxis.labelCount =
                        datas.size
                }

                chart = requireView().findViewById(R.id.chart3)
            }
        }

        // The bottom offset applies to whichever chart was picked, leaving room under its x
        // labels.
        chart.extraBottomOffset = 10f
        chart.data = generateLineData(datas)
        // Each formatter maps an axis value to datas[value.toInt()].date, so a point whose x is 3
        // is labelled with the fourth item's date; values outside 0 until datas.size give an empty
        // label. The three branches are identical and each captures this call's datas list.
        when (pos) {
            0 -> chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if(index < datas.size && index>=0) {
                        datas[index].date
                    } else {
                        ""
                    }
                }

            }
            1 -> chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if(index < datas.size && index>=0) {
                        datas[index].date
                    } else {
                        ""
                    }
                }

            }
            2 -> chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if(index < datas.size && index>=0) {
                        datas[index].date
                    } else {
                        ""
                    }
                }

            }
        }

        // notifyDataSetChanged makes the chart recompute its ranges from the new LineData, then
        // invalidate redraws it.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }


    /**
     * 初始化顶部的Tab（本日/本月/本年）
     */
    protected fun initTab(isFourTab: Boolean = false) {
        // isFourTab inserts this_week as the second tab, moving month and year to positions 2 and
        // 3.
        val tabs = if (isFourTab) {
            mutableListOf(
                getString(R.string.this_day),
                getString(R.string.this_week),
                getString(R.string.this_month),
                getString(R.string.this_year)
            )
        } else {
            mutableListOf(
                getString(R.string.this_day),
                getString(R.string.this_month),
                getString(R.string.this_year)
            )
        }

        for (i in tabs.indices) {
            val tabLayout = requireView().findViewById<TabLayout>(R.id.tab)
            val newTab = tabLayout.newTab()
            newTab.text = tabs[i]
            // Only the first tab is added as selected; the rest are appended unselected in list
            // order.
            tabLayout.addTab(newTab, i == 0)
        }
    }

    /**
     * MPAndroidChart图表的初始化设置
     */
    protected fun initChart(chart: LineChart) {
        val detail = Description()
        detail.text = ""
        // Scaling is off so the chart stays at the full series width; the empty Description
        // removes the default description label.
        chart.setScaleEnabled(false)
        chart.description = detail

        chart.noDataText = getString(R.string.no_data)

        val xAxis = chart.xAxis
        val yAxis = chart.axisLeft
        val rightAxis = chart.axisRight

        rightAxis.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = false

        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps x-axis steps whole, so the formatters' toInt() index lands on one
        // item per label.
        xAxis.granularity = 1f
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLines(true)
        yAxis.setGridColor(ContextCompat.getColor(requireContext(), R.color.gray_9d9))

        yAxis.xOffset = 4f
        // Pins the y axis at 0 instead of fitting it to the lowest energy value.
        yAxis.axisMinimum = 0f

        // Each chart gets its own ElecMarker built from marker_elec and bound to that chart, shown
        // when a point is highlighted.
        val marker = ElecMarker(
            requireContext(),
            R.layout.marker_elec, chart
        )
        chart.marker = marker

        xAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.black_333)
        yAxis.axisLineColor = ContextCompat.getColor(requireContext(), R.color.black_333)

        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black_333)
        yAxis.textColor = ContextCompat.getColor(requireContext(), R.color.black_333)

        xAxis.textSize = 10f
        yAxis.textSize = 10f
    }

    /**
     * 原始数据生成折线展示数据
     */
    protected fun generateLineData(vos: ArrayList<ElectricUsedVo>): LineData {
        val d = LineData()
        val listEntries = ArrayList<Entry>()
        // One Entry per item, in list order: x is the item's index field, y its energy, and its
        // date is attached as the entry's data object.
        vos.forEach {
            listEntries.add(
                Entry(
                    it.index,
                    it.energy,
                    it.date
                )
            )
        }

        // An empty label is enough because initChart disables the legend. The styling below draws
        // a thin smoothed line with no circles or value text, a gradient fill beneath it, and a
        // highlight line in the same color so tapped points show the marker.
        val set = LineDataSet(listEntries, "")
        set.color = requireContext().getColor(R.color.red_21b)
        set.lineWidth = 1f
        set.circleRadius = 0f
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.setDrawValues(false)
        set.highLightColor = ContextCompat.getColor(requireContext(), R.color.red_21b)
        set.isHighlightEnabled = true
        set.setDrawCircles(false)
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_red_gradient)
        set.valueTextSize = 10f

        d.addDataSet(set)
        return d
    }
}

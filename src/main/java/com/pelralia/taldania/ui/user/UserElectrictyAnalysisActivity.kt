/*
 * Shows a room's electricity trend as a combined chart or as a table, with one tab for each time
 * range. The first start and every tab selection call vm.getDeviceTrending with the room id and
 * type from the launching intent. Each result arrives through analysisLiveData and rebuilds the
 * chart data, the x-axis, the marker and the list adapter. The payment-type extra decides
 * throughout whether fee data appears: for anything but PREPAID, fee bars on the left axis are
 * added and the usage line moves to the right axis. tabPos is written when a tab is chosen and
 * read by setXAxis when data arrives.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserElecAnalysisAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.TimeGranularity
import com.pelralia.taldania.model.vo.user.GraphVo
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM
import com.pelralia.taldania.widget.CombinedMarker
import com.pelralia.taldania.widget.LineItemDecoration
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_electricty_analysis.*

@AndroidEntryPoint
class UserElectrictyAnalysisActivity : Hilt_UserElectrictyAnalysisActivity() {

    // Keys for the three intent extras. When an extra is missing, the room values are read as ""
    // and the payment type falls back to PREPAID.
    companion object {
        const val ROOM_ID = "room_id"
        const val ROOM_TYPE = "room_type"
        const val DEVICE_PAYMENT_TYPE = "device_payment_type"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String, devicePaymentType: String) {
            val intent = Intent(context, UserElectrictyAnalysisActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            intent.putExtra(DEVICE_PAYMENT_TYPE, devicePaymentType)
            context.startActivity(intent)
        }
    }

    // Index of the last selected tab, from 0 to 3. It is set before the request goes out and read
    // by setXAxis when the response arrives, so the axis layout follows the tab chosen last.
    private var tabPos = 0

    private val vm: UserElectrictyAnalysisVM by viewModels()

    // Lazy, so the adapter is built on its first use in initView, once the intent is available. It
    // gets the payment type so it can decide whether to show fee values.
    private val adapter by lazy {
        val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
        UserElecAnalysisAdapter(paymentType)
    }

    override fun getStatusBarColor(): Int = R.color.white
    override fun needSetStatusBarColor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_electricty_analysis)

        // The views and the adapter are set up before the observers and the first request, so
        // every callback finds chart1 and the recycler already configured.
        initView()

        startObserver()

        initData()
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.energy_efficiency_analysis)
        iv_back_bar.setOnClickListener { finish() }

        // The chart view (icon1) is selected at start. The two click handlers swap between the
        // chart with its axis titles and the table with its header row.
        icon1_tv.isSelected = true
        icon2_tv.isSelected = false
        icon1_tv.setOnClickListener {
            icon1_tv.isSelected = true
            icon2_tv.isSelected = false
            // The titles are set again on every click because the icon2 handler hides both of
            // them. The fee title and the right title only come back when the device is not
            // prepaid.
            val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
            if (paymentType != PaidType.PREPAID.value) {
                right_title.visibility = View.VISIBLE
                left_title.text = getString(R.string.electricity_fee_unit2)
            } else {
                right_title.visibility = View.INVISIBLE
                left_title.text = getString(R.string.electricity_used_unit2)
            }
            left_title.visibility = View.VISIBLE
            chart1.visibility = View.VISIBLE
            title_cl.visibility = View.INVISIBLE
            recycler.visibility = View.INVISIBLE
        }
        icon2_tv.setOnClickListener {
            icon1_tv.isSelected = false
            icon2_tv.isSelected = true
            left_title.visibility = View.INVISIBLE
            right_title.visibility = View.INVISIBLE
            chart1.visibility = View.INVISIBLE
            title_cl.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
        }
        // The table's fee column header shows only for non-prepaid devices. GONE removes its space
        // rather than leaving a gap.
        val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
        if (paymentType != PaidType.PREPAID.value) {
            title3_tv.visibility = View.VISIBLE
        } else {
            title3_tv.visibility = View.GONE
        }
        title1_tv.text = getString(R.string.hour)
        title2_tv.text = getString(R.string.electricity_used_unit)
        title3_tv.text = getString(R.string.electricity_fee_unit)

        val list = mutableListOf<String>()
        list.add(getString(R.string.this_day))
        list.add(getString(R.string.this_month))
        list.add(getString(R.string.this_year))
        list.add(getString(R.string.from_checkin))
        // Passing index == 0 selects the first tab as it is added. The listener is attached
        // afterwards, so this selection sends no request, and initData makes the first day request
        // instead.
        list.forEachIndexed { index, _ ->
            tab.addTab(tab.newTab().apply { text = list[index] }, index == 0)
        }
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing, so no new data is fetched.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the tab position to a granularity and a first-column header; positions 2
                // and 3 share the month header. A null tab matches no branch and sends no request.
                when (tab?.position) {
                    0 -> {
                        tabPos = 0
                        title1_tv.text = getString(R.string.hour)
                        vm.getDeviceTrending(
                            intent.getStringExtra(ROOM_ID) ?: "",
                            intent.getStringExtra(ROOM_TYPE) ?: "",
                            TimeGranularity.DAY
                        )
                    }
                    1 -> {
                        tabPos = 1
                        title1_tv.text = getString(R.string.date)
                        vm.getDeviceTrending(
                            intent.getStringExtra(ROOM_ID) ?: "",
                            intent.getStringExtra(ROOM_TYPE) ?: "",
                            TimeGranularity.MONTH
                        )
                    }
                    2 -> {
                        tabPos = 2
                        title1_tv.text = getString(R.string.month1)
                        vm.getDeviceTrending(
                            intent.getStringExtra(ROOM_ID) ?: "",
                            intent.getStringExtra(ROOM_TYPE) ?: "",
                            TimeGranularity.YEAR
                        )
                    }
                    3 -> {
                        tabPos = 3
                        title1_tv.text = getString(R.string.month1)
                        vm.getDeviceTrending(
                            intent.getStringExtra(ROOM_ID) ?: "",
                            intent.getStringExtra(ROOM_TYPE) ?: "",
                            TimeGranularity.START
                        )
                    }
                }
            }

        })
        chart1.apply {
            this.setTouchEnabled(true)
            this.setDragXEnabled(true)
            this.setScaleEnabled(false)
            this.description.isEnabled = false
            this.setExtraBottomOffset(10f)
            this.setBackgroundColor(Color.WHITE)
            // Non-prepaid: bars are drawn first and the line over them. The variable named
            // leftAxis holds axisRight, so this enables the right axis that the usage line depends
            // on.
            val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
            if (paymentType != PaidType.PREPAID.value) {
                this.drawOrder = arrayOf(
                    CombinedChart.DrawOrder.BAR,
                    CombinedChart.DrawOrder.LINE
                );
                val rightAxis: YAxis = this.axisLeft;
                val leftAxis: YAxis = this.axisRight;
                leftAxis.isEnabled = true;
                left_title.text = getString(R.string.electricity_fee_unit2)
                left_title.visibility = View.VISIBLE
                right_title.visibility = View.VISIBLE
            } else {
                //右轴是否启用
                this.drawOrder = arrayOf(CombinedChart.DrawOrder.LINE);
                val rightAxis: YAxis = this.axisLeft;
                val leftAxis: YAxis = this.axisRight;
                leftAxis.isEnabled = false;
                left_title.text = getString(R.string.electricity_used_unit2)
                left_title.visibility = View.VISIBLE
                right_title.visibility = View.INVISIBLE
            }
            val legend: Legend = this.legend
            legend.isEnabled = false
        }


        recycler.addItemDecoration(LineItemDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
        recycler.adapter = adapter
    }

    private fun startObserver() {
        // Loading events open or close the progress dialog. EventObserver handles the event
        // wrapper, and errors are passed to handleException for display.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver { throwable ->
            handleException(throwable, this, toastUtils)
        })
        // Each response builds a fresh CombinedData. The bar series is added only in the
        // non-prepaid case, the same case in which drawOrder includes BAR.
        vm.analysisLiveData.observe(this) {
            val data = CombinedData()

            data.setData(generateLineData(it.graphs))
            val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
            if (paymentType != PaidType.PREPAID.value) {
                data.setData(generateBarData(it.graphs))
            }
            setXAxis(it.graphs)
            // A new marker is made for each response so that inRefresh captures this response's
            // graphs. Entries use the list index as x, so entry.x 3f reads graphs[3].
            val mv = CombinedMarker(
                this,
                R.layout.marker_combined,
                chart1
            )
            chart1.setMarker(mv)
            mv.setTempMeasureViewListener(object : CombinedMarker.TempMeasureViewListener {
                override fun inRefresh(entry: Entry) {
                    mv.tvx.visibility = View.VISIBLE
                    mv.tvx.text = it.graphs[entry.x.toInt()].x.toString()
                    mv.tv1.text =
                        getString(R.string.electricity_used1) + ":" + it.graphs[entry.x.toInt()].elecY
                    val paymentType =
                        intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
                    if (paymentType != PaidType.PREPAID.value) {
                        mv.tv2.visibility = View.VISIBLE
                        mv.tv2.text =
                            getString(R.string.electricity_fee) + ":" + it.graphs[entry.x.toInt()].feeY
                    } else {
                        mv.tv2.visibility = View.GONE
                    }
                }

            })
            chart1.apply {
                this.data = data
                this.invalidate()
            }

            // Fills the summary text with the average usage and the day value, then gives the same
            // list to the table.
            analysis_tv.text = getString(R.string.analysis_notice, it.avgElecUsed, it.day)
            adapter.setDatas(it.graphs)
        }
    }

    // The first request uses DAY, which matches tab 0, selected when the tabs were added.
    private fun initData() {
        val id: String = intent.getStringExtra(ROOM_ID) ?: ""
        vm.getDeviceTrending(
            id,
            intent.getStringExtra(ROOM_TYPE) ?: "",
            TimeGranularity.DAY
        )
    }

    // Builds one line point per item, with x as the index and y as elecY. circleRadius = 0f is set
    // after setCircleSize, so it is the value left in place.
    private fun generateLineData(fee: ArrayList<GraphVo>): LineData {
        val d = LineData()
        val entries: ArrayList<Entry> = ArrayList()
        fee.forEachIndexed { index, graphVo ->
            entries.add(Entry(index.toFloat(), graphVo.elecY.toFloat()))
        }
        val set = LineDataSet(entries, getString(R.string.electricity_used1))
        set.color = getColor(R.color.green_d5e)
        set.setCircleColors(getColor(R.color.green_d5e))
        set.setDrawCircles(true)
        set.setDrawCircleHole(false)
        set.setCircleSize(1f)
        set.lineWidth = 2.5f
        set.circleRadius = 0f

        set.mode = LineDataSet.Mode.LINEAR

        set.setDrawValues(false)
        set.valueTextSize = 10f
        // Non-prepaid puts the usage line on the right axis so that the fee bars keep the left
        // axis. This way the two series are scaled on their own axes.
        val paymentType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value
        if (paymentType != PaidType.PREPAID.value) {
            set.axisDependency = YAxis.AxisDependency.RIGHT
        } else {
            set.axisDependency = YAxis.AxisDependency.LEFT
        }
        d.addDataSet(set)
        return d
    }

    // Builds one bar per item at the same index positions as the line, with y as feeY. A barWidth
    // of 0.4 x-units leaves a gap between neighbouring bars.
    private fun generateBarData(electricGraph: ArrayList<GraphVo>): BarData {
        val orange_d00 = getColor(R.color.orange_d00)
        val d = BarData()
        val entries = ArrayList<BarEntry>()
        electricGraph.forEachIndexed { indexPublic, graphVo ->
            entries.add(BarEntry(indexPublic.toFloat(), graphVo.feeY.toFloat()))
        }
        val set = BarDataSet(entries, getString(R.string.electricity_fee))


        set.axisDependency = YAxis.AxisDependency.LEFT
        set.color = (orange_d00)
        set.valueTextSize = 10f

        d.addDataSet(set)
        d.barWidth = 0.4f
        d.setDrawValues(false)
        return d
    }

    // Called for each response, after the chart data has been built.
    private fun setXAxis(valueList: ArrayList<GraphVo>) {
        val xAxis: XAxis = chart1.xAxis
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getColor(R.color.gray_999));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of -0.5, and a maximum of size minus 0.5 in the other branch, leave half a
        // unit on each side so the first and last bars are not cut off. For example, 24 items give
        // a range from -0.5 to 23.5.
        xAxis.axisMinimum = -0.5f
        xAxis.isGranularityEnabled = true
        // Day tab: a fixed range of 0 to 12.5 with 13 labels. Each label is the index times two,
        // so x = 6 shows "12".
        if (tabPos == 0) {
            xAxis.labelRotationAngle = 0f
            xAxis.granularity = 1f

            xAxis.axisMaximum = 12.5f
            xAxis.labelCount = 13
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return (value.toInt() * 2).toString()
                }
            }
        } else {
            xAxis.labelRotationAngle = -45f
            xAxis.granularity = 1f
            // Both branches set the same maximum. With fewer than 8 items the label count stays at
            // 8; otherwise it is half the size, so 30 items give 15 labels.
            if (valueList.size < 8) {
                xAxis.axisMaximum = valueList.size - 0.5f
                xAxis.labelCount = 8
            } else {
                xAxis.axisMaximum =
                    valueList.size - 0.5f
                xAxis.labelCount = valueList.size / 2
            }
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // The label is the item's x value. Positions past the end get "", and a failed
                    // lookup, such as a negative index that passes the size check, is caught and
                    // also gives "".
                    return if (value.toInt() < valueList.size) {
                        try {
                            valueList[value.toInt()].x
                        } catch (e: Exception) {
                            ""
                        }
                    } else
                        return ""
                }

            }
        }
        // Redraws the chart with the new axis settings; the observer redraws again after setting
        // the data.
        chart1.invalidate()
    }
}

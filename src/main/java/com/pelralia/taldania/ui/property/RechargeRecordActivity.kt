/*
 * Shows a filterable, paged list of recharge records and feeds the user's filters into
 * PropertyRechargeRecordVM. The caller passes a community and payment type through open, and
 * onCreate copies them into the view model before anything loads. Clicks on area, year and
 * date-range controls write new filter values into the view model and then call getRecord. The
 * view model answers through LiveData that this screen observes to drive the progress dialog, the
 * refresh and load-more states, the list and the labels. The first load waits until the enter
 * animation finishes.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM
import com.pelralia.taldania.widget.CalendarDialog
import com.pelralia.taldania.widget.LineItemDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class RechargeRecordActivity: Hilt_RechargeRecordActivity() {

    companion object {

        @JvmStatic
        fun open(context: Context, communityId: String?, paymentType: String?) {
            val intent = Intent(context, RechargeRecordActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("paymentType", paymentType)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { PropertyRechargeRecordAdapter() }

    private val vm by viewModels<PropertyRechargeRecordVM>()

    private val calendarDialog by lazy { CalendarDialog(this) }

    /**
     * Makes calendarDialog.scrollToEnd run only on the first opening of the dialog, so later
     * openings are not scrolled.
     */
    private var isFirstShowCalendarDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_record)
        vm.communityId = intent.getStringExtra("communityId")
        vm.paymentType = intent.getStringExtra("paymentType")
        findViewById<TextView>(R.id.tv_right_bar).setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(this, R.mipmap.navi_icon_search_b), null, null, null)
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            // Passes the current area and the vm.start and vm.end strings so the query screen
            // starts from the same filters.
            PropertyRechargeRecordQueryActivity.open(this, vm.communityId, vm.paymentType, vm.areaLiveData.value,
                    vm.start, vm.end)
        }
        initAll()

        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        vm.refreshEventLiveData.observe(this, EventObserver {
            findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        })
        // A full result replaces the adapter's data, while load-more results below only trigger a
        // redraw.
        vm.dataLiveData.observe(this) { it ->
            adapter.setDatas(it)
        }
        vm.loadmoreEndLiveData.observe(this, EventObserver {
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
        })
        vm.loadmoreFinishLiveData.observe(this, EventObserver {
            adapter.notifyDataSetChanged()
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        })
        vm.areaLiveData.observe(this) { vo ->
            findViewById<TextView>(R.id.tv_area).text = vo.convertVOValue(this)
        }
        vm.areaSelectEventLiveData.observe(this, EventObserver {
            showAreaDialog()
        })
        vm.timeLiveData.observe(this) {
            findViewById<TextView>(R.id.tv_time).text = it
        }


        vm.countLiveData.observe(this) {
            // A null or non-numeric count leaves the previous total text on screen.
            it?.toFloatOrNull()?.let { total ->
                findViewById<TextView>(R.id.total_tv).text = getString(R.string.total_money_withunit, total)
            }

        }
    }

    override fun onFirstEnterAnimationComplete() {
        // The first request is deferred until the enter transition completes, not made in
        // onCreate.
        vm.firstLoad()
    }

    private fun showAreaDialog() {
        val areaDialog = SelectDialog(this)
        areaDialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                // Sets the area before getRecord so the new request uses it.
                vm.areaLiveData.value = data
                vm.getRecord()
            }
        })
        areaDialog.show()
        // The previous choice is marked only when the view model holds an index; the dialog is
        // shown first and then given the marked data.
        vm.areaSelectPos?.let {
            areaDialog.coverDatas(convertSelectStatus(vm.areaLiveData.value, it))
        }
    }

    private fun initAll() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.recharge_record)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rcv_rechargerecord).adapter = adapter
        findViewById<RecyclerView>(R.id.rcv_rechargerecord).addItemDecoration(LineItemDecoration(this,
            android.R.color.transparent,
            R.dimen.dp_16))

        //区域选框
        findViewById<TextView>(R.id.tv_area).setOnClickListener {
            vm.getAreaList()
        }

        //刷新控件
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            vm.getRecord()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            vm.loadmoreRecord()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMoreWhenContentNotFull(false)

        //开始结束时间
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            buildTimePicker(this, false, false) { date ->
                if (null == date) return@buildTimePicker
                // This value is parsed as an integer just below, and 1997 is used when it does not
                // parse.
                vm.timeLiveData.value = vm.dateFormater.format(date)
                //在当前年内
                val today = Calendar.getInstance()
                val monthSeted = today.get(Calendar.MONTH)
                val dateSeted = today.get(Calendar.DAY_OF_MONTH)
                val date1 = Calendar.getInstance()
                // date1 is the picked year at today's month and day, so the range label ends at
                // today's month-day shifted into that year.
                date1.set(vm.timeLiveData.value?.toIntOrNull() ?: 1997, monthSeted, dateSeted)
                val date2 = Calendar.getInstance()
                // Only the year of date2 matters, because initTimeDuration formats the start with
                // "yyyy" and appends "-01-01".
                date2.set(vm.timeLiveData.value?.toIntOrNull() ?: 1997, 1, 1)
                initTimeDuration(date2.time, date1.time)

                date1.time = date
                // Rewinds the picked date to the first day of its year; date3 keeps that value as
                // the dialog's start.
                date1.set(Calendar.DAY_OF_YEAR, 1)
                val date3 = date1.time
                date1.add(Calendar.YEAR, 1)
                // Day-of-year 0 makes the lenient Calendar roll back to the last day of the picked
                // year, since it was just moved to the first day of the next year.
                date1.set(Calendar.DAY_OF_YEAR, 0)
                // For the current year the dialog ends today, so future days cannot be chosen; for
                // a past year it ends on that year's last day.
                if (Date().before(date1.time)) {
                    calendarDialog.setDate(date3, Date())
                } else {
                    calendarDialog.setDate(date3, date1.time)
                }

                // Runs after initTimeDuration has set vm.start and vm.end, so the reload uses the
                // whole-year range.
                vm.getRecord()
            }.show()
        }

        //开始结束日期
        calendarDialog.setListener(object : CalendarDialog.DateListener {
            override fun selected(startDate: Date, endDate: Date) {
                findViewById<TextView>(R.id.tv_time2).text =
                    SimpleDateFormat("MM-dd").format(startDate) + getString(R.string.until1) + SimpleDateFormat(
                        "MM-dd").format(endDate)
                // The label shows only month and day, but the view model receives full dates
                // including the year.
                vm.start = SimpleDateFormat("yyyy-MM-dd").format(startDate)
                vm.end = SimpleDateFormat("yyyy-MM-dd").format(endDate)
                vm.getRecord()
            }
        })
        findViewById<TextView>(R.id.tv_time2).text = getString(R.string.please_select_time_period)
        findViewById<TextView>(R.id.tv_time2).setOnClickListener {
            calendarDialog.show()
            if (isFirstShowCalendarDialog) {
                calendarDialog.scrollToEnd()
                isFirstShowCalendarDialog = false
            }
        }
        // With no arguments both dates are now, so the default range is from the first of this
        // year to today, and it replaces the placeholder text set above.
        initTimeDuration()
    }

    private fun initTimeDuration(startTime: Date? = null, endTime: Date? = null) {
        val end = endTime ?: Date()
        val start = startTime ?: Date()
        findViewById<TextView>(R.id.tv_time2).text =
            "01-01" + getString(R.string.until1) + SimpleDateFormat(
                "MM-dd").format(end)
        // Only the year is taken from start, so the range always begins on the first day of that
        // year whatever month or day start holds.
        vm.start = SimpleDateFormat("yyyy").format(start) + "-01-01"
        vm.end = SimpleDateFormat("yyyy-MM-dd").format(end)
    }
}

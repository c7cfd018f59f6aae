/*
 * Shows a landlord's recharge records, filtered by a date range and by a payment type read from
 * the launching intent, which falls back to PaidType.PREPAID.value. The start and end fields hold
 * the current range as text. Every refresh, load-more and search action reads them, so anything
 * that changes the range must update them before calling the view model. A year picker resets the
 * range to the first of January of the chosen year, and the calendar dialog sets an exact range.
 * The view model's streams feed the adapter, the progress dialog, the refresh footer and the total
 * label.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordRechargeHistoryAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.CalendarDialog
import com.pelralia.taldania.widget.buildTimePicker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_record_list.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class LandlordRechargeHistoryActivity : Hilt_LandlordRechargeHistoryActivity() {

    private val vm: LandlordRechargeHistoryVM by viewModels()
    private val adapter by lazy { LandlordRechargeHistoryAdapter() }
    private var calendarDialog: CalendarDialog? = null
    /**
     * The range start is held as "yyyy-MM-dd" or is empty. initTimeDuration or the calendar dialog
     * fills it before the first request.
     */
    private var start = ""
    private var end = ""
    /**
     * The calendar scrolls to its end only the first time it is shown, so later openings keep the
     * user's position.
     */
    private var isFirstShowCalendarDialog = true

    override fun getStatusBarColor(): Int = R.color.white

    override fun needSetStatusBarColor(): Boolean = true

    companion object {

        const val PAYMENT_TYPE = "payment_type"

        @JvmStatic
        fun open(context: Context, paymentType: String) {
            val intent = Intent(context, LandlordRechargeHistoryActivity::class.java).putExtra(
                PAYMENT_TYPE,
                paymentType
            )
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        // initView must run before initData because it fills start and end with the default range.
        // Observers are attached before the first request so that its loading and result events
        // are seen.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.recharge_record)
        iv_back_bar.setOnClickListener {
            finish()
        }
        tv_right_bar.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                this,
                R.mipmap.navi_icon_search_b
            ), null, null, null
        )
        tv_right_bar.setOnClickListener {
            val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
            LandlordRechargeHistoryQueryActivity.open(this, start, end, paymentType)
        }
        time_tv.visibility = View.VISIBLE
        address_tv.visibility = View.VISIBLE
        total_tv.visibility = View.VISIBLE
        total_elec_tv.visibility = View.INVISIBLE
        recycler.adapter = adapter

        calendarDialog = CalendarDialog(this)
        time_tv.text = SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis()))
        address_tv.text = getString(R.string.please_select_time_period)
        // When a year is picked, the range becomes the first of January through today's month and
        // day in that year. The calendar dialog's selectable span is also reset to that year.
        val timePicker = buildTimePicker(this, false, false, databackListener = { date ->
            time_tv.text = SimpleDateFormat("yyyy").format(date)
            address_tv.text = getString(R.string.please_select_time_period)
            start = ""
            end = ""

            val now = Calendar.getInstance()
            val month = now.get(Calendar.MONTH)
            val day = now.get(Calendar.DAY_OF_MONTH)
            val calendarEnd = Calendar.getInstance()
            // Unparsable year falls back to 1997
            calendarEnd.set(
                SimpleDateFormat("yyyy").format(
                    date
                )?.toIntOrNull() ?: 1997, month, day
            )

            val calendarStart = Calendar.getInstance()
            calendarStart.set(
                SimpleDateFormat("yyyy").format(date)?.toIntOrNull() ?: 1997, 1, 1
            )
            initTimeDuration(calendarStart.time, calendarEnd.time)
            val maxDate = Calendar.getInstance()
            maxDate.time = date
            maxDate.set(Calendar.DAY_OF_YEAR, 1)
            val startDate = maxDate.time
            maxDate.add(Calendar.YEAR, 1)
            maxDate.set(Calendar.DAY_OF_YEAR, 0)
            val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
            if (Date().before(maxDate.time)) {
                // maxDate ends on the last day of the picked year, because setting DAY_OF_YEAR to
                // 0 after adding a year rolls back one day. When that day is still ahead, the
                // dialog ends at today instead, so future days cannot be chosen.
                calendarDialog?.setDate(startDate, Date())
            } else {
                calendarDialog?.setDate(startDate, maxDate.time)
            }
            vm.refreshList(start, end, paymentType)

        })
        calendarDialog?.setListener(object : CalendarDialog.DateListener {
            override fun selected(startDate: Date, endDate: Date) {
                // The label shows only month and day, while start and end keep the year so that
                // requests carry it.
                address_tv.text =
                    SimpleDateFormat("MM-dd").format(startDate) + getString(R.string.until1) + SimpleDateFormat(
                        "MM-dd"
                    ).format(endDate)
                start = SimpleDateFormat("yyyy-MM-dd").format(startDate)
                end = SimpleDateFormat("yyyy-MM-dd").format(endDate)
                val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
                vm.refreshList(start, end, paymentType)
            }

        })

        // With no arguments, the default range runs from the first of January of the current year
        // to today.
        initTimeDuration()

        time_tv.singleClick(1000) {
            timePicker.show()
        }
        address_tv.singleClick(1000) {
            calendarDialog?.show()
            if (isFirstShowCalendarDialog) {
                calendarDialog?.scrollToEnd()
                isFirstShowCalendarDialog = false
            }
        }
        // Pull to refresh reloads from the first page. Load more asks for the next page, and both
        // use the same stored range.
        refresh.setOnRefreshListener {
            val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
            vm.refreshList(start, end, paymentType)
        }

        refresh.setOnLoadMoreListener {
            val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
            vm.getList(start, end, paymentType)
        }
    }

    /**
     * Only the year of startTime is used, because the start always becomes 01-01 of that year. A
     * null argument means now.
     */
    private fun initTimeDuration(
        startTime: Date? = null, endTime: Date? = null

    ) {
        // These locals shadow the fields, so the fields are written through this.
        val end = endTime ?: Date()
        val start = startTime ?: Date()
        // 时间段拼接
        address_tv.text =
            "01-01" + getString(R.string.until1) + SimpleDateFormat("MM-dd").format(end)
        // For example, a start in year Y and an end on the fifth of March in Y give start
        // "Y-01-01" and end "Y-03-05".
        this.start = SimpleDateFormat("yyyy").format(start) + "-01-01"
        this.end = SimpleDateFormat("yyyy-MM-dd").format(end)
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        // Both the refresh and the load-more animations are ended on error, otherwise the spinner
        // stays visible.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
            refresh.finishRefresh()
            refresh.finishLoadMore()
        })

        vm.list.observe(this) {
            // This assumes 20 items per page: fewer than pageNum times 20 means the last page has
            // arrived. For example, pageNum 2 with 35 items turns off load more. pageNum must hold
            // a value here, or the !! throws.
            refresh.setNoMoreData(it.list.size < vm.pageNum.value!! * 20)
            adapter.datas = it.list
            refresh.finishRefresh()
            refresh.finishLoadMore()
        }

        vm.statLiveDate.observe(this) {
            total_tv.text = getString(R.string.total_money) + "：" + it.toString() + getString(R.string.yuan1)
        }

    }

    private fun initData() {
        val paymentType = intent.getStringExtra(PAYMENT_TYPE) ?: PaidType.PREPAID.value
        vm.refreshList(start, end, paymentType)
    }
}

/*
 * Shows paged charge records for one month, for the user and meter codes passed in the launching
 * intent. queryList turns the month label into a first-to-last-day range and asks UserMainVM for
 * records; the mobileRecord observer then replaces or appends adapter rows depending on
 * vm.mobileRecordPageNum. That page number and the label text are the shared state: refresh and
 * month changes reset the page to 0, and load-more increments it.
 */
package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class UserWaterChargeHisListActivity : Hilt_UserWaterChargeHisListActivity(), CoroutineScope by MainScope() {

    val vm: UserMainVM by viewModels()
    lateinit var mAdapter: WaterChargeHisAdapter

    /**
     * Same "yyyy-MM" shape that getMonthFirstAndLastDay parses, so label text written with it
     * round-trips into a query range.
     */
    val formatter = SimpleDateFormat("yyyy-MM")

    /**
     * Returns the first and last day of the month as "yyyy-MM-dd" strings; atEndOfMonth gives day
     * 30 for a 30-day month and day 28 or 29 for February, depending on the year. Text not
     * matching "yyyy-MM" makes YearMonth.parse throw.
     */
    fun getMonthFirstAndLastDay(monthStr: String) : Pair<String, String> {
        val month = YearMonth.parse(monthStr, DateTimeFormatter.ofPattern("yyyy-MM"))
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val firstDay = month.atDay(1)
        val lastDay = month.atEndOfMonth()
        return Pair(firstDay.format(formatter), lastDay.format(formatter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_water_charge_his)
        findViewById<TextView>(R.id.tv_title_bar).text = "缴费信息"
        findViewById<ImageView>(R.id.iv_back_bar).singleClick { finish() }

        // Runs before initView creates mAdapter, which is fine because queryList never touches the
        // adapter.
        queryList()
        initView()
        initLoadMore()
        initRefreshLayout()

        vm.mobileRecord.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.srl_his).finishRefresh()
            // Re-enables load-more, which the refresh listener turns off while a refresh is
            // pending.
            mAdapter.loadMoreModule.isEnableLoadMore = true
            // Page 0 (first load, refresh or new month) replaces the rows; any later page is
            // appended to the current rows.
            if (vm.mobileRecordPageNum == 0) {
                mAdapter.setList(it.list)
            } else {
                mAdapter.data.addAll(it.list)
                mAdapter.setList(mAdapter.data)
            }
            // An empty page marks the end, so the adapter stops requesting more.
            if (it.list.size <= 0) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        findViewById<TextView>(R.id.tv_choose_time).singleClick {
            buildTimePicker(this, false, true) {
                if (it != null) {
                    findViewById<TextView>(R.id.tv_choose_time).text = formatter.format(it)
                    // Resets paging so the new month's results replace the old rows instead of
                    // being appended.
                    vm.mobileRecordPageNum = 0
                    queryList()
                }
            }.show()
        }

        findViewById<TextView>(R.id.tv_choose_time).text = formatter.format(Date())
    }

    fun queryList() {
        val userCode = intent.getStringExtra("userCode")
        val meterCode = intent.getStringExtra("meterCode")
        if(findViewById<TextView>(R.id.tv_choose_time).text.isEmpty()){
            findViewById<TextView>(R.id.tv_choose_time).text = formatter.format(Date())
        }
        // Both intent extras are required; a missing one throws at !!.
        vm.mobileRecord("1",userCode!!, meterCode!!, getMonthFirstAndLastDay(findViewById<TextView>(R.id.tv_choose_time).text.toString()).first, getMonthFirstAndLastDay(findViewById<TextView>(R.id.tv_choose_time).text.toString()).second)
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_his).layoutManager = LinearLayoutManager(this)
        mAdapter = WaterChargeHisAdapter(R.layout.item_water_charge)
        findViewById<RecyclerView>(R.id.rv_his).adapter = mAdapter
        val emptyView = LayoutInflater.from(this).inflate(
            R.layout.no_data_view,
            findViewById(R.id.rv_his), false)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "无数据"
        mAdapter.setEmptyView(emptyView)
        vm.loadingLiveData.observe(this, EventObserver { isLoading: Boolean ->
            if (isLoading) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Increments the page before querying, so the observer sees a non-zero page and
            // appends.
            vm.mobileRecordPageNum++
            queryList()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.srl_his).setOnRefreshListener {
            // Stops load-more from firing during the refresh; the observer turns it back on.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            vm.mobileRecordPageNum = 0
            queryList()
        }
    }

}

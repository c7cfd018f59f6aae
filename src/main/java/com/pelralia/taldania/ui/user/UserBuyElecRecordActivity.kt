/*
 * Shows one room's electricity purchase records for a chosen month, with that month's total money
 * and electricity. The month text in time_tv drives every request: it starts as the current month,
 * a picked month replaces it and triggers a refresh, and load-more reuses it. Each request passes
 * that month plus the room id and room type from the launch intent to the view model. Its LiveData
 * then feed the list adapter, the refresh and paging state, the loading dialog and the totals
 * labels.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserBuyElecRecordAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 购电记录
 */
@AndroidEntryPoint
class UserBuyElecRecordActivity : Hilt_UserBuyElecRecordActivity() {
    /**
     * Intent extra keys, read back through intent in the adapter setup, both list listeners and
     * initData.
     */
    companion object {
        const val ROOM_ID = "room_id"
        const val ROOM_TYPE = "room_type"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String) {
            val intent = Intent(context, UserBuyElecRecordActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            context.startActivity(intent)
        }
    }

    private val vm: UserBuyElecRecordVM by viewModels()
    /**
     * Built lazily on first use in initView. A missing room type falls back to PROPERTY, but a
     * string that names no constant makes valueOf throw.
     */
    private val adapter: UserBuyElecRecordAdapter by lazy {
        val mFlag = intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value
        val roomType = RoomType.valueOf(mFlag)
        UserBuyElecRecordAdapter(this, roomType)
    }

    override fun needSetStatusBarColor() = true

    override fun getStatusBarColor() = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        // initView must run first: it writes the current month into time_tv and attaches the
        // adapter, and initData reads that month.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.buy_elec_record)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.time_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.total_elec_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.total_money_tv).visibility = View.VISIBLE
        // The month goes out as six digits, year then month, for example 202405; the listeners
        // cast this text back to String and send it as the month.
        findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("yyyyMM").format(Date(System.currentTimeMillis()))
        val timePicker = buildTimePicker(this, needDay = false, needMonth = true) {
            // Selecting a month rewrites the label and calls autoRefresh, so the refresh listener
            // reloads the list for the new month.
            findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("yyyyMM").format(it)
            findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        }
        findViewById<TextView>(R.id.time_tv).setOnClickListener {
            timePicker.show()
        }

        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            val month = findViewById<TextView>(R.id.time_tv).text as String
            val roomId = intent.getStringExtra(ROOM_ID) ?: ""
            vm.refreshList(month, roomId, intent.getStringExtra(ROOM_TYPE) ?: "")
        }

        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            val month = findViewById<TextView>(R.id.time_tv).text as String
            val roomId = intent.getStringExtra(ROOM_ID) ?: ""
            // Load-more sends the same month, room id and room type as a refresh; only the view
            // model method differs.
            vm.getList(month, roomId, intent.getStringExtra(ROOM_TYPE) ?: "")
        }

        adapter.buyElecRecordListener = object : UserBuyElecRecordAdapter.BuyElecRecordListener {
            override fun receipt(pos: Int, tranNo: String, roomId: String) {
                UserReceiptActivity.open(this@UserBuyElecRecordActivity, tranNo, roomId ?: "")
            }
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initData() {
        // Loads the first page directly through the view model, without going through the refresh
        // animation.
        val month = findViewById<TextView>(R.id.time_tv).text as String
        val roomId = intent.getStringExtra(ROOM_ID) ?: ""
        vm.refreshList(month, roomId, intent.getStringExtra(ROOM_TYPE) ?: "")
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // An error ends both the refresh and load-more animations, so the layout does not stay
        // stuck in its loading state.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        })

        // The paging flag assumes 20 items per page: at pageNum 2 the limit is 40, so a list of 35
        // items turns off further loading, while 40 items leaves it on.
        vm.list.observe(this) { page ->
            findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(page.list.size < vm.pageNum.value!! * 20)
            adapter.setDatas(page.list)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }

        // The totals are shown as label, colon, value and unit, using the values the view model
        // publishes.
        vm.statLiveData.observe(this) {
            findViewById<TextView>(R.id.total_money_tv).text = "${getString(R.string.buy_elec_money)}：${it.totalAmount}${getString(R.string.yuan1)}"
            findViewById<TextView>(R.id.total_elec_tv).text = "${getString(R.string.buy_elec_amount)}：${it.totalElectric}${getString(R.string.degree)}"
        }
    }
}

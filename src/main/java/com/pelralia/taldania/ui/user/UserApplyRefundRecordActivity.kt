/*
 * Shows a paged list of refund application records for one room, filtered by a year picked by the
 * user. The room id comes from an intent extra. The year is read back from the on-screen time
 * label, so that label must hold a year before any request is made. Pull-to-refresh, picking a
 * year and the first load all call refreshList, while load-more calls getList. Results and errors
 * arrive through the view model's LiveData, which update the adapter and stop the refresh layout's
 * spinners.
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
import com.pelralia.taldania.adapter.UserApplyRefundAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class UserApplyRefundRecordActivity : Hilt_UserApplyRefundRecordActivity() {
    private val vm: UserApplyRefundRecordVM by viewModels()

    /**
     * Built lazily so it exists only once the activity is in use; it is attached to the recycler
     * in initView.
     */
    private val adapter: UserApplyRefundAdapter by lazy {
        UserApplyRefundAdapter(this)
    }

    companion object {
        const val ROOM_ID = "room_id"

        @JvmStatic
        fun open(context: Context, roomId: String) {
            val intent = Intent(context, UserApplyRefundRecordActivity::class.java).apply {
                this.putExtra(ROOM_ID, roomId)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Order matters: initView writes the year label that initData reads, and the observers are
     * registered before the first request starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        initView()
        startObserver()
        initData()
    }



    override fun needSetStatusBarColor(): Boolean = true

    override fun getStatusBarColor(): Int = R.color.white

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text =
            getString(R.string.refund_application_record)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.time_tv).visibility = View.VISIBLE
        // The label starts at the current four-digit year, which initData sends as the first
        // filter.
        findViewById<TextView>(R.id.time_tv).text =
            SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis()))

        // Picking a date keeps only its year in the label and restarts the list for that year; a
        // missing room extra is sent as an empty string.
        val times=buildTimePicker(this, false, false){
            findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("yyyy").format(it)
            val year=findViewById<TextView>(R.id.time_tv).text.toString()
            vm.refreshList(year,intent.getStringExtra(ROOM_ID).orEmpty())
        }
        findViewById<TextView>(R.id.time_tv).setOnClickListener {
            times.show()
        }


        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            val year=findViewById<TextView>(R.id.time_tv).text.toString()
            vm.refreshList(year,intent.getStringExtra(ROOM_ID).orEmpty())
        }
        // Load-more keeps the current year and room and asks for the next page instead of
        // restarting.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            val year=findViewById<TextView>(R.id.time_tv).text.toString()
            vm.getList(year,intent.getStringExtra(ROOM_ID).orEmpty())
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

    }

    private fun initData() {
        val year=findViewById<TextView>(R.id.time_tv).text.toString()
        vm.refreshList(year,intent.getStringExtra(ROOM_ID).orEmpty())
    }

    private fun startObserver() {
        // A true value shows the progress dialog and a false value hides it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        // Both refresh and load-more are finished here, so the spinner stops whichever action
        // started the failed request.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        })

        // For example, with pageNum 2 and 35 items, 35 < 40, so load-more is turned off.
        vm.list.observe(this) {
            // Pages hold 20 items; fewer than pageNum * 20 means the last page was reached
            findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(
                it.list.size < vm.pageNum.value!! * 20
            )
            adapter.setDatas(it.list)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }

    }
}

/*
 * Shows one room's property-fee bills for a chosen year and lets the user pay a single month or a
 * selected batch. onCreate wires the views, then subscribes to the view model, then requests the
 * current year's history, so the first result arrives after the observers are attached. The year
 * field is shared by the picker, pull-to-refresh and the first load, and each request pairs it
 * with the room id from the launching Intent. A new list replaces the adapter's data and ends the
 * refresh, and an error is reported and also ends the refresh.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserPropertyBillAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillHistoryVo
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.buildTimePicker
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class UserPropertyBillRecodeActivity : Hilt_UserPropertyBillRecodeActivity() {
    companion object {
        const val ROOM_ID = "room_id"

        @JvmStatic
        fun open(context: Context, roomId: String) {
            val intent = Intent(context, UserPropertyBillRecodeActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            context.startActivity(intent)
        }
    }

    private val vm: UserPropertyRecordVM by viewModels()
    private val adapter by lazy { UserPropertyBillAdapter(this) }
    /**
     * Year text in "yyyy" form, used by every history request; set in initView before initData
     * reads it and overwritten by each picker choice.
     */
    private var year = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        initView()
        startObserver()
        initData()
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.property_fee_bill_list)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.batch_pay)
        // Toggles batch selection mode
        findViewById<TextView>(R.id.tv_right_bar).singleClick {
            // The adapter's selectModel flag sets both the right-bar label and whether the bottom
            // batch-pay bar is visible, so these three stay in step.
            if (adapter.selectModel) {
                adapter.selectModel = false
                findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.batch_pay)
                findViewById<ConstraintLayout>(R.id.bottom).visibility = View.GONE
            } else {
                adapter.selectModel = true
                findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.exit_batch_pay)
                findViewById<ConstraintLayout>(R.id.bottom).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.address_tv).visibility = View.VISIBLE
        // Must run before initData, because the first request uses this value; it comes from the
        // device clock in the default time zone.
        year = SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis()))
        // Picking a year reloads the bill history for that year
        val pvTime = buildTimePicker(this, needDay = false, needMonth = false, databackListener = { date ->
            year = SimpleDateFormat("yyyy").format(date)
            findViewById<TextView>(R.id.address_tv).text = year + getString(R.string.year)
            vm.getPropertyBillHistory(intent.getStringExtra(ROOM_ID) ?: "", year)
        })
        // The label is the year followed by the localized year suffix, and the picker callback
        // rebuilds it the same way.
        findViewById<TextView>(R.id.address_tv).text = year + getString(R.string.year)
        findViewById<TextView>(R.id.address_tv).setOnClickListener { pvTime.show() }
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            vm.getPropertyBillHistory(intent.getStringExtra(ROOM_ID) ?: "", year)
        }
        // Serializes the adapter's selected bills, wrapped with 0 as the first constructor
        // argument, to JSON for the total-pay screen.
        findViewById<TextView>(R.id.record_tv).singleClick {
            UserPropertyTotalPayActivity.open(
                this@UserPropertyBillRecodeActivity,
                Gson().toJson(
                    UserBillPropertyBillHistoryVo(
                        0,
                        adapter.getSelectDatas()
                    )
                )
            )
        }
        adapter.listener = object : UserPropertyBillAdapter.ItemListener {
            override fun clicked(pos: Int, item: UserBillPropertyBillDetailVo) {
                // Tapping a row opens the single-month payment for that row's room and month.
                UserPropertyPayActivity.open(this@UserPropertyBillRecodeActivity, item.roomId, item.month)
            }
        }
        adapter.selectListener = object : UserPropertyBillAdapter.SelectListener {
            override fun selected(enable: Boolean) {
                // The batch-pay button follows the adapter's report of whether the current
                // selection allows paying.
                findViewById<TextView>(R.id.record_tv).isEnabled = enable
            }
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this@UserPropertyBillRecodeActivity, toastUtils)
            // Ends the refresh on failure as well, so the pull-to-refresh indicator does not keep
            // spinning.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
        })
        vm.list.observe(this) {
            adapter.setDatas(it)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
            // Disables batch pay after every reload, until the adapter's selectListener enables it
            // again.
            findViewById<TextView>(R.id.record_tv).isEnabled = false
        }
    }

    private fun initData() {
        vm.getPropertyBillHistory(intent.getStringExtra(ROOM_ID) ?: "", year)
    }

}

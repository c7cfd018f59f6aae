/*
 * Shows a room's electricity bills for one year in a refreshable list. The user picks the year
 * from a picker, and tapping a row opens that month's detail. The room id and type arrive as
 * intent extras put by open, and each bill request sends them with the year text currently shown
 * in time_tv. The view model reports loading, errors and the list through live data observed here,
 * and both error and list results end the pull-to-refresh.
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
import com.pelralia.taldania.adapter.UserEleBillAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.user.UserElectricBillVo
import com.pelralia.taldania.ui.user.vm.UserElecBillVM
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class UserElecBillActivity : Hilt_UserElecBillActivity() {

    private val vm: UserElecBillVM by viewModels()
    private val adapter by lazy {
        UserEleBillAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        // initView must run before initData, because initData reads the year back from time_tv,
        // which initView fills in. Observers are registered before the first request is sent.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.electricity_bill)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.time_tv).visibility = View.VISIBLE
        // The label starts at the current year formatted as "yyyy", so the first load asks for
        // this year's bills.
        findViewById<TextView>(R.id.time_tv).text =
            SimpleDateFormat("yyyy").format(Date(System.currentTimeMillis()))
        // The picker only yields a year. Its callback writes the formatted year into time_tv and
        // then reloads, reading the year back from the label so the list and the label stay in
        // step.
        val timePicker = buildTimePicker(this, false, false){
            findViewById<TextView>(R.id.time_tv).text=  SimpleDateFormat("yyyy").format(it)
            vm.getBillList(intent.getStringExtra(ROOM_ID)?:"",intent.getStringExtra(ROOM_TYPE)?:"",findViewById<TextView>(R.id.time_tv).text.toString())
        }
        findViewById<TextView>(R.id.time_tv).setOnClickListener {
           timePicker.show()
        }
        // Pull-to-refresh repeats the request for whichever year the label shows. A missing room
        // extra is sent as an empty string.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            vm.getBillList(intent.getStringExtra(ROOM_ID)?:"",intent.getStringExtra(ROOM_TYPE)?:"",findViewById<TextView>(R.id.time_tv).text.toString())
        }
        adapter.listener = object : UserEleBillAdapter.ItemListener {
            override fun clicked(pos: Int, item: UserElectricBillVo) {
                // The detail screen gets the same room extras plus the tapped row's month.
                UserBillDetailActivity.open(
                    this@UserElecBillActivity,
                    intent.getStringExtra(ROOM_ID) ?: "", intent.getStringExtra(ROOM_TYPE) ?: "",
                    item.month
                )
            }

        }
        findViewById<RecyclerView>(R.id.recycler).adapter=adapter
    }
    private fun initData(){
        vm.getBillList(intent.getStringExtra(ROOM_ID)?:"",intent.getStringExtra(ROOM_TYPE)?:"",findViewById<TextView>(R.id.time_tv).text.toString())
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this, toastUtils)
            // The refresh is closed on errors too, so the spinner never stays open after a failed
            // load.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
        })
        vm.userElectricBillListLiveData.observe(this) {
            adapter.setDatas(it)
            // The list is marked as having no more data, since the whole year arrives in one
            // response.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefreshWithNoMoreData()
        }
    }

    override fun getStatusBarColor(): Int = R.color.white
    override fun needSetStatusBarColor(): Boolean = true
    companion object {
        const val ROOM_ID="room_id"
        const val ROOM_TYPE="room_type"
        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String) {
            val intent = Intent(context, UserElecBillActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            context.startActivity(intent)
        }

    }
}

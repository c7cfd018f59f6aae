/*
 * Shows a landlord's paged list of electricity bills for one month, filtered by room and payment
 * status, with total money and total electricity above the list. The filter values live in
 * yearMonth, roomId and billState, and all three are passed to LandlordElecBillListVM on every
 * refresh or load-more request. The VM answers through LiveData, which startObserver turns into
 * list updates, totals, loading dialogs, error handling and a room picker. Changing a filter,
 * pulling to refresh or a successful payment calls refreshList again with the current filters.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.TimePickerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordEleBillAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.model.vo.landlord.LandlordBillVo
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.SelectDialog
import com.pelralia.taldania.widget.buildTimePicker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class LandlordElecBillListActivity : Hilt_LandlordElecBillListActivity() {
    internal val vm: LandlordElecBillListVM by viewModels()
    private val adapter by lazy { LandlordEleBillAdapter(this) }
    private lateinit var timePickerView: TimePickerView
    /**
     * Month filter as "yyyyMM"; it is lateinit, so it must be assigned in initView before initData
     * or any listener reads it.
     */
    internal lateinit var yearMonth: String
    /**
     * Room filter; null is the "all rooms" choice, because that picker row has a null code.
     */
    internal var roomId: String? = null
    /**
     * Payment filter: null means any status, false means unpaid and true means paid, matching the
     * status picker rows.
     */
    internal var billState: Boolean? = null

    /**
     * The call order matters: initView assigns yearMonth before initData reads it, and observers
     * are registered before the first request so its result is not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_bill_list)
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.electricity_bill)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.total_money_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.total_elec_tv).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // A row click opens the bill detail for that row's room and month, while the pay action
        // first asks for confirmation.
        adapter.listener = object : LandlordEleBillAdapter.ItemListener {
            override fun clicked(pos: Int, item: LandlordBillVo) {
                LandlordBillDetailActivity.open(this@LandlordElecBillListActivity, item.roomId, item.month)
            }

            override fun pay(pos: Int, item: LandlordBillVo) {
                showPayDialog(item)
            }
        }
        // The default month is the previous month, and Calendar.add carries the year, so in
        // January it becomes December of the previous year. The same calendar is the picker's end
        // date, so later months cannot be chosen.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        timePickerView = buildTimePicker(this, false, endDate = calendar) {
            yearMonth = SimpleDateFormat("yyyyMM").format(it)
            findViewById<TextView>(R.id.month_tv).text = yearMonth
            vm.refreshList(roomId, yearMonth, billState)
        }
        yearMonth = SimpleDateFormat("yyyyMM").format(calendar.time)
        findViewById<TextView>(R.id.month_tv).text = yearMonth
        // Pull-to-refresh calls refreshList and load-more calls getList, and both use the same
        // three filters.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener { vm.refreshList(roomId, yearMonth, billState) }
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener { vm.getList(roomId, yearMonth, billState) }
        findViewById<TextView>(R.id.room_tv).setOnClickListener { vm.getRoomSelectList() }
        findViewById<TextView>(R.id.month_tv).setOnClickListener { timePickerView.show() }
        // The row codes "null", "false" and "true" equal billState.toString(), so find can locate
        // the current state to preselect it, falling back to the first row.
        findViewById<TextView>(R.id.state_tv).setOnClickListener {
            val list = arrayListOf(
                SelectVo("null", getString(R.string.payment_status)),
                SelectVo("false", getString(R.string.unpaid)),
                SelectVo("true", getString(R.string.paid))
            )
            val dialog = SelectDialog(this, R.string.no_data)
            dialog.coverDatas(convertSelectStatus(SelectVo(billState.toString(), (list.find { it.code == billState.toString() } ?: list[0]).name), list))
            dialog.setTitle(getString(R.string.payment_status))
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    findViewById<TextView>(R.id.state_tv).text = list[pos].name
                    // The position maps to billState in the same order as the list rows above.
                    when (pos) {
                        0 -> billState = null
                        1 -> billState = false
                        2 -> billState = true
                    }
                    vm.refreshList(roomId, yearMonth, billState)
                }
            })
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    private fun startObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // Besides reporting the error, this stops both refresh and load-more animations so the
        // layout does not keep spinning after a failed request.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        })
        vm.list.observe(this) {
            // The list is treated as having 20 items per page, so it is marked as complete when it
            // holds fewer than pageNum × 20 items. For example, pageNum 2 with 35 items gives 35 <
            // 40, which means there is no more data. pageNum.value!! throws if the page number was
            // never set.
            findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(it.list.size < vm.pageNum.value!! * 20)
            adapter.setDatas(it.list)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // After a successful payment, the list reloads with the same filters so the paid state and
        // the totals update.
        vm.payLiveData.observe(this, EventObserver {
            if (it) {
                vm.refreshList(roomId, yearMonth, billState)
            }
        })
        // Each emission builds and shows a new room dialog. When the map is empty, the only row is
        // a placeholder. Otherwise the first row is "all rooms" with a null code, and choosing it
        // clears roomId.
        vm.roomListLiveData.observe(this) { roomMap ->
            val dialog = SelectDialog(this, R.string.no_data)
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    findViewById<TextView>(R.id.room_tv).text = data.name
                    roomId = data.code
                    vm.refreshList(roomId, yearMonth, billState)
                }
            })

            // The current selection is marked using the present roomId together with the label
            // already shown on the room field.
            val tempData = SelectVo(roomId, findViewById<TextView>(R.id.room_tv).text.toString())
            val list = arrayListOf<SelectVo>()
            if (roomMap.isEmpty()) {
                list.add(SelectVo(null, null, true, R.string.empty))
            } else {
                list.add(SelectVo(null, getString(R.string.all_rooms)))
            }
            for (item in roomMap) {
                list.add(SelectVo(code = item.key, name = item.value))
            }
            dialog.coverDatas(convertSelectStatus(tempData, list))

            dialog.show()
        }
        // Fills the two summary fields from the VM statistics, adding the currency unit and the
        // electricity unit.
        vm.statLiveData.observe(this) {
            findViewById<TextView>(R.id.total_money_tv).text = "${getString(R.string.total_money)}：${it.totalAmount}${getString(R.string.yuan1)}"
            findViewById<TextView>(R.id.total_elec_tv).text = "${getString(R.string.total_elec_used)}：${it.totalElectric}${getString(R.string.degree)}"
        }
    }


    private fun initData() {
        vm.refreshList(roomId, yearMonth, billState)
    }

    /**
     * Payment is sent only when the right-hand confirm button is pressed; cancelling does nothing.
     */
    private fun showPayDialog(item: LandlordBillVo) {
        val dialog = IOSDialog(this)
        dialog.setTitle(getString(R.string.sure_to_pay))
        dialog.setContent(getString(R.string.sure_to_pay_message))
        dialog.setTxt_left(getString(R.string.cancel))
        dialog.setTxt_right(getString(R.string.confirm))
        dialog.setListener(object : IOSDialog.IOSDialogListener {
            override fun clicked(isLeft: Boolean) {
                if (!isLeft) {
                    vm.payBill(item.id, item.year)
                }
            }
        })

        dialog.show()
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordElecBillListActivity::class.java))
        }
    }
}

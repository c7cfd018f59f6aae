/*
 * Shows a room's balance transactions for one month, with a refund filter, and lets a master user
 * start a refund. Every load passes the month text from time_tv, the room id, the room type and
 * the canRefund filter to the view model. The month picker, the filter dialog, pull-to-refresh and
 * the initial load all call refreshList, while load-more calls getList. Results come back through
 * LiveData observers, which fill the adapter and stop the refresh indicators. initView must run
 * before initData, because initView writes the month into time_tv and initData reads it back from
 * there.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.adapter.UserBalanceDetailAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryListVo
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.SelectDialog
import com.pelralia.taldania.widget.buildTimePicker
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every extra it reads is written by open, and the keys "product_type" and "whetherMaster" appear
 * as plain literals in both places, so they must be changed together.
 */
@AndroidEntryPoint
class UserBalanceDetailActivity : Hilt_UserBalanceDetailActivity() {

    /**
     * Set from the intent in initView. When false, the refund section and the refund-record button
     * stay hidden.
     */
    var whetherMaster:Boolean = false
    private val adapter: UserBalanceDetailAdapter by lazy {
        // RoomType.valueOf needs the ROOM_TYPE extra to match an enum constant name exactly, or it
        // throws. A missing extra falls back to PROPERTY.
        UserBalanceDetailAdapter(this, RoomType.valueOf(intent.getStringExtra(ROOM_TYPE)?: RoomType.PROPERTY.value))
    }

    private val vm: UserBalanceDetailVM by viewModels()

    companion object {

        const val ROOM_ID = "room_id"
        const val GATEWAY_COMMUNICATION_CODE = "gateway_communicationcode"
        const val DEVICE_CODE = "device_code"
        const val ROOM_TYPE = "room_type"
        const val IS_ONLINE = "is_online"
        const val DEVICE_ID = "device_id"
        const val CAN_REFUND = "can_refund"

        @JvmStatic
        fun open(context: Context, roomId: String, roomType: String, canRefund: Boolean? = null, isOnline:Boolean = false, gatewayCommunicationCode:String?, deviceId:String?, deviceCode: String?, productType: String?, whetherMaster:Boolean = false) {
            val intent = Intent(context, UserBalanceDetailActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ROOM_TYPE, roomType)
            intent.putExtra(CAN_REFUND, canRefund)
            intent.putExtra(IS_ONLINE, isOnline)
            intent.putExtra(GATEWAY_COMMUNICATION_CODE, gatewayCommunicationCode)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(DEVICE_CODE, deviceCode)
            intent.putExtra("product_type", productType)
            intent.putExtra("whetherMaster",whetherMaster)
            context.startActivity(intent)
        }
    }

    /**
     * Filter for the list. null means all entries and true means only refundable ones. Only the
     * filter dialog changes it, and every list request passes it along.
     */
    private var canRefund: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record_list)
        initView()
        startObserver()
        initData()
    }

    /**
     * isFirstEnterComplete comes from the base class. When it is false, resuming starts an
     * automatic pull-to-refresh, which calls refreshList through the listener set in initView.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstEnterComplete) {
            findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        }
    }


    private fun initView() {

        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.balance_details)
        findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.refund_application_record)
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            UserApplyRefundRecordActivity.open(this,intent.getStringExtra(ROOM_ID)?:"")
        }
        try {
            whetherMaster = intent.getBooleanExtra("whetherMaster",false)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The refund section and the record button appear only for a master user whose room type
        // is not "LANDLORD".
        if (intent.getStringExtra(ROOM_TYPE) == "LANDLORD"||!whetherMaster) {
            findViewById<ConstraintLayout>(R.id.cl_sqtf).visibility = View.GONE
            findViewById<TextView>(R.id.tv_right_bar).visibility = View.INVISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_sqtf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right_bar).visibility = View.VISIBLE
        }

        // Ignores repeated clicks within 1000 ms
        val applyTv = findViewById<TextView>(R.id.apply_tv)
        applyTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - applyTv.lastClickTime > 1000 || applyTv is Checkable) {
                    applyTv.lastClickTime = currentTimeMillis
                    // An offline device stops the action with a toast before any view model field
                    // is touched.
                    if (!intent.getBooleanExtra(IS_ONLINE,false)) {
                        val string = getString(R.string.device_offline)
                        toastUtils.show(string)
                        return@setOnClickListener
                    }
                    // The device and room details are copied into the view model first, so they
                    // are already set when subscribeMq and readEle run.
                    vm.deviceId = intent.getStringExtra(DEVICE_ID)
                    vm.gatewayCommunicationCode = intent.getStringExtra(
                            GATEWAY_COMMUNICATION_CODE
                        )
                    vm.deviceCode = intent.getStringExtra(DEVICE_CODE)
                    vm.productType = intent.getStringExtra("product_type")
                    vm.roomType = intent.getStringExtra(ROOM_TYPE)
                    vm.subscribeMq()
                    vm.readEle()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // A missing room type counts as LANDLORD here and hides the filter label. The request code
        // treats the same missing value as PROPERTY.
        if ((intent.getStringExtra(ROOM_TYPE) ?: RoomType.LANDLORD.value) == RoomType.LANDLORD.value) {

            findViewById<TextView>(R.id.address_tv).visibility = View.GONE

        } else {

            findViewById<TextView>(R.id.address_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.address_tv).text = getString(R.string.state)

        }
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.time_tv).visibility = View.VISIBLE

        // The month is stored as yyyyMM text and passed straight to every list request, so its
        // format must stay as it is.
        findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("yyyyMM").format(Date(System.currentTimeMillis()))

        findViewById<TextView>(R.id.address_tv).setOnClickListener {

            // The codes "null" and "true" match canRefund.toString(), which is how the current
            // filter is found again when the dialog opens.
            val list = arrayListOf(SelectVo("null", getString(R.string.all)),
                    SelectVo("true", getString(R.string.can_refund)) )
            val dialog = SelectDialog(this, R.string.no_data)
            // Preselects the entry whose code matches the current filter, falling back to the
            // first entry's name. For example, canRefund true gives "true" and selects the
            // refundable entry.
            dialog.coverDatas(convertSelectStatus(SelectVo(canRefund.toString(), list.find { it.code == canRefund.toString() }?.name?:list[0].name), list))
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                    override fun clicked(pos: Int, data: SelectVo) {
                        // Choosing "all" shows the generic state label instead of the entry name.
                        findViewById<TextView>(R.id.address_tv).text =
                            if (list[pos].name == getString(R.string.all)) getString(R.string.state) else list[pos].name
                        // Position 0 clears the filter and position 1 sets it to true. After that
                        // the list reloads for the month shown in time_tv.
                        when (pos) {
                            0 -> {
                                canRefund = null
                            }
                            1 -> {
                                canRefund = true
                            }
                        }
                        (findViewById<TextView>(R.id.time_tv).text as String).let {
                            vm.refreshList(it,
                                intent.getStringExtra(ROOM_ID) ?: "",
                                RoomType.valueOf(intent.getStringExtra(ROOM_TYPE)
                                    ?: RoomType.PROPERTY.value),
                                canRefund
                            )
                        }
                    }
                })
            dialog.setCancelable(true)
            dialog.show()
        }

        // Picking a month rewrites time_tv and reloads with the current filter, so the month and
        // the filter always travel together.
        val options = buildTimePicker(this, false, true) {
            findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("yyyyMM").format(it)
            (findViewById<TextView>(R.id.time_tv).text as String).let {
                vm.refreshList(it, intent.getStringExtra(ROOM_ID) ?: "", RoomType.valueOf(intent.getStringExtra(ROOM_TYPE)
                        ?: RoomType.PROPERTY.value),canRefund)
            }
        }

        findViewById<TextView>(R.id.time_tv).setOnClickListener {
            options.show()
        }

        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            (findViewById<TextView>(R.id.time_tv).text as String).let {
                vm.refreshList(it, intent.getStringExtra(ROOM_ID) ?: "", RoomType.valueOf(intent.getStringExtra(ROOM_TYPE)
                        ?: RoomType.PROPERTY.value),canRefund)
            }
        }

        // Load-more uses getList instead of refreshList, with the same month, room and filter
        // arguments.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            (findViewById<TextView>(R.id.time_tv).text as String).let {
                vm.getList(it, intent.getStringExtra(ROOM_ID) ?: "", RoomType.valueOf(intent.getStringExtra(ROOM_TYPE)
                        ?: RoomType.PROPERTY.value),canRefund)
            }
        }

        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.balanceDetailListener = object :  UserBalanceDetailAdapter.BalanceDetailListener{
            // Devices that are offline cannot start a refund.
            override fun refund(pos: Int) {
                if (!intent.getBooleanExtra(IS_ONLINE,false)) {
                    val string = getString(R.string.device_offline)
                    toastUtils.show(string)
                    return
                }
                // Reads the amount and transaction number at position pos from vm.list.value,
                // which must already hold the loaded list. The non-null assertion throws if
                // nothing has loaded yet.
                UserApplyRefundActivity.open(
                    this@UserBalanceDetailActivity,
                    (vm.list.value!! as UserBillDeviceTransactionHistoryListVo).list[pos].amount,
                    (vm.list.value!! as UserBillDeviceTransactionHistoryListVo).list[pos].transactionNumber,
                    intent.getStringExtra(ROOM_ID) ?: "",
                    intent.getStringExtra(DEVICE_ID),
                    intent.getStringExtra(GATEWAY_COMMUNICATION_CODE),
                    intent.getStringExtra(DEVICE_CODE),
                    intent.getStringExtra("product_type")
                )
            }

            // Opens the receipt screen for the given transaction number and second string.
            override fun receipt(pot: Int, tranNo: String, s: String) {
                UserReceiptActivity.open(this@UserBalanceDetailActivity, tranNo, s?:"")
            }

            override fun clicked(pos: Int) {

            }

        }
    }

    /**
     * Loads the first page for the month that initView placed in time_tv, using the starting null
     * filter.
     */
    private fun initData() {
        (findViewById<TextView>(R.id.time_tv).text as String).let {
            vm.refreshList(it, intent.getStringExtra(ROOM_ID) ?: "",
                RoomType.valueOf(intent.getStringExtra(ROOM_TYPE) ?: RoomType.PROPERTY.value), canRefund)
        }
    }

    private fun startObserver() {
        // The loading event shows or hides the blocking dialog.
        vm.loadingLiveData.observe(
            this,
            EventObserver {
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            }
        )

        // After an error, both refresh and load-more are finished so neither indicator keeps
        // spinning.
        vm.toastErrorLiveData.observe(
            this,
            EventObserver {
                handleException(it, this@UserBalanceDetailActivity, toastUtils)
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
        )

        vm.list.observe(this@UserBalanceDetailActivity) {
            // Turns off load-more when the list holds fewer than pageNum × 20 items. For example,
            // with pageNum 2 the limit is 40, so 35 items means no more data while 40 items still
            // allows another load.
            findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(it.list.size < (vm.pageNum.value!!) * 20)
            // Replaces the adapter's data with the whole list each time.
            adapter.setDatas(it.list)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // A refund query result opens a popup. Confirming an entry there sends it to
        // applyRefundNew.
        vm.queryCanRefundRes.observe(this@UserBalanceDetailActivity){
            val popup = XPopup.Builder(this@UserBalanceDetailActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(
                    ItemBalanceRefusePopup(this@UserBalanceDetailActivity, it) { userBillDeviceRefundListVo ->
                        vm.applyRefundNew(userBillDeviceRefundListVo) })
            popup.show()
        }
        // A successful refund application moves the user to the refund-record screen for this
        // room.
        vm.applyRefundNewRes.observe(this){
            UserApplyRefundRecordActivity.open(this,intent.getStringExtra(ROOM_ID)?:"")
        }

    }

    /**
     * Together with needSetStatusBarColor returning true, this tells the base class to use a white
     * status bar.
     */
    override fun getStatusBarColor() = R.color.white

    override fun needSetStatusBarColor() = true
}

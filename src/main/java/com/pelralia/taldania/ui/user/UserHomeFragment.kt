/*
 * Drives the home screen. When the account has rooms it shows the current room's meter status,
 * balances and shortcut entries; when it has none it shows a three-row form for binding a meter
 * number. onViewCreated wires the views and click listeners, attaches observers to the
 * activity-scoped UserMainVM and then asks it for the overview. Results come back through
 * LiveData: the room-list event chooses between the bind form and the room panel and requests the
 * room detail, and the detail observer fills the panel by room charge type, device payment type
 * and room payment type. Pull-to-refresh and onResume clear the loaded room and reload it, and the
 * role stored in Hawk under "user_detail" decides which entries appear and how some buttons
 * behave.
 */
package com.pelralia.taldania.ui.user

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.Role
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.judgeLandlordType
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UserToLandlordEvent
import com.pelralia.taldania.model.event.UserUnBindEvent
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.DeviceStatus
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.model.vo.user.UserBillOverviewRoomInfoVo
import com.pelralia.taldania.model.vo.user.UserBillTypeDetailVo
import com.pelralia.taldania.model.vo.user.UserBuyElecTypeDetailVo
import com.pelralia.taldania.model.vo.user.UserChargeTypeDetailVo
import com.pelralia.taldania.ui.landlord.LandlordMainActivity
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.google.android.material.internal.BaselineLayout
import com.lws.permissionx.PermissionX
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers

/**
 * Hilt injects this fragment. Most of its state lives in the view model it shares with the host
 * activity, so the click listeners and observers read the loaded overview from there rather than
 * from fields here.
 */
@AndroidEntryPoint
class UserHomeFragment : Hilt_UserHomeFragment() {
    /**
     * Scoped to the host activity through activityViewModels, so it outlives this fragment's view.
     * The observers in startObserver read overviewRoomLiveData, overviewLiveData and currentRoom
     * from it.
     */
    val vm: UserMainVM by activityViewModels()
    /**
     * Created on first use. initView installs it on the recycler, and both the scan result
     * callback and the form listener address its row 0.
     */
    private val adapter: FormAdapter by lazy(UserHomeFragmentAdapterProvider)
    private var overviewRefresh = true
    var dialogWy: IOSDialog? = null

    /**
     * Assigned in initView. It must be set before the first tap on form row 0, because the
     * camera-permission callback launches it.
     */
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout. Every view lookup happens from onViewCreated onwards, through
        // requireView().
        return inflater.inflate(R.layout.fragment_user_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first so the adapter, scanner and listeners exist. initData comes last so
        // the loads it starts report to observers that startObserver has already attached.
        initView()//初始化试图
        startObserver()//live data 监听
        initData()//接口请求页面初始数据

        // Both subscriptions use the key "UserHomeFragment", which onDestroy passes to
        // EventBus.unRegister. A role event with value true asks the view model to switch roles,
        // and the changeRoleLiveData observer then opens the landlord screen.
        EventBus.register("UserHomeFragment", Dispatchers.Main, UserToLandlordEvent::class.java) {
            if (it.value)
                vm.changeRole()
        }
        EventBus.register("UserHomeFragment", Dispatchers.Main, UserUnBindEvent::class.java) {
            overviewRefresh = true
        }

        requireView().findViewById<TextView>(R.id.tv_head).visibility = View.GONE
    }

    /**
     * Runs on every return to the screen, so the loaded figures and the role-based entries are
     * refreshed each time the user comes back.
     */
    override fun onResume() {
        super.onResume()
        // A refresh runs only when the layout allows it and a room is already loaded. autoRefresh
        // calls the listener set in initView, which clears the overview and reloads it.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isEnabled && vm.overviewRoomLiveData.value != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!.autoRefresh()
        }
        // The stored user detail must exist, because user!! throws otherwise. Landlords lose the
        // notice and configure entries and every other role gets them back. Since the role is
        // re-read here, a change stored in Hawk shows up without recreating the view.
        val user = Hawk.get<UserDetailPo?>("user_detail")
        if (judgeLandlordType(user!!) == Role.LANDLORD) {
            requireView().findViewById<TextView>(R.id.notice_tv).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.configure_tv).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.notice_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.configure_tv).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both EventBus subscriptions made in onViewCreated under the same key.
        EventBus.unRegister("UserHomeFragment")
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee, R.dimen.dp_0_5, false
            )
        )
        // A null result, or a result without a code, does nothing. Otherwise the code is written
        // into row 0, which initFormData builds as a FormKeyInputIconVo. That row is redrawn and
        // the meter detail for the code is requested, the same call editFinish makes for typed
        // input.
        scanLauncher =
            registerForActivityResult(ScanResultContract()) {
                it?.code?.let {
                    // The cast holds only while the adapter's rows come from initFormData. Any
                    // other first row would make this throw.
                    vm.formLiveData.value!![0].run {
                        (this as FormKeyInputIconVo).value = it
                    }
                    adapter.notifyItemChanged(0)
                    vm.getElecDetail(it)
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Touches on the content are blocked while a refresh runs. During that time the listener
        // below has set the overview to null, and the entries read the loaded room from the view
        // model.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setDisableContentWhenRefresh(true)
        // When no room is loaded, the spinner is stopped at once, because no room-detail result
        // may come to stop it. In every case the overview is then cleared and the room list is
        // reloaded.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener { view ->
            if (vm.overviewRoomLiveData.value == null) {
                overviewRefresh = true
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            // The detail observer skips null, so the old figures stay on screen until the new
            // detail arrives and calls finishRefresh. A failure stops the spinner through
            // toastErrorLiveData instead.
            vm.overviewRoomLiveData.value = null
            vm.getOverviewData()
        }
        // Each entry opens its screen through the click listeners of this package, which ignore
        // clicks within 1000 ms of the last one and read the loaded room from the view model.
        fun click(id: Int, listener: (View) -> View.OnClickListener) =
            requireView().findViewById<View>(id).let { it.setOnClickListener(listener(it)) }
        // detail_tv and configure_tv open the same room-detail entry. configure_tv is hidden for
        // landlords in onResume.
        click(R.id.detail_tv) { RoomDetailClickListener(it, 1000, this) }
        click(R.id.configure_tv) { RoomDetailClickListener(it, 1000, this) }
        // Landlords add a meter through the landlord wizard; tenants bind a meter number.
        if (judgeLandlordType(Hawk.get<UserDetailPo>("user_detail")) == Role.LANDLORD) {
            click(R.id.bind_tv) { LandlordAddDeviceClickListener(it, 1000, this) }
        } else {
            click(R.id.bind_tv) { BindMeterClickListener(it, 1000, this) }
        }
        click(R.id.pay_tv) { RechargeBuyOrPayClickListener(it, 1000, this) }
        // The label is the property-fee text for every role. The action depends on the role read
        // once here, so the chosen listener lasts for this view's lifetime even though onResume
        // reads the role again.
        requireView().findViewById<TextView>(R.id.recharge_tv).text = getString(R.string.pay_the_property_fee)

        //房屋房屋下费用充值
        if (judgeLandlordType(Hawk.get<UserDetailPo>("user_detail")) != Role.LANDLORD) {
            click(R.id.recharge_tv) { PropertyPayClickListener(it, 1000, this) }
        } else {
            // Landlords get only a toast saying that property-fee payment isn't supported for them
            // yet.
            requireView().findViewById<TextView>(R.id.recharge_tv).singleClick {
                toastUtils.show("暂时不支持房主缴物业费")
            }
        }
        //账单跳转
        click(R.id.bill_cl) { ElectricityBillClickListener(it, 1000, this) }
        //物业费账单跳转
        click(R.id.property_cl) { PropertyFeeBillClickListener(it, 1000, this) }
        //用电分析
        click(R.id.energy_cl) { ElectricityAnalysisClickListener(it, 1000, this) }
        //充值记录
        click(R.id.recharge_record_cl) { BalanceDetailClickListener(it, 1000, this) }
        //购电记录
        click(R.id.buy_record_cl) { ElectricityPurchaseRecordClickListener(it, 1000, this) }
        // Switching rooms reloads the overview and then offers the room list.
        click(R.id.address_touch_tv) { SwitchRoomClickListener(it, 1000, this) }

        // Only row 0, the meter number, reacts to form events. Rows 1 and 2 have no action here.
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                if (position == 0) {
                    // The scanner starts only if every requested permission, here just the camera,
                    // is granted. A denial ends silently after the rationale.
                    PermissionX.with(requireActivity())
                        .permissions(Manifest.permission.CAMERA)
                        .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                        .request { result ->
                            if (result.isAllGranted) {
                                scanLauncher.launch(ScanInputBean(null, null, true))
                            }
                        }
                }
            }

            override fun editFinish(position: Int, char: String) {
                if (position == 0) {
                    // Whatever text the row holds when editing ends, empty included, is passed
                    // straight to the meter lookup.
                    vm.getElecDetail(char)
                }
            }
        })
    }

    /**
     * Every observer uses the activity as lifecycle owner, so it stays attached for as long as the
     * activity lives rather than for this fragment's view. Each callback reaches its views through
     * requireView().
     */
    private fun startObserver() {
        // The unit-price value itself isn't read; its arrival is the signal to open a meter
        // screen. When unitPriceJumpType is "buy", the buy screen opens with the remaining
        // electricity; otherwise the balance screen opens with the money balance and the online
        // flag. The second argument is 0 for landlord rooms and 1 for any other room type. Both
        // paths dereference overviewRoomLiveData with !!, so a unit price must arrive only while a
        // room is loaded, not during a refresh that has cleared it.
        vm.unitPrice.observe(requireActivity()) {
            if (vm.unitPriceJumpType == "buy") {
                UserEleMeterBuyActivity.open(
                    requireContext(),
                    vm.overviewRoomLiveData.value!!.buyElecTypeDetail.electricBalance,
                    if (vm.overviewRoomLiveData.value!!.roomType == RoomType.LANDLORD) 0 else 1,
                    vm.overviewRoomLiveData.value!!.deviceId,
                    vm.overviewRoomLiveData.value!!.roomId,
                    vm.overviewRoomLiveData.value!!.propertyCompanyId,
                    vm.overviewRoomLiveData.value?.gatewayCommunicationCode,
                    vm.overviewRoomLiveData.value?.communicationCode,
                    vm.overviewRoomLiveData.value?.productType,
                )
            } else {
                UserEleMeterBalanceActivity.open(
                    requireContext(),
                    vm.overviewRoomLiveData.value!!.chargeTypeDetail.balance,
                    if (vm.overviewRoomLiveData.value!!.roomType == RoomType.LANDLORD) 0 else 1,
                    vm.overviewRoomLiveData.value!!.deviceId,
                    vm.overviewRoomLiveData.value!!.roomId,
                    vm.overviewRoomLiveData.value!!.propertyCompanyId,
                    vm.overviewRoomLiveData.value?.online ?: false,
                    vm.overviewRoomLiveData.value?.gatewayCommunicationCode,
                    vm.overviewRoomLiveData.value?.communicationCode,
                    vm.overviewRoomLiveData.value?.productType,
                )
            }
        }
        // A true event shows the base class's loading dialog and a false event dismisses it.
        vm.loadingLiveData.observe(requireActivity(), EventObserver { show ->
            if (show) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // Every reported failure goes through handleException and also stops the pull-to-refresh
        // spinner, which would otherwise wait for a room detail that won't come.
        vm.toastErrorLiveData.observe(requireActivity(), EventObserver {
            handleException(it, requireActivity(), toastUtils)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!!!.finishRefresh()
        })
        // The list reaches the adapter unchanged. Rows are addressed by position, so row 0 must
        // stay the meter-number input.
        vm.formLiveData.observe(requireActivity()) {
            adapter.datas = it
        }
        // A null value is skipped. The refresh listener and a failed bind both set the overview to
        // null before reloading, and the panel keeps its previous content until the next detail
        // arrives.
        vm.overviewRoomLiveData.observe(requireActivity()) {
            if (it == null) {
                return@observe
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!.finishRefresh()
            // The three detail objects are replaced by formatted copies on the very object the
            // LiveData holds, so later readers such as the unit-price observer get formatted
            // strings. Formatting an already formatted object keeps every number but turns "-"
            // into "0.00".
            it.chargeTypeDetail = formatUserChargeTypeDetailVo(it.chargeTypeDetail)
            it.billTypeDetail = formatUserBillTypeDetailVo(it.billTypeDetail)
            it.buyElecTypeDetail = formatUserBuyElecTypeDetailVo(it.buyElecTypeDetail)
            // Rooms with charge type NONE hide every meter field, the divider, both pay buttons
            // and user_main, and show only the no_meter label.
            if (it.roomChargeType == RoomChargeType.NONE) {
                requireView().findViewById<TextView>(R.id.community_code_tv).visibility = View.GONE//通信地址
                requireView().findViewById<TextView>(R.id.electricity_meter_state).visibility = View.GONE//通信状态
                requireView().findViewById<TextView>(R.id.balance_txt).visibility = View.GONE//第一项内容
                requireView().findViewById<TextView>(R.id.balance_tv).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.detail_tv).visibility = View.GONE//跳房详情
                requireView().findViewById<TextView>(R.id.one_tv).visibility = View.GONE//第一项金额
                requireView().findViewById<TextView>(R.id.one_txt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.two_tv).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.two_txt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.three_tv).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.three_txt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.state_txt).visibility = View.GONE//属性标签
                requireView().findViewById<TextView>(R.id.state_tv).visibility = View.GONE//属性内容
                requireView().findViewById<TextView>(R.id.alarm_content_txt).visibility = View.GONE//报警标签文字
                requireView().findViewById<TextView>(R.id.alarm_content_tv).visibility = View.GONE//报警标签内容
                requireView().findViewById<BaselineLayout>(R.id.line).visibility = View.GONE//分割线
                requireView().findViewById<TextView>(R.id.recharge_tv).visibility = View.GONE//缴费按钮
                requireView().findViewById<TextView>(R.id.pay_tv).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.no_meter).visibility = View.VISIBLE//非抄表房间提示标签
                requireView().findViewById<View>(R.id.user_main).visibility = View.GONE
            } else {
                // The other charge types show the shared fields again. The alarm row still starts
                // hidden, and recharge_tv isn't touched here, so only the room-type branch below
                // can show it again after a NONE room hid it.
                requireView().findViewById<TextView>(R.id.community_code_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.electricity_meter_state).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.balance_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.balance_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.detail_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.one_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.one_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.two_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.two_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.three_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.three_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.state_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.state_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.alarm_content_txt).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.alarm_content_tv).visibility = View.GONE
                requireView().findViewById<BaselineLayout>(R.id.line).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.pay_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.no_meter).visibility = View.GONE
                requireView().findViewById<View>(R.id.user_main).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.electricity_meter_state).text = it!!.deviceStatusName
                requireView().findViewById<TextView>(R.id.community_code_tv).text =
                    getString(R.string.communication_address) + ":" + it!!.communicationCode
                // break_mater shows a red dot, normal a green one, credit and overload alarms an
                // orange one, and offline a gray one. Any other status keeps the previously set
                // icon.
                when (it!!.deviceStatus) {
                    DeviceStatus.break_mater -> requireView().findViewById<TextView>(R.id.electricity_meter_state)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.oval_red_21b, null),
                            null, null, null
                        )
                    DeviceStatus.normal -> requireView().findViewById<TextView>(R.id.electricity_meter_state)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.oval_green, null),
                            null, null, null
                        )
                    DeviceStatus.credit_alarm -> requireView().findViewById<TextView>(R.id.electricity_meter_state)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.oval_orange, null),
                            null, null, null
                        )
                    DeviceStatus.overload_alarm -> requireView().findViewById<TextView>(R.id.electricity_meter_state)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.oval_orange, null),
                            null, null, null
                        )
                    DeviceStatus.offline -> requireView().findViewById<TextView>(R.id.electricity_meter_state)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.oval_gray, null),
                            null, null, null
                        )
                    else -> {}
                }
                // Both room types hide the property block. Landlord rooms also hide the recharge
                // button. Property rooms show the recharge button again.
                when (it!!.roomType) {
                    RoomType.PROPERTY -> {
                        requireView().findViewById<ConstraintLayout>(R.id.property_cl).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.recharge_tv).visibility = View.VISIBLE
                    }
                    RoomType.LANDLORD -> {
                        requireView().findViewById<ConstraintLayout>(R.id.property_cl).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.recharge_tv).visibility = View.GONE
                    }
                    else -> {}
                }
                // The alarm row appears only when deviceAlarm has text. Null and empty both hide
                // it.
                if (it!!.deviceAlarm.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.alarm_content_txt).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.alarm_content_tv).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.alarm_content_txt).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.alarm_content_tv).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.alarm_content_tv).text = it!!.deviceAlarm

                }
                // The state line joins three parts with "、": the gate part, then online or
                // offline, then overdue or no_guaranteed. For example, breakGate false, online
                // true and overdue false give the switchon, online and no_guaranteed strings in
                // that order.
                var state = ""//" 脱扣" + "、 在线" + "、 无保证金"
                state = state + if (it!!.breakGate) {
                    getString(R.string.switchoff)
                } else {
                    getString(R.string.switchon)
                }
                state = state + if (it!!.online) {
                    "、" + getString(R.string.online)
                } else {
                    "、" + getString(R.string.offline)
                }
                state = state + if (it!!.overdue) {
                    "、" + getString(R.string.overdue)
                } else {
                    "、" + getString(R.string.no_guaranteed)
                }
                requireView().findViewById<TextView>(R.id.state_tv).text = state
                //设备付费类型
                when (it!!.devicePaymentType) {
                    // Post-paid meters show the bill entry and hide both the buy-record entry and
                    // the transformer row. What the figures mean then depends on the room's own
                    // payment type.
                    PaidType.POST_PAID -> {
                        requireView().findViewById<TextView>(R.id.transformer_txt).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.transformer_content_tv).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.bill_cl).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.buy_record_cl).visibility = View.GONE

                        // Any room payment type other than the two below leaves the texts and
                        // entries set for the previously shown room.
                        when (it!!.roomPaymentType) {
                            // Post-paid rooms show the unpaid fee, this month's use and the count
                            // of unpaid bills from billTypeDetail. They hide row two and keep only
                            // the bill entry.
                            PaidType.POST_PAID -> {
                                requireView().findViewById<TextView>(R.id.balance_txt).text =
                                    getString(R.string.unpaid_electricity_bill)
                                requireView().findViewById<TextView>(R.id.balance_tv).text =
                                    it!!.billTypeDetail!!.fee
                                requireView().findViewById<ConstraintLayout>(R.id.bill_cl).visibility = View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.recharge_record_cl).visibility =
                                    View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.buy_record_cl).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.two_txt).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.two_tv).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.pay_tv).text = getString(R.string.pay1)
                                requireView().findViewById<TextView>(R.id.one_txt).text =
                                    getString(R.string.real_time_power)
                                requireView().findViewById<TextView>(R.id.one_tv).text =
                                    it!!.billTypeDetail!!.thisMonthElectricUsed
                                requireView().findViewById<TextView>(R.id.three_txt).text =
                                    getString(R.string.number_of_outstanding_bills)
                                requireView().findViewById<TextView>(R.id.three_tv).text =
                                    it!!.billTypeDetail!!.unpaidBillCount
                            }
                            // Prepaid rooms on a post-paid meter show the money balance, total
                            // use, last recharge and last month's fee from chargeTypeDetail. The
                            // recharge-record entry replaces the bill entry.
                            PaidType.PREPAID -> {
                                requireView().findViewById<TextView>(R.id.balance_txt).text =
                                    getString(R.string.meter_balance)
                                requireView().findViewById<TextView>(R.id.balance_tv).text =
                                    it!!.chargeTypeDetail!!.balance
                                requireView().findViewById<ConstraintLayout>(R.id.bill_cl).visibility = View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.recharge_record_cl).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.buy_record_cl).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.two_txt).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.two_tv).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.pay_tv).text = getString(R.string.recharge1)
                                requireView().findViewById<TextView>(R.id.one_txt).text =
                                    getString(R.string.total_electricity_consumption)
                                requireView().findViewById<TextView>(R.id.one_tv).text =
                                    it!!.chargeTypeDetail!!.totalElectric
                                requireView().findViewById<TextView>(R.id.two_txt).text =
                                    getString(R.string.last_recharge)
                                requireView().findViewById<TextView>(R.id.two_tv).text =
                                    it!!.chargeTypeDetail!!.charge
                                requireView().findViewById<TextView>(R.id.three_txt).text =
                                    getString(R.string.last_month_cost)
                                requireView().findViewById<TextView>(R.id.three_tv).text =
                                    it!!.chargeTypeDetail!!.lastMonthElectricFee
                            }
                            else -> {
                            }
                        }
                    }

                    // Prepaid meters show remaining electricity and purchase figures from
                    // buyElecTypeDetail, put the buy label on pay_tv and keep only the buy-record
                    // entry, whatever the room payment type.
                    PaidType.PREPAID -> {

                        // The transformer row is hidden when the rate is null or exactly 1f. Any
                        // other rate is printed with Float.toString; for example, 40f shows
                        // "40.0".
                        if (it!!.transformerRate == null || it!!.transformerRate == 1f) {
                            requireView().findViewById<TextView>(R.id.transformer_txt).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.transformer_content_tv).visibility = View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.transformer_txt).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.transformer_content_tv).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.transformer_content_tv).text =
                                it.transformerRate.toString()
                        }
                        requireView().findViewById<TextView>(R.id.balance_txt).text =
                            getString(R.string.rest_elec_amount)
                        requireView().findViewById<TextView>(R.id.balance_tv).text =
                            it.buyElecTypeDetail.electricBalance
                        requireView().findViewById<TextView>(R.id.pay_tv).text = getString(R.string.buy)
                        requireView().findViewById<ConstraintLayout>(R.id.bill_cl).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.recharge_record_cl).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.buy_record_cl).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.two_txt).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.two_tv).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.one_txt).text =
                            getString(R.string.total_electricity_consumption)
                        requireView().findViewById<TextView>(R.id.one_tv).text =
                            it!!.buyElecTypeDetail!!.totalElectric
                        requireView().findViewById<TextView>(R.id.two_txt).text =
                            getString(R.string.last_power_purchase)
                        requireView().findViewById<TextView>(R.id.two_tv).text = it!!.buyElecTypeDetail!!.buy
                        requireView().findViewById<TextView>(R.id.three_txt).text =
                            getString(R.string.total_purchased_electricity)
                        requireView().findViewById<TextView>(R.id.three_tv).text =
                            it!!.buyElecTypeDetail!!.totalBuy
                    }
                    else -> {}
                }
            }
        }
        // On success the overview is reloaded, which brings the room list and then the new room's
        // detail. On failure a fresh empty form replaces the scanned or typed number, the loaded
        // room is cleared and the overview is reloaded.
        vm.bindElecLiveData.observe(requireActivity(), EventObserver { success ->
            if (success) {
                vm.getOverviewData()
            } else {
                initFormData()
                vm.overviewRoomLiveData.value = null
                vm.getOverviewData()
                overviewRefresh = false
            }
        })
        // A true event offers the room picker, and a false event lays out the screen from the
        // loaded room list. Both paths read overviewLiveData with !!, so it must be loaded before
        // the event is sent.
        vm.showDialogEventLiveData.observe(requireActivity(), EventObserver { success ->
            if (success) {//展示“我的房屋”下的选项
                // With zero or one room there is nothing to choose, so no dialog opens.
                if (vm.overviewLiveData.value!!.roomInfoList.size == 0 || vm.overviewLiveData.value!!.roomInfoList.size == 1) {
                    return@EventObserver
                }
                val dialog = SelectDialog(requireContext(), R.string.no_data)
                dialog.setTitle(getString(R.string.address))
                val addressList: ArrayList<UserBillOverviewRoomInfoVo> = vm.overviewLiveData.value!!.roomInfoList
                if (vm.overviewLiveData.value!!.roomInfoList.size == 1) {
                    requireView().findViewById<TextView>(R.id.address_tv).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.address_tv).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, resources.getDrawable(R.mipmap.icon_arrow_down_b, null), null
                    )
                }
                // The current room is found by comparing each room's address with the text in
                // address_tv. findLast takes the last match when addresses repeat, and with no
                // match the preselected entry is built from nulls.
                val currentAddress = vm.overviewLiveData.value!!.roomInfoList.findLast {
                    it.address == requireView().findViewById<TextView>(R.id.address_tv).text.toString()
                }
                val currentSelect = SelectVo(currentAddress?.id, currentAddress?.address)
                dialog.coverDatas(convertSelectStatus(currentSelect, ArrayList(addressList.map {
                    SelectVo(it.id, it.address)
                })))
                // Picking a room makes it current and loads its details.
                dialog.setListener(RoomSelectListener(this, dialog))
                dialog.show()
            } else {
                // A non-empty list hides the bind form and shows the room panel with refresh
                // enabled. The down arrow appears only when there is more than one room. The
                // current room's address is shown and its detail is requested.
                if (vm.overviewLiveData.value!!.roomInfoList.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
                    requireView().findViewById<View>(R.id.layout_main_electric).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.user_main).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!!!.setEnableRefresh(true)

                    if (vm.overviewLiveData.value!!.roomInfoList.size == 1) {
                        requireView().findViewById<TextView>(R.id.address_tv).setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null
                        )
                    } else {
                        requireView().findViewById<TextView>(R.id.address_tv).setCompoundDrawablesWithIntrinsicBounds(
                            null, null, resources.getDrawable(R.mipmap.icon_arrow_down_b, null), null
                        )
                    }
                    requireView().findViewById<TextView>(R.id.address_tv).text = vm.currentRoom?.address
                    // A missing id or room type on currentRoom is sent as an empty string rather
                    // than skipping the request.
                    vm.getOverviewRoomDetail(vm.currentRoom?.id?:"",vm.currentRoom?.roomType?:"")
                } else {
                    // An empty list rebuilds the bind form and shows it in place of the room
                    // panel. The spinner is stopped here because no detail request follows.
                    initFormData()
                    requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_main_electric).visibility = View.GONE
                    requireView().findViewById<View>(R.id.user_main).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!!!.setEnableRefresh(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!!!.finishRefresh()
                }
            }
        })
        // After a successful role change the landlord main screen opens and the host activity
        // finishes, so going back doesn't return to this screen.
        vm.changeRoleLiveData.observe(requireActivity(), EventObserver {
            if (it) {
                LandlordMainActivity.open(requireActivity())
                requireActivity()!!.finish()
            }
        })
    }

    /**
     * Maps a room type to its name. PROPERTY gives "PROPERTY"; LANDLORD and every other value give
     * "LANDLORD".
     */
    fun getRoomType(it: RoomType): String {
        return if (it == RoomType.LANDLORD) {
            "LANDLORD"
        } else {
            if (it == RoomType.PROPERTY) {
                "PROPERTY"
            } else {
                "LANDLORD"
            }
        }
    }

    /*
  *每次进入页面默认查询我的房屋概况
  * */
    private fun initData() {
        // A fresh empty bind form comes first, then the overview request whose room-list event
        // decides whether that form or the room panel is shown.
        initFormData()
        vm.getOverviewData()
        overviewRefresh = false
    }

    /**
     * Builds a new list on each call, so calling it discards any scanned or typed meter number.
     * Row 0 is the meter-number input with the scan icon, capped at 12 characters. Rows 1 and 2
     * are the belong_to_village and resident rows with the auto_input hint. The scan callback and
     * the form listener both rely on this order.
     */
    private fun initFormData() {
        val list: ArrayList<BaseFormVo> = ArrayList()
        list.add(
            FormKeyInputIconVo(
                getString(R.string.electricity_number),
                null,
                hint = getString(R.string.please_scan_or_input),
                maxSize = 12
            )
        )
        list.add(FormKeyInputVo(getString(R.string.belong_to_village), null, getString(R.string.auto_input)))
        list.add(FormKeyInputVo(getString(R.string.resident), null, getString(R.string.auto_input)))
        vm.setFormData(list)
    }

    /**
     * Each money or energy field follows one rule: null stays "-", "-" becomes "0.00", and any
     * other string is parsed as a BigDecimal and printed with the pattern "0.00#". That gives two
     * or three decimals with no grouping, rounded half-even: "5" gives "5.00", "12.3456" gives
     * "12.346" and "12345.6" gives "12345.60". A string that isn't a number throws
     * NumberFormatException. The decimal separator follows the default locale.
     */
    fun formatUserBillTypeDetailVo(vo: UserBillTypeDetailVo): UserBillTypeDetailVo {
        return UserBillTypeDetailVo(
            fee = if (vo.fee == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.fee == "-") "0.00" else vo.fee))
            },
            thisMonthElectricUsed = if (vo.thisMonthElectricUsed == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.thisMonthElectricUsed == "-") "0.00" else vo.thisMonthElectricUsed
                    )
                )
            },
            unpaidBillCount = DecimalFormat("#").format(
                BigDecimal(
                    if (vo.unpaidBillCount == null) {
                        "0"
                    } else {
                        // The unpaid bill count turns null and "-" into "0" and prints the pattern
                        // "#", a whole number without decimals, rounded half-even: "3" gives "3",
                        // "2.5" gives "2" and "3.5" gives "4".
                        if (vo.unpaidBillCount == "-") "0" else vo.unpaidBillCount
                    }
                )
            ) ?: "0",
            thisMonthElectricFee = if (vo.thisMonthElectricFee == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.thisMonthElectricFee == "-") "0.00" else vo.thisMonthElectricFee
                    )
                )
            }
        )
    }

    /**
     * Applies the same null, "-" and "0.00#" rule to all nine fields, including the alarm, credit,
     * overload and today's-use values that this screen doesn't display.
     */
    fun formatUserBuyElecTypeDetailVo(vo: UserBuyElecTypeDetailVo): UserBuyElecTypeDetailVo {
        return UserBuyElecTypeDetailVo(
            electricBalance = if (vo.electricBalance == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.electricBalance == "-") "0.00" else vo.electricBalance))
            },
            totalElectric = if (vo.totalElectric == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.totalElectric == "-") "0.00" else vo.totalElectric
                    )
                )
            },
            buy = if (vo.buy == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.buy == "-") "0.00" else vo.buy))
            },
            totalBuy = if (vo.totalBuy == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.totalBuy == "-") "0.00" else vo.totalBuy))
            },
            alarm1 = if (vo.alarm1 == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.alarm1 == "-") "0.00" else vo.alarm1))
            },
            alarm2 = if (vo.alarm2 == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.alarm2 == "-") "0.00" else vo.alarm2))
            },
            credit = if (vo.credit == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.credit == "-") "0.00" else vo.credit))
            },
            overload = if (vo.overload == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.overload == "-") "0.00" else vo.overload))
            },
            todayElectricUsed = if (vo.todayElectricUsed == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.todayElectricUsed == "-") "0.00" else vo.todayElectricUsed))
            }
        )
    }

    /**
     * Applies the same null, "-" and "0.00#" rule to all seven fields. This screen displays
     * totalElectric, balance, charge and lastMonthElectricFee, and passes balance on to the
     * balance screen.
     */
    fun formatUserChargeTypeDetailVo(vo: UserChargeTypeDetailVo): UserChargeTypeDetailVo {
        return UserChargeTypeDetailVo(
            totalElectric = if (vo.totalElectric == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.totalElectric == "-") "0.00" else vo.totalElectric
                    )
                )
            },
            balance = if (vo.balance == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.balance == "-") "0.00" else vo.balance))
            },
            charge = if (vo.charge == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(BigDecimal(if (vo.charge == "-") "0.00" else vo.charge))
            },
            lastMonthElectricFee = if (vo.lastMonthElectricFee == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.lastMonthElectricFee == "-") "0.00" else vo.lastMonthElectricFee
                    )
                )
            },
            lastMonthElectricUsed = if (vo.lastMonthElectricUsed == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.lastMonthElectricUsed == "-") "0.00" else vo.lastMonthElectricUsed
                    )
                )
            },
            alarmThreshold = if (vo.alarmThreshold == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.alarmThreshold == "-") "0.00" else vo.alarmThreshold
                    )
                )
            },
            todayElectricUsed = if (vo.todayElectricUsed == null) {
                "-"
            } else {
                DecimalFormat("0.00#").format(
                    BigDecimal(
                        if (vo.todayElectricUsed == "-") "0.00" else vo.todayElectricUsed
                    )
                )
            }
        )
    }
}

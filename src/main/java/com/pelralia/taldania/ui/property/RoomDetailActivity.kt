/*
 * Shows one room's detail: its name, householder, meter state, balance or remaining electricity,
 * and a tabbed pager of room fragments, with an overflow menu and a recharge button. Intent extras
 * first seed three view models and the header; the pager adapter is created only after vm.type and
 * vm.roomId are set. Loading starts in onFirstEnterAnimationComplete and repeats in onRestart.
 * Each result arrives through vm.detailVoListData and redraws the header. Menu, recharge and
 * delete actions report back through one-shot events, most of which end in another getRoomDetail
 * call so the header stays current.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.RoomDetailFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.isPostPayMode
import com.pelralia.taldania.app.parseChargeMode
import com.pelralia.taldania.app.parseChargeRecordMode
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.PostPayParams
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.ui.property.vm.BindVM
import com.pelralia.taldania.ui.property.vm.RoomDetailVM
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.PopDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_property_room_detail.*

@AndroidEntryPoint
class RoomDetailActivity : Hilt_RoomDetailActivity() {

    // Lazy, so it is built on first use at vp_roomdetail.adapter, after onCreate has copied type
    // and roomId into vm. Touching it earlier would pass the view model's default values to the
    // fragments.
    private val adapter: RoomDetailFragmentAdapter by lazy { RoomDetailFragmentAdapter(supportFragmentManager, this, vm.type, vm.roomId) }
    // Holds the loaded room detail and device detail that the menu, the recharge button and the
    // header observer all read at the moment they run.
    internal val vm: RoomDetailVM by viewModels()
    // Only receives deviceId here. A blank id hides the recharge button until the first detail
    // result sets its visibility again.
    private val eleVm: ElectricityMeterDetailVM by viewModels()
    // Drives bind and unbind. Its roomId is refreshed from every detail result, and its unbind
    // event triggers a reload.
    internal val bindVM: BindVM by viewModels()
    var dialogWy: IOSDialog?=null
    var shareMoney1 =  false //是否是分摊模式

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_room_detail)
        vm.type = intent.getIntExtra("type", 1)
        // Both view models get the same type, defaulting to 1 when the extra is absent.
        bindVM.type = intent.getIntExtra("type", 1)
        vm.roomId = intent.getStringExtra("id")
        eleVm.deviceId =  intent.getStringExtra("deviceId")
        vm.communityId = intent.getStringExtra("communityId")
        // INVISIBLE keeps the button's layout space. The detail observer later sets GONE or
        // VISIBLE from the payment types, whatever the device id.
        if (eleVm.deviceId.isNullOrBlank()){
            tv_recharge.visibility = View.INVISIBLE
        }
        // Extras give placeholder header values so the screen is not empty before the first load;
        // the detail observer overwrites room name, status and householder.
        intent.getStringExtra(ROOMNAME)?.let {
            tv_roomnum.text = it
        }
        val userName = intent.getStringExtra(USERNAME)
        tv_household.text = if (userName.isNullOrBlank()) getString(R.string.unbind1) else userName

        intent.getStringExtra(ELEMETERNSTATUS)?.let {
            tv_status.text = it
        }
        iv_back_bar.setOnClickListener { finish() }
        tv_title_bar.text = getString(R.string.room_detail)
        tv_right_bar.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.mipmap.navi_icon_more_b),null,null,null)
        // The menu is rebuilt on every tap from the latest LiveData values, so it always matches
        // the most recent load. With no detail loaded yet it offers only historical residents,
        // plus delete room for a landlord.
        tv_right_bar.setOnClickListener {
            val dialog = PopDialog(this)
            val list:ArrayList<String> = if (vm.detailVoListData.value == null) {
                ArrayList<String>().apply {
                    add(getString(R.string.historical_residents))
                    if(vm.isLandlord()){
                        add(getString(R.string.delete_room))
                    }
                }
            } else {
                // No householder gives bind_household and power_protection_solution. A bound room
                // gives modify_household_info, guaranteed_power_plan and unbind_household instead.
                // Both lists then add the same switch items.
                var listBind =  if (vm.detailVoListData.value?.householder == null){
                    ArrayList<String>().apply {
                        add(getString(R.string.bind_household))
                        add(getString(R.string.electricity_plan))
                        // The protection item appears unless the device is prepaid or both device
                        // and room are post-paid. Example: device post-paid, room prepaid shows
                        // it; device post-paid, room post-paid hides it; a null device type shows
                        // it.
                        if (!(vm.detailVoListData.value?.devicePaymentType == PaidType.POST_PAID.value && vm.detailVoListData.value?.roomPaymentType == PaidType.POST_PAID.value) &&  vm.detailVoListData.value?.devicePaymentType != PaidType.PREPAID.value){
                            add(getString(R.string.power_protection_solution))
                        }
                        add(getString(R.string.historical_residents))
                        // A prepaid meter always gets a forced switch item plus be_normal.
                        // Otherwise switch items appear only when supportBreakGate is true: forced
                        // items plus be_normal for a post-paid device on a prepaid room, and a
                        // plain switch item for any other mix.
                        if (vm.roomDeviceDetailLiveData.value?.electricMeterPrepaid == true){
                            // A meterState of exactly "break_gate" offers the switch-on label; any
                            // other value, null included, offers switch-off.
                            add(if (vm.roomDeviceDetailLiveData.value?.meterState == "break_gate") getString(R.string.force_switchon) else getString(R.string.force_switchoff))
                            add(getString(R.string.be_normal))
                        }else{
                            if (vm.roomDeviceDetailLiveData.value?.supportBreakGate == true){
                                if (vm.detailVoListData.value?.devicePaymentType == PaidType.POST_PAID.value && vm.detailVoListData.value?.roomPaymentType == PaidType.PREPAID.value){
                                    add(if (vm.roomDeviceDetailLiveData.value?.meterState == "break_gate") getString(R.string.force_switchon) else getString(R.string.force_switchoff))
                                    add(getString(R.string.be_normal))
                                }else{
                                    add(if (vm.roomDeviceDetailLiveData.value?.meterState  == "break_gate") getString(R.string.switchon) else getString(R.string.switchoff))
                                }
                            }
                        }

                        // Delete room is listed only when vm.isLandlord() is true, and it is
                        // always the last item.
                        if(vm.isLandlord()){
                            add(getString(R.string.delete_room))
                        }
                    }
                } else {
                    ArrayList<String>().apply {
                        add(getString(R.string.modify_household_info))
                        add(getString(R.string.electricity_plan))
                        if (!(vm.detailVoListData.value?.devicePaymentType == PaidType.POST_PAID.value && vm.detailVoListData.value?.roomPaymentType == PaidType.POST_PAID.value) &&  vm.detailVoListData.value?.devicePaymentType != PaidType.PREPAID.value){
                            add(getString(R.string.guaranteed_power_plan))
                        }
                        add(getString(R.string.unbind_household))
                        add(getString(R.string.historical_residents))

                        if (vm.roomDeviceDetailLiveData.value?.electricMeterPrepaid == true){
                            add(if (vm.roomDeviceDetailLiveData.value?.meterState == "break_gate") getString(R.string.force_switchon) else getString(R.string.force_switchoff))
                            add(getString(R.string.be_normal))
                        }else{
                            if (vm.roomDeviceDetailLiveData.value?.supportBreakGate == true){
                                if (vm.detailVoListData.value?.devicePaymentType == PaidType.POST_PAID.value && vm.detailVoListData.value?.roomPaymentType == PaidType.PREPAID.value){
                                    add(if (vm.roomDeviceDetailLiveData.value?.meterState == "break_gate") getString(R.string.force_switchon) else getString(R.string.force_switchoff))
                                    add(getString(R.string.be_normal))
                                }else{
                                    add(if (vm.roomDeviceDetailLiveData.value?.meterState  == "break_gate") getString(R.string.switchon) else getString(R.string.switchoff))
                                }
                            }
                        }

                        if(vm.isLandlord()){
                            add(getString(R.string.delete_room))
                        }
                    }
                }
                listBind
            }
            dialog.setList(list)
            // The listener gets both the dialog and this activity, so it can act on the chosen
            // item text through the activity.
            dialog.setListener(PopDialogItemListener(dialog,this))
            dialog.show()
        }
        tv_recharge.setOnClickListener {
            // Both payment types must be known before routing, because the pay screen is chosen by
            // their combination.
            if (vm.detailVoListData.value?.roomPaymentType == null || vm.detailVoListData.value?.devicePaymentType == null){
                toastUtils.show(getString(R.string.room_paytype_unknow))
                return@setOnClickListener
            }
            vm.detailVoListData.value?.run {
                //后付费房间 + 后付费单元
                if (roomPaymentType?:"" == PaidType.POST_PAID.value && devicePaymentType?:"" == PaidType.POST_PAID.value){
                    // Post-paid room and post-paid device. Only the balance is passed in
                    // PostPayParams; its other two fields are null.
                    ToPayPostElePostRoomActivity.open(this@RoomDetailActivity, id, PostPayParams(null, null, balance),vm.detailVoListData.value?.name)
                }
                //预付费房间 + 预付费单元
                if (roomPaymentType?:"" == PaidType.PREPAID.value && devicePaymentType?:"" == PaidType.PREPAID.value){
                    // Both prepaid. The three conditions are exclusive, and a post-paid room on a
                    // prepaid device matches none, so the tap then does nothing.
                    PropertyToPayActivity.open(this@RoomDetailActivity, id,vm.detailVoListData.value?.name)
                }
                //预付费房间 + 后付费单元
                if (roomPaymentType?:"" == PaidType.PREPAID.value && devicePaymentType?:"" == PaidType.POST_PAID.value){
                    ToPayPostElePreRoomActivity.open(this@RoomDetailActivity, id,vm.detailVoListData.value?.name)
                }
            }
        }
        vp_roomdetail.adapter = adapter
        // Up to three pages on each side stay alive, so switching tabs does not recreate their
        // fragments.
        vp_roomdetail.offscreenPageLimit = 3
        tablayout_roomdetail.setupWithViewPager(vp_roomdetail)
        tablayout_roomdetail.addOnTabSelectedListener(RoomDetailTabSelectedListener())
        // Loading events from vm and bindVM show and hide the same progress dialog.
        vm.loadingLiveData.observe(this,
            EventObserver(
                {
                    if (it) {
                        showDialog()
                    } else {
                        dismissDialog()
                    }
                }
            )
        )
        vm.toastErrorLiveData.observe(this,
            EventObserver(
                {
                    // Failed requests from either view model go through handleException, which is
                    // given toastUtils to report them.
                    handleException(it, this, toastUtils)
                }
            )
        )
        bindVM.loadingLiveData.observe(this,
            EventObserver(
                {
                    if (it) {
                        showDialog()
                    } else {
                        dismissDialog()
                    }
                }
            )
        )
        bindVM.toastErrorLiveData.observe(this,
            EventObserver(
                {
                    handleException(it, this, toastUtils)
                }
            )
        )
        // Unbinding from the menu reloads the room so the householder row is cleared.
        bindVM.unbindUserEventLiveData.observe(this, EventObserver { vm.getRoomDetail() })

        vm.breakGatewayEventLiveData.observe(this,
            EventObserver(
                {
                    // Only confirms that the command was sent; the outcome comes through
                    // breakGatewayShowLiveData.
                    toastUtils.show(R.string.send_success, this)
                }
            )
        )
        vm.breakGatewayShowLiveData.observe(
            this,
            EventObserver(
                {
                    // isShow true opens the command-waiting dialog. False closes it and toasts the
                    // result: a text chosen by controlCode on success, exe_fail otherwise. A null
                    // switchCMD closes it silently.
                    if (it.isShow) {
                        showCmdDialog()
                    } else {
                        dismissCmdDialog()
                        it.switchCMD?.run {
                            if (success) {
                                when (controlCode) {
                                    ControlCodeStatus.BREAK_GATE -> toastUtils.show(getString(R.string.already_open))
                                    ControlCodeStatus.CLOSED -> toastUtils.show(getString(R.string.already_close))
                                    ControlCodeStatus.NORMAL -> toastUtils.show(getString(R.string.already_normal))
                                    else -> {}
                                }
                            } else {
                                toastUtils.show(getString(R.string.exe_fail))
                            }
                        }
                    }
                }
            )
        )
        vm.breakGatewayHintEventLiveData.observe(
            this,
            EventObserver(
                {
                    if (it) {
                        // Only a true hint reloads the detail so the new meter state is shown;
                        // false is ignored.
                        vm.getRoomDetail()
                    }
                }
            )
        )
        vm.deleteElemeterEventLiveData.observe(
            this,
            EventObserver(
                {
                    toastUtils.show(R.string.delete_success, this)
                    // After a meter is deleted the detail reloads, so the header and menu no
                    // longer show device-based values.
                    vm.getRoomDetail()
                }
            )
        )

        vm.deleteRoomEventLiveData.observe(
            this,
            EventObserver(
                {
                    // Deleting the room leaves nothing to show, so the screen closes instead of
                    // reloading.
                    finish()
                    toastUtils.show(R.string.delete_success, this)
                    finish()
                }
            )
        )

        // Runs for every detail result. The order of assignments matters: tv_amount is first set
        // from balance, then the payment-type blocks below may replace it, and the last matching
        // block wins.
        vm.detailVoListData.observe(this){
            shareMoney1  =it.shareMoney
            // Button text comes from the two payment types. Post-pay mode hides the button;
            // otherwise it is visible only when that text is not blank.
            tv_recharge.text = parseChargeMode(vm.detailVoListData.value?.devicePaymentType?:"", vm.detailVoListData.value?.roomPaymentType?:"",this)
            if (it.householder==null){
                // gp is visible only while the room has a householder.
                gp.visibility = View.GONE
            }else{
                gp.visibility = View.VISIBLE
            }
            // Tab 0's title follows the payment mode, so the first page's label changes with the
            // room's setup.
            adapter.changeTitle(0, parseChargeRecordMode(vm.detailVoListData.value?.devicePaymentType ?: "", vm.detailVoListData.value?.roomPaymentType ?: "",this))

            if(isPostPayMode(vm.detailVoListData.value?.devicePaymentType ?:"",vm.detailVoListData.value?.roomPaymentType ?:"")){
                tv_recharge.visibility = View.GONE
            }else{
                if(tv_recharge.text.isNullOrBlank()){
                    tv_recharge.visibility = View.GONE
                }else{
                    tv_recharge.visibility = View.VISIBLE
                }
            }
            tv_roomnum.text = it.name
            tv_amount.text = if (it.balance!=null){
                getString(R.string.yuan, it.balance)
            }else{
                "-"
            }

            // The online badge is recolored only when onlineName is present, but its text is
            // assigned further down in every case.
            if (!it.onlineName.isNullOrBlank()){
                when(parseOnlineState(it.online)){
                    OnlineStateColor.GREEN -> {
                        tv_switchoff.setTextColor(ContextCompat.getColor(tv_status.context, R.color.green_d5e))
                        tv_switchoff.setBackgroundResource(R.drawable.shape_green_d5e_8_circle2)
                    }
                    OnlineStateColor.RED -> {
                        tv_switchoff.setTextColor(ContextCompat.getColor(tv_status.context, R.color.red_21b))
                        tv_switchoff.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
                    }
                    OnlineStateColor.NULL -> {
                        tv_switchoff.setBackgroundColor(ContextCompat.getColor(tv_status.context, R.color.transparent))
                    }
                    else -> {
                    }
                }
            }
            // The colored dot is applied only when stateName is present. The NULL state removes
            // any dot left over from an earlier result.
            if (!it.stateName.isNullOrBlank()){
                when(parseElemeterState(it.state)){
                    EleMeterShowStateColor.GREEN -> tv_status.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.oval_green),null,null,null)
                    EleMeterShowStateColor.RED -> tv_status.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.oval_red_21b),null,null,null)
                    EleMeterShowStateColor.ORANGE -> tv_status.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.oval_orange),null,null,null)
                    EleMeterShowStateColor.GRAY -> tv_status.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.oval_gray),null,null,null)
                    EleMeterShowStateColor.NULL -> tv_status.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    else -> {
                    }
                }
            }
            tv_status.text = it.stateName
            tv_switchoff.text = it.onlineName

            if (it.householder== null){
                tv_household.text = getString(R.string.unbind1)
            }else{
                // Shows the householder, two spaces, then the phone. A missing phone leaves just
                // the name and trailing spaces.
                tv_household.text = "${it.householder ?: ""}  ${it.phone ?: ""}"
            }

            tv_checkintime.text = it.checkInTime ?: "-"

            // Bind and unbind requests from the menu use the id from the latest result, not the
            // intent extra.
            bindVM.roomId = it.id
            //房间后付费 + 单元后付费 隐藏余额布局
            if (it.roomPaymentType?:"" == PaidType.POST_PAID.value && it.devicePaymentType?:"" == PaidType.POST_PAID.value){
                tv_balance_hint.text = ""
                tv_amount.text = ""
            }

            //单元预付费 显示剩余电量
            if (it.devicePaymentType?:"" == PaidType.PREPAID.value){
                tv_balance_hint.text = getString(R.string.left_eleamount)
                // electricBalance must parse as a float. "12.5" is formatted as 12.5 through
                // left_eleamount_value; a non-numeric or null value shows "-".
                tv_amount.text =  if (it.electricBalance?.toFloatOrNull() != null) getString(R.string.left_eleamount_value,it.electricBalance.toFloat()) else "-"
            }
            //房间预付费 + 单元后付费 显示余额
            if (it.roomPaymentType?:"" == PaidType.PREPAID.value && it.devicePaymentType?:"" == PaidType.POST_PAID.value){
                tv_balance_hint.text = getString(R.string.balance)
                // A balance of "8" shows as 8.0 through decimal2_yuan; an unparsable balance shows
                // "-".
                tv_amount.text =  if (it.balance?.toFloatOrNull() != null) getString(R.string.decimal2_yuan,it.balance.toFloat()) else "-"
            }
        }
    }


    // The first load waits until the entry animation finishes, so the loading dialog appears after
    // the transition.
    override fun onFirstEnterAnimationComplete() {
        vm.getRoomDetail()
    }

    // Reloads whenever the user comes back, for example from a pay or bind screen started here, so
    // balance and householder are current.
    override fun onRestart() {
        super.onRestart()
        vm.getRoomDetail()
    }

    companion object {
        /**
         * These keys, together with the literal "id", "type", "deviceId" and "communityId", must
         * match the reads in onCreate exactly.
         */
        const val ROOMNAME = "roomName"
        const val USERNAME = "userName"
        const val ELEMETERNSTATUS = "elemeterStatus"

        @JvmStatic
        fun open(context: Context, id: String? = null, type: Int, deviceId: String?,communityId: String? = null,roomName: String? = null,userName: String? = null,elemeterStatus: String? = null) {
            val intent = Intent(context, RoomDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("communityId", communityId)
            intent.putExtra(ROOMNAME, roomName)
            intent.putExtra(USERNAME, userName)
            intent.putExtra(ELEMETERNSTATUS, elemeterStatus)
            context.startActivity(intent)
        }
    }
}

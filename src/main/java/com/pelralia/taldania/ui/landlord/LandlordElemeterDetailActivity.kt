/*
 * Shows one electricity meter's details to a landlord and offers actions on it. The activity reads
 * a device id from its launch intent, gives it to ElectricityMeterDetailVM and starts MQTT. It
 * then redraws the header views each time the VM publishes a new detail object, which it fetches
 * after the first enter animation and again on every restart. The top-right menu is built from the
 * current detail and dispatches by label text to replacement, clearing, editing, gate switching or
 * deletion. For direct meters with network "Y", it asks once for the network record and, if none
 * exists, prompts to open BleActivity; that screen's result (request code 999) goes to vm.addNet.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordElemeterDetailFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.app.parseRoomPayMode
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.DeleteElecEvent
import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.ui.engineer.EngineerClearActivity
import com.pelralia.taldania.ui.engineer.ReplaceElectricityMeterActivity
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.IOSInputDialog
import com.pelralia.taldania.widget.PopDialog
import com.taldania.wifible.BleActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the superclass Hilt_LandlordElemeterDetailActivity, which performs injection for
 * this activity and its viewModels() delegate.
 */
@AndroidEntryPoint
class LandlordElemeterDetailActivity : Hilt_LandlordElemeterDetailActivity() {


    /**
     * Kept as a field so showIosDialog can dismiss any earlier prompt before making a new one, and
     * so the netLiveData observer can close it once a network record appears.
     */
    var dialog: IOSDialog? = null
    /**
     * Guards the one-time netDetail request and netLiveData observer registration; the detail
     * observer fires on every refresh, and without this flag each refresh would add another
     * observer and send another request.
     */
    private var netDetailRequested = false

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?) {
            context.startActivity(Intent(context, LandlordElemeterDetailActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }

    /**
     * Built lazily, on first use in initData; the adapter receives supportFragmentManager for the
     * ViewPager's pages.
     */
    private val adapter by lazy {
        LandlordElemeterDetailFragmentAdapter(supportFragmentManager, this)
    }

    val vm : ElectricityMeterDetailVM by viewModels()

    /**
     * Handles the result of BleActivity, started either from showIosDialog or from the secondary
     * title-bar button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999: result of the BLE network setup screen
        if (requestCode == 999 && data != null) {
            val ssid: String? = data.getStringExtra("ssid")
            val res: String? = data.getStringExtra("res")
            val mac: String? = data.getStringExtra("mac")
            // addNet runs only when the device code is non-empty and the setup screen returned
            // "OK"; ssid is passed in both the first and third positions, and a missing ssid or
            // mac becomes an empty string.
            if (vm.electricDetailVoLiveData.value!!.code.isNotEmpty() && res == "OK") {
                vm.addNet(ssid ?: "",vm.electricDetailVoLiveData.value!!.code,ssid ?: "",mac ?: "")
            }
        }
    }

    /**
     * Only one prompt is shown at a time; the right (confirm) button opens BleActivity with
     * request code 999, and the left button just closes it.
     */
    private fun showIosDialog() {
        dialog?.dismiss()
        dialog =
            IOSDialog(this@LandlordElemeterDetailActivity)
        dialog!!.setTitle("配网")
        dialog!!.setContent("当前设备还未进行配网，请前往配网")
        dialog!!.txt_left = getString(R.string.cancel)
        dialog!!.txt_right = getString(R.string.confirm)
        dialog!!.setListener(object : IOSDialog.IOSDialogListener {
            override fun clicked(isLeft: Boolean) {
                if (!isLeft) {
                    val intent = Intent()
                    intent.setClass(this@LandlordElemeterDetailActivity, BleActivity::class.java )
                    startActivityForResult(intent, 999)
                }
            }
        })
        dialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_elemeter_detail)

        // deviceId must be set before startMqtt and before any request the VM makes for this
        // device.
        vm.deviceId = intent.getStringExtra("id")
        vm.startMqtt()

        findViewById<TextView>(R.id.tv_title_bar).text =getString(R.string.elemeter_detail)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        // The right title-bar view shows only the "more" icon, drawn as its left drawable.
        findViewById<TextView>(R.id.tv_right_bar).setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(this, R.mipmap.navi_icon_more_b),
            null, null, null
        )
        // The menu is rebuilt on each tap from the latest detail, so its entries follow the
        // meter's current state. Example: a prepaid meter with supportBreakGate true and
        // meterState "break_gate" gets replace, reset and clear, modify, switch on, delete; a
        // non-prepaid meter without gate support gets replace, modify, delete.
        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            val list = ArrayList<String>()
            list.add(getString(R.string.replace_electricity_meter))
            if (vm.electricDetailVoLiveData.value?.devicePaymentType == PaidType.PREPAID.value) {
                list.add(getString(R.string.reset_and_clear))
            }
            list.add(getString(R.string.modify_info))
            if (vm.electricDetailVoLiveData.value?.supportBreakGate == true) {
                if (vm.electricDetailVoLiveData.value?.meterState == "break_gate") {
                    list.add(getString(R.string.switchon))
                } else {
                    list.add(getString(R.string.switchoff))
                }
            }
            list.add(getString(R.string.delete_elemeter))
            val dialog = PopDialog(this)
            dialog.setList(list)
            dialog.setListener(PopItemListener(dialog, this))
            dialog.show()
        }

        // The ViewPager and tabs are wired before any observer is registered.
        initData()

        // Only a true result shows the success toast; false is silent here.
        vm.breakGatewayEventLiveData.observe(this, EventObserver {
            if (it) {
                toastUtils.show(getString(R.string.send_success))
            }
        })
        // Any gate hint event triggers a detail refresh, so the switch label and menu entries pick
        // up the new meter state.
        vm.breakGatewayHintEventLiveData.observe(this, EventObserver{
            vm.getElectricDetail()
        })
        // After deletion, DeleteElecEvent(true) is posted on EventBus for other screens, then this
        // screen closes.
        vm.deleteElemeterEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.delete_elemeter))
            EventBus.post(DeleteElecEvent(true))
            finish()
        })
        // Runs on each new detail value. Drawables and colors come from mapping the raw online and
        // meterState strings to color enums.
        vm.electricDetailVoLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.tv_devicenum).text = it.code
            when (it.online.parseOnlineState()) {
                OnlineStateColor.GREEN -> {
                    findViewById<TextView>(R.id.tv_status).background = AppCompatResources.getDrawable(this, R.drawable.shape_green_d5e_8_circle2)
                    findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, R.color.green_d5e))
                }
                OnlineStateColor.RED -> {
                    findViewById<TextView>(R.id.tv_status).background = AppCompatResources.getDrawable(this, R.drawable.shape_red_21b_8_circle2)
                    findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, R.color.red_21b))
                }
                // For NULL only the background is cleared; the text color stays as the previous
                // state left it.
                OnlineStateColor.NULL -> {
                    findViewById<TextView>(R.id.tv_status).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                }
            }
            findViewById<TextView>(R.id.tv_status).text = it.onlineName
            when (it.meterState.parseElemeterState()) {
                EleMeterShowStateColor.GREEN -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_green),
                        null, null, null
                    )
                }
                EleMeterShowStateColor.RED -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_red_21b),
                        null, null, null
                    )
                }
                EleMeterShowStateColor.ORANGE -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_orange),
                        null, null, null
                    )
                }
                EleMeterShowStateColor.GRAY -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(this, R.drawable.oval_gray),
                        null, null, null
                    )
                }
                EleMeterShowStateColor.NULL -> {
                    findViewById<TextView>(R.id.tv_switchflag).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            findViewById<TextView>(R.id.tv_switchflag).text = it.meterStateName ?: ""
            findViewById<TextView>(R.id.tv_room_value).text = it.roomName
            // The raw surplusMoney is written first; BUY and CHARGE overwrite it with formatted
            // text, while PAY only hides it.
            findViewById<TextView>(R.id.tv_balance_value).text = it.surplusMoney
            // The pay mode is derived from both the device and the room payment types, with nulls
            // passed as empty strings.
            when (parseRoomPayMode(it.devicePaymentType ?: "", it.roomPaymentType ?: "")) {
                RoomPayMode.BUY -> {
                    //买电
                    findViewById<TextView>(R.id.tv_balance_hint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_balance_value).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_balance_hint).text = getString(R.string.left_eleamount)
                    // surplusElectric is parsed as a Float and passed to the decimal2_du format;
                    // "12.5" becomes 12.5f for that format, while null or non-numeric text such as
                    // "abc" shows an empty string.
                    findViewById<TextView>(R.id.tv_balance_value).text = it.surplusElectric?.toFloatOrNull()?.let { it1 -> getString(R.string.decimal2_du, it1) } ?: ""
                }
                RoomPayMode.CHARGE -> {
                    //充值
                    findViewById<TextView>(R.id.tv_balance_hint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_balance_value).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_balance_hint).text = getString(R.string.balance)
                    // Same parsing rule as the BUY branch, applied to surplusMoney with the
                    // decimal2_yuan format.
                    findViewById<TextView>(R.id.tv_balance_value).text =
                        it.surplusMoney?.toFloatOrNull()?.let { it1 -> getString(R.string.decimal2_yuan, it1) } ?: ""
                }
                RoomPayMode.PAY -> {
                    //不需要显示
                    findViewById<TextView>(R.id.tv_balance_hint).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_balance_value).visibility = View.INVISIBLE
                }
            }

            // Network setup applies only to product type "direct" with network "Y"; for other
            // meters tv_right_bar_1 keeps its layout state and no network request is made.
            if (vm.electricDetailVoLiveData.value!!.productType == "direct" && vm.electricDetailVoLiveData.value!!.network == "Y") {
                findViewById<TextView>(R.id.tv_right_bar_1).setText("配网")
                findViewById<TextView>(R.id.tv_right_bar_1).setOnClickListener {
                    val intent = Intent()
                    intent.setClass(this, BleActivity::class.java)
                    startActivityForResult(intent, 999)
                }
                if (!netDetailRequested) {
                    netDetailRequested = true
                    vm.netDetail(vm.electricDetailVoLiveData.value!!.code)
                    // A network record whose id is null means the device has not been set up yet,
                    // so the prompt appears; otherwise any open prompt is dismissed and a log line
                    // is written.
                    vm.netLiveData.observe(this, Observer {
                        if (it.id == null) {
                            showIosDialog()
                        } else {
                            dialog?.dismiss()
                            Log.e("配网", "当前设备已经配网")
                        }
                    }
                    )
                }
            }
        })

        // Loading events toggle the progress dialog: true shows it, false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        // Errors are passed to handleException along with this activity and toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Gate command progress: isShow true opens the command dialog; false closes it and, if
        // switchCMD is present, shows a toast for its controlCode on success or a failure message
        // otherwise. Other control codes show no toast.
        vm.breakGatewayShowLiveData.observe(this, EventObserver {
            if (it.isShow) {
                showCmdDialog()
            } else {
                dismissCmdDialog()
                it.switchCMD?.run {
                    if (this.success) {
                        when (controlCode) {
                            ControlCodeStatus.CLOSED -> {
                                toastUtils.show(getString(R.string.already_close))
                            }
                            ControlCodeStatus.BREAK_GATE -> {
                                toastUtils.show(getString(R.string.already_open))
                            }
                            ControlCodeStatus.NORMAL -> {
                                toastUtils.show(getString(R.string.already_normal))
                            }
                            else -> {}
                        }
                    } else {
                        toastUtils.show(getString(R.string.exe_fail))
                    }
                }
            }
        })
    }


    /**
     * The first detail fetch waits for the enter transition to finish rather than running in
     * onCreate.
     */
    override fun onFirstEnterAnimationComplete() {
        vm.getElectricDetail()
    }
    /**
     * Fetches again whenever the activity returns from being stopped, for example after the
     * replace, clear or modify screens, so the header shows their changes.
     */
    override fun onRestart() {
        super.onRestart()
        vm.getElectricDetail()
    }

    private fun initData() {
        findViewById<ViewPager>(R.id.vp_landlordelemeterdetail).adapter = adapter
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate those fragments.
        findViewById<ViewPager>(R.id.vp_landlordelemeterdetail).offscreenPageLimit = 3
        // setupWithViewPager builds the tabs from the adapter's page titles.
        findViewById<TabLayout>(R.id.tablayout_landlordelemeterdetail).setupWithViewPager(findViewById(R.id.vp_landlordelemeterdetail))
        findViewById<TabLayout>(R.id.tablayout_landlordelemeterdetail).addOnTabSelectedListener(TabSelectedListener())
    }

    /** 右上角菜单：按所点菜单项的文字执行更换、清零、修改、拉合闸或删除 */
    class PopItemListener(private val dialog: PopDialog, private val activity: LandlordElemeterDetailActivity) : PopDialog.ItemListener {
        /**
         * Matches dialog.list[position] against the same string resources used to build the menu,
         * so the labels must all differ; a label that matches no branch does nothing.
         */
        override fun clicked(position: Int) {
            val vm = activity.vm
            val vo = vm.electricDetailVoLiveData.value
            when (dialog.list[position]) {
                activity.getString(R.string.replace_electricity_meter) -> ReplaceElectricityMeterActivity.open(activity, vo?.code, vo?.roomName, vo?.communityName)
                activity.getString(R.string.reset_and_clear) -> EngineerClearActivity.open(activity, vo?.code, vo?.roomName, vo?.communityName)
                activity.getString(R.string.modify_info) -> ModifyElemeterInfoActivity.open(activity, vo)
                // Switching on asks only for confirmation and calls breakGate with an empty
                // string.
                activity.getString(R.string.switchon) -> IOSDialog(activity).apply {
                    setTitle(activity.getString(R.string.switchon_confirm))
                    setContent(activity.getString(R.string.confirm_nobody_work))
                    setListener(object : IOSDialog.IOSDialogListener {
                        override fun clicked(isLeft: Boolean) { if (!isLeft) vm.breakGate("") }
                    })
                }.show()
                // Switching off collects text input and passes it to breakGate, with a null input
                // sent as an empty string.
                activity.getString(R.string.switchoff) -> IOSInputDialog(activity).apply {
                    setTitle(activity.getString(R.string.please_input_account_pwd))
                    setHint(activity.getString(R.string.please_input_account_pwd))
                    setListener(object : IOSInputDialog.IOSInputDialogListener {
                        override fun clicked(isLeft: Boolean, content: String?) { if (!isLeft) vm.breakGate(content ?: "") }
                    })
                }.show()
                // Deletion needs confirmation; its outcome arrives through
                // deleteElemeterEventLiveData.
                activity.getString(R.string.delete_elemeter) -> IOSDialog(activity).apply {
                    setTitle(activity.getString(R.string.delete_confirm))
                    setListener(object : IOSDialog.IOSDialogListener {
                        override fun clicked(isLeft: Boolean) { if (!isLeft) vm.deleteElemeter() }
                    })
                }.show()
            }
        }
    }

    /**
     * Every callback is empty, so registering this listener does not change tab behavior.
     */
    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}

/*
 * Shows the detail screen for one electricity meter. The id from the launching intent becomes the
 * view model's deviceId and MQTT is started; the detail itself is first fetched only after the
 * enter animation completes. Each emission of the detail LiveData repaints the header, the status
 * badges and the room and balance rows. For direct meters with network "Y" it also wires a
 * network-setup button and requests network details once. The title-bar action sends a gate
 * command whose events drive progress dialogs, toasts and a reload, and the BLE setup screen's
 * result (request code 999) is forwarded to the view model through addNet.
 */
package com.pelralia.taldania.ui.property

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
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyElemeterDetailFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.app.parseRoomPayMode
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.ControlCodeStatus
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.NetDetailVo
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.deviceManager.ElectricmaterDetailVo
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.IOSInputDialog
import com.taldania.wifible.BleActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyElemeterDetailActivity : Hilt_PropertyElemeterDetailActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers use PropertyElemeterDetailActivity.open directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun open(context: Context, id: String?) {
            val intent = Intent(context, PropertyElemeterDetailActivity::class.java)
            // onCreate reads the "id" extra back into vm.deviceId. A null id is stored and passed
            // on unchanged.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * The view model is scoped to this activity through viewModels, so deviceId is assigned again
     * in onCreate on every recreation.
     */
    private val vm by viewModels<ElectricityMeterDetailVM>()
    /**
     * Kept in a field so that a later showIosDialog call, or a net detail that has an id, can
     * dismiss the prompt that is already open.
     */
    var dialog: IOSDialog? = null
    /**
     * The detail LiveData emits on every reload, so this flag limits the netDetail request and the
     * netLiveData observer registration to once per activity instance.
     */
    private var netDetailRequested = false
    /**
     * Built lazily on its first access in mockData, at which point it takes the current
     * vm.deviceId. deviceId must therefore be assigned before mockData runs.
     */
    private val adapter by lazy {
        PropertyElemeterDetailFragmentAdapter(supportFragmentManager, this, vm.deviceId)
    }

    /**
     * Any earlier prompt is dismissed first, so at most one is tracked. The right button (isLeft
     * false) opens BleActivity with request code 999, and the left button only closes the prompt.
     */
    private fun showIosDialog() {
        dialog?.dismiss()
        dialog = IOSDialog(this).apply {
            setTitle("配网")
            setContent("当前设备还未进行配网，请前往配网")
            setTxt_left(getString(R.string.cancel))
            setTxt_right(getString(R.string.confirm))
            setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    if (!isLeft) {
                        val intent = Intent()
                        intent.setClass(this@PropertyElemeterDetailActivity, BleActivity::class.java)
                        startActivityForResult(intent, 999)
                    }
                }
            })
        }
        dialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both BleActivity launches in this screen use request code 999, so the same branch
        // handles the result whether the setup came from the prompt or from the title-bar button.
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the BLE network configuration screen
        if (requestCode == 999 && data != null) {
            (data.getStringExtra("ssid")).let { ssid ->
                data.getStringExtra("mac").let { mac ->
                    val res = data.getStringExtra("res")
                    // addNet runs only when the current meter has a non-empty code and the setup
                    // screen returned res "OK". A null ssid or mac is sent as an empty string, and
                    // ssid fills both the first and the third argument.
                    val vo = vm.electricDetailVoLiveData.value!!
                    if (vo.code.length > 0) {
                        if (res == "OK") {
                            vm.addNet(
                                ssid ?: "", vm.electricDetailVoLiveData.value!!.code, ssid ?: "",
                                mac ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_elemeter_detail)
        // Must come before mockData, because creating the adapter captures this id.
        vm.deviceId = intent.getStringExtra("id")
        vm.startMqtt()

        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.elemeter_detail)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_right_bar).setOnClickListener {
            // A meter in "break_gate" state gets a plain confirmation and breakGate("0"), with
            // no password; any other state asks for the account password and sends it.
            val nowvo = vm.electricDetailVoLiveData.value as ElectricmaterDetailVo?
            if (nowvo?.meterState == "break_gate") {
                // Only the right button sends breakGate("0"). The left button closes the dialog
                // without sending anything.
                val iosDialog = IOSDialog(this)
                iosDialog.setTitle(getString(R.string.switchon_confirm))
                iosDialog.setContent(getString(R.string.confirm_nobody_work))
                iosDialog.setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        if (!isLeft) {
                            vm.breakGate("0")
                        }
                    }
                })
                iosDialog.show()
            } else {
                val inputIosDialog = IOSInputDialog(this)
                inputIosDialog.setTitle(getString(R.string.please_input_account_pwd))
                inputIosDialog.setHint(getString(R.string.please_input_account_pwd))
                inputIosDialog.setListener(object : IOSInputDialog.IOSInputDialogListener {
                    override fun clicked(isLeft: Boolean, content: String?) {
                        // Cancelling or a null input sends nothing. A non-null but empty input is
                        // still passed to breakGate.
                        if (!isLeft && content != null) vm.breakGate(content)
                    }
                })
                inputIosDialog.show()
            }
        }

        // Binds the pager and tabs. It runs after deviceId is set, so the lazy adapter gets the
        // real id.
        mockData()

        // Only a true result shows a toast, and a false one is ignored here.
        vm.breakGatewayEventLiveData.observe(this, EventObserver { success ->
            if (success) {
                toastUtils.show(getString(R.string.send_success))
            }
        })

        vm.breakGatewayHintEventLiveData.observe(this, EventObserver {
            // Reloading the detail makes the detail observer below run again and repaint the whole
            // screen.
            vm.getElectricDetail()
        })

        // isShow true means a command is in progress and shows the command dialog. false closes
        // that dialog and, if a switchCMD result is attached, shows a toast: for example, success
        // with CLOSED shows already_close, and any failure shows exe_fail. Other control codes
        // show nothing.
        vm.breakGatewayShowLiveData.observe(this, EventObserver { switchCmdVo ->
            if (switchCmdVo.isShow) {
                showCmdDialog()
            } else {
                dismissCmdDialog()
                switchCmdVo.switchCMD?.let { switchCMD ->
                    if (switchCMD.success) {
                        when (switchCMD.controlCode) {
                            ControlCodeStatus.BREAK_GATE -> {
                                toastUtils.show(getString(R.string.already_open))
                            }
                            ControlCodeStatus.CLOSED -> {
                                toastUtils.show(getString(R.string.already_close))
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

        // The title-bar label is set only when supportBreakGate is true; otherwise it keeps
        // whatever text it already had. For example, supportBreakGate true with meterState
        // "break_gate" shows switchon, and any other state shows switchoff.
        vm.electricDetailVoLiveData.observe(this, { vo ->
            if (vo.supportBreakGate == true) {
                if (vo.meterState == "break_gate") {
                    this.findViewById<TextView>(R.id.tv_right_bar).setText(this.getString(R.string.switchon))
                } else {
                    this.findViewById<TextView>(R.id.tv_right_bar).setText(this.getString(R.string.switchoff))
                }
            }
            this.findViewById<TextView>(R.id.tv_roomnum).setText(vo.code)
            when (parseOnlineState(vo.online)) {
                // The NULL case resets only the background, so the text colour stays as it was
                // last set.
                OnlineStateColor.NULL -> {
                    this.findViewById<TextView>(R.id.tv_status)
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                }
                OnlineStateColor.RED -> {
                    this.findViewById<TextView>(R.id.tv_status).background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.shape_red_21b_8_circle2
                        )
                    this.findViewById<TextView>(R.id.tv_status).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.red_21b
                        )
                    )
                }
                OnlineStateColor.GREEN -> {
                    this.findViewById<TextView>(R.id.tv_status).background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.shape_green_d5e_8_circle2
                        )
                    this.findViewById<TextView>(R.id.tv_status).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.green_d5e
                        )
                    )
                }
            }
            this.findViewById<TextView>(R.id.tv_status).setText(vo.onlineName)

            // Each colour sets only the left compound drawable, while NULL clears all four.
            when (parseElemeterState(vo.meterState)) {
                EleMeterShowStateColor.NULL -> {
                    this.findViewById<TextView>(R.id.tv_switchflag)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                EleMeterShowStateColor.GRAY -> {
                    this.findViewById<TextView>(R.id.tv_switchflag)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(this, R.drawable.oval_gray),
                            null, null, null
                        )
                }
                EleMeterShowStateColor.ORANGE -> {
                    this.findViewById<TextView>(R.id.tv_switchflag)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(this, R.drawable.oval_orange),
                            null, null, null
                        )
                }
                EleMeterShowStateColor.RED -> {
                    this.findViewById<TextView>(R.id.tv_switchflag)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(this, R.drawable.oval_red_21b),
                            null, null, null
                        )
                }
                EleMeterShowStateColor.GREEN -> {
                    this.findViewById<TextView>(R.id.tv_switchflag)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(this, R.drawable.oval_green),
                            null, null, null
                        )
                }
            }
            this.findViewById<TextView>(R.id.tv_switchflag).setText(vo.meterStateName ?: "")

            this.findViewById<TextView>(R.id.tv_productcode_hint).setText(getString(R.string.room))
            // Building and room names are joined with no separator, and a null part becomes empty:
            // "B2" and "301" give "B2301".
            this.findViewById<TextView>(R.id.tv_productcode_value).setText(
                (vo.buildingName ?: "") + (vo.roomName
                    ?: "")
            )

            // Null payment types are passed to parseRoomPayMode as empty strings.
            when (parseRoomPayMode(
                vo.devicePaymentType ?: "",
                vo.roomPaymentType ?: ""
            )) {
                RoomPayMode.PAY -> {
                    // INVISIBLE hides the balance row but keeps its space in the layout.
                    this.findViewById<TextView>(R.id.tv_balance_hint).visibility =
                        View.INVISIBLE
                    this.findViewById<TextView>(R.id.tv_balance_value).visibility =
                        View.INVISIBLE
                }
                RoomPayMode.BUY -> {
                    this.findViewById<TextView>(R.id.tv_balance_hint).visibility =
                        View.VISIBLE
                    this.findViewById<TextView>(
                        R.id.tv_balance_value
                    ).visibility = View.VISIBLE
                    this.findViewById<TextView>(R.id.tv_balance_hint)
                        .setText(getString(R.string.left_eleamount))
                    // A null or non-numeric surplusElectric leaves the value blank. A number such
                    // as "12.5" is formatted through R.string.decimal2_du.
                    this.findViewById<TextView>(
                        R.id.tv_balance_value
                    ).text =
                        if (vo.surplusElectric?.toFloatOrNull() != null) getString(
                            R.string.decimal2_du,
                            vo.surplusElectric.toFloat()
                        ) else ""
                }
                RoomPayMode.CHARGE -> {
                    this.findViewById<TextView>(R.id.tv_balance_hint).visibility =
                        View.VISIBLE
                    this.findViewById<TextView>(
                        R.id.tv_balance_value
                    ).visibility = View.VISIBLE
                    this.findViewById<TextView>(R.id.tv_balance_hint)
                        .setText(getString(R.string.balance))
                    // Same rule as the BUY case, but for surplusMoney, formatted through
                    // R.string.decimal2_yuan.
                    this.findViewById<TextView>(
                        R.id.tv_balance_value
                    ).text =
                        if (vo.surplusMoney?.toFloatOrNull() != null) getString(
                            R.string.decimal2_yuan,
                            vo.surplusMoney.toFloat()
                        ) else ""
                }
            }

            // Both conditions are read from the LiveData's current value rather than from vo, and
            // both must match exactly.
            if (vm.electricDetailVoLiveData.value!!.productType == "direct" && vm.electricDetailVoLiveData.value!!.network == "Y") {
                this.findViewById<TextView>(R.id.tv_right_bar_1).text = "配网"
                // A new listener replaces the previous one on every emission, so only one setup
                // launch is wired at a time.
                this.findViewById<TextView>(R.id.tv_right_bar_1).setOnClickListener {
                    val intent = Intent()
                    intent.setClass(this, BleActivity::class.java)
                    startActivityForResult(intent, 999)
                }
                if (!netDetailRequested) {
                netDetailRequested = true
                vm.netDetail(vm.electricDetailVoLiveData.value!!.code)
                // The observer is registered only once. A NetDetailVo with a null id opens the
                // setup prompt, and any other result dismisses an open prompt and only logs.
                vm.netLiveData.observe(this, { voo ->
                    val netDetailVo = voo as NetDetailVo
                    if (netDetailVo.id == null) {
                        showIosDialog()
                    } else {
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                        Log.e("配网", "当前设备已经配网")
                    }

                })
                }
            }
        })


        // Loading events show or hide the progress dialog from BaseActivity.
        vm.loadingLiveData.observe(this, EventObserver { loading ->
            if (loading) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        // Every error event goes to handleException together with this activity's toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver { throwable ->
            handleException(throwable, this, toastUtils)
        })

    }

    override fun onFirstEnterAnimationComplete() {
        // The first detail request happens here, after the enter animation, so the detail observer
        // has nothing to draw until it returns.
        vm.getElectricDetail()
    }

    private fun mockData() {
        //关联viewpager
        findViewById<ViewPager>(R.id.vp_propertyelemeterdetail).adapter = adapter
        // Linking the tabs to the ViewPager makes the tabs follow the adapter's pages, and
        // selecting a tab switches the page.
        findViewById<TabLayout>(R.id.tablayout_propertyelemeterdetail)
            .setupWithViewPager(findViewById<ViewPager>(R.id.vp_propertyelemeterdetail))

        // 给TabLayout添加标签切换监听器
        findViewById<TabLayout>(R.id.tablayout_propertyelemeterdetail).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
        )
    }

}

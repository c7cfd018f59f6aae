/*
 * Drives the first step of adding a meter for a landlord: a meter code is typed or scanned, the
 * shared view model identifies it, and the server's reply decides whether a single-user form or a
 * three-point multi-user form is shown. Gateway codes are resolved the same way, through
 * vm.getGateway and gatewayLiveData. On submit, isMut picks mutNext or popularNext, which validate
 * the form, store a LandMultiUserUp in vm.landMultiUserUp and move the host ViewPager to page 1.
 * Server replies fill dataJson, isMut, type, pid, availableSize and gatewayScanVo, which the
 * submit methods later read. dataJson must be set by a recognition reply or a manual model choice
 * before the multi-user switch is toggled or mutNext runs.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.vo.LandMultiUserUp
import com.pelralia.taldania.model.vo.MultiUserDto
import com.pelralia.taldania.model.vo.ProductVo
import com.pelralia.taldania.model.vo.deviceManager.GatewayScanVo
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.IOSDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lws.permissionx.PermissionX

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.page_landlord_step1.*

@AndroidEntryPoint
class LandlordFirstFragment(firstAreaName: String = "") : Hilt_LandlordFirstFragment() {
    // Kept in the arguments, which the system hands back to a fragment it makes again.
    init { arguments = bundleOf("first_area_name" to firstAreaName) }
    // Read from the arguments on every access, so the value survives recreation. initVisibleView
    // uses it to prefill the community field tv_xq.
    val firstAreaName: String get() = requireArguments().getString("first_area_name", "")

    // Scoped to the host activity, so every fragment of that activity that uses activityViewModels
    // gets this same instance. vm.landMultiUserUp and vm.productLiveData leave this page through
    // it.
    private val vm by activityViewModels<UserInsertRoomVM>()
    // Set either to the parsed recognition reply or, after a manual model choice, to a small
    // object with only productKey, productName and multiUser. The switch listener and mutNext read
    // it, so reading it before either has happened throws UninitializedPropertyAccessException.
    lateinit var dataJson: JsonObject
    // Each launcher writes its scan result into its own field: this one fills the meter code,
    // scanLauncherWg fills the gateway code.
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    lateinit var scanLauncherWg: ActivityResultLauncher<ScanInputBean>
    var ssq_txt = ""
    // Set by popUserInsert from productKey and productName, or by mutUserInsert from
    // singleProductKey and singleProductName. The switch listener copies these values back into
    // tv_xhbm and tv_xhmc.
    var productKey = ""
    var productName = ""
    // Set to true only by a code-100 reply that carries no data, and set back to false as soon as
    // a reply identifies a model.
    var canChooseProduct = false
    // Stays null until gatewayLiveData emits. It is cleared before every new gateway lookup and by
    // unlockGatewayInputs, and any non-direct submission is refused while it is null.
    var gatewayScanVo: GatewayScanVo? = null
    // Set to true by mutUserInsert and to false by both single-user builders, so it follows the
    // form that was built last rather than the switch itself.
    var isMut = false //是否多用户
    // A value of child shows the gateway row and direct hides it. Any other value, including the
    // initial empty string, leaves the row unchanged, and both submit methods still require a
    // gateway for it.
    public var type = ""
    var network = ""
    // Holds the last non-empty pid among the three codeMap entries and is sent only by mutNext.
    var pid = ""
    var availableSize = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.page_landlord_step1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writing into et_dbbm fires its TextWatcher, so a 12- or 14-character scan starts
        // recognition with no further step.
        scanLauncher =
            registerForActivityResult(ScanResultContract()) {
                if (it != null) {
                    val bmCode = it.code
                    if (bmCode != null) {
                        et_dbbm.setText(bmCode)
                    }
                }
            }
        // Writing into et_wgbm fires its TextWatcher in the same way, so a result of 12 or more
        // characters starts a gateway lookup.
        scanLauncherWg =
            registerForActivityResult(ScanResultContract()) {
                if (it != null) {
                    val wgBmCode = it.code
                    if (wgBmCode != null) {
                        et_wgbm.setText(wgBmCode)
                    }

                }
            }

        initVisibleView()
        //        请求位置权限
        PermissionX.with(this@LandlordFirstFragment)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onRequestRationale("APP需要获取位置权限，进行设备定位操作！")
            .request { result ->
                if (result.isAllGranted) {
                    // Location is requested only after the permission is granted. The observer
                    // below shows whatever text locationDetailLiveData emits.
                    doLocation()
                } else {
                    // When permission is denied, no location lookup starts and the form stays
                    // usable.
                    toastUtils.show("APP需要获取位置权限，进行设备定位操作！")
                }
            }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        vm.locationDetailLiveData.observe(viewLifecycleOwner) {
            ssq_txt = it
            tv_ssq.text = ssq_txt
        }

        initView()

    }


    // Wires every listener and observer once; onViewCreated calls it after the scan launchers are
    // registered.
    fun initView() {

        initVisibleView()

        //        多用户选择开关
        sw_dyh.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Both branches first hide every section, then rebuild one form from dataJson.
                // When the discern observer sets sw_dyh.isChecked and the state actually changes,
                // this listener fires as well, so that path builds the form twice. This is one
                // reason availableSize can count an installed point twice.
                initVisibleView()
                mutUserInsert(dataJson)
                // initVisibleView hides ll_zjcdyh, so both branches show it again to keep the
                // switch itself on screen.
                ll_zjcdyh.visibility = View.VISIBLE
            } else {
                initVisibleView()
                popUserInsert(dataJson)
                ll_zjcdyh.visibility = View.VISIBLE
            }
            // Shows the key that the chosen builder just stored. For example, after switching on,
            // tv_xhbm shows singleProductKey instead of the multi-user productKey.
            tv_xhbm.text = productKey
            tv_xhmc.text = productName
        }


//        提交
        bt_commit.singleClick {
            //            判断是否为多用户输入界面
            if (isMut) {
                // The choice follows isMut, so whichever builder ran last decides the submit path.
                mutNext()
            } else {
                popularNext()
            }
        }


//        选择电表型号
        // Manual model choice (UserInsertRoomActivity, result 888) is allowed only after the server replied 100 without data.
        ll_xhbm.setOnClickListener(UserInsertRoomClickListener(ll_xhbm, 1000L, this))

//        电表编码扫码
        iv_scanner.setOnClickListener(CameraScanClickListener(iv_scanner, 1000L, this))
        //        网关编码扫码
        iv_scanner_wg.setOnClickListener(CameraScanWgClickListener(iv_scanner_wg, 1000L, this))

        //第一个点位选择类型变动
        rg_dblx.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Choosing rb_gg hides the room-number row. popularNext requires a room number
                // only when rb_zh is checked, so with rb_gg or no choice the room stays optional.
                if (checkedId == R.id.rb_gg) {
                    ll_fjh.visibility = View.GONE
                } else {
                    ll_fjh.visibility = View.VISIBLE
                }

            }
        })
//        电表编码输入监听
        et_dbbm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only exact lengths start recognition. For example, typing a 14-character code
                // hits length 12 first and sends a lookup there, then sends another at 14, while
                // 13 characters send nothing. Hiding the forms first keeps a previous meter's form
                // off screen while the new reply is pending.
                if (s.toString().length == 12 || s.toString().length == 14) {
                    initVisibleView()
                    vm.discern(s.toString(), "")
                }

            }

        })
//        网关编码输入监听
        et_wgbm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every keystroke past 12 characters sends another lookup. Clearing gatewayScanVo
                // first means a submit made while a lookup is pending is refused instead of
                // sending the previous gateway. The setText calls in the discern observer also
                // reach this watcher.
                if (s.toString().length >= 12) {
                    gatewayScanVo = null
                    vm.getGateway(s.toString())
                }
            }

        })

        // Each reply replaces the gateway that submit will send and shows its code and model.
        vm.gatewayLiveData.observe(viewLifecycleOwner) {
            gatewayScanVo = it
            tv_wgbm.text = it.gatewayCode
            tv_wgxhbm.text = it.productName
        }

        vm.discernLiveData.observe(viewLifecycleOwner, EventObserver {
            // A missing key makes get return null, so the following asBoolean or asString throws.
            // This catch then stops processing silently, and the form keeps whatever state the
            // lines before the failure had set.
            try {
                val response = it as BaseResponse<Any?>
                // There are three outcomes: code 100 with data means the model was recognised,
                // code 100 without data offers manual choice, and any other code shows the server
                // message.
                if (response.code == 100 && response.data != null) {
//                    将解析完成的JsonObject保存到全局
                    canChooseProduct = false
                    // Because data is typed Any?, it is serialized back to JSON text and reparsed
                    // to get a JsonObject tree that can be read by key.
                    val parseDataJson =
                        JsonParser.parseString(Gson().toJson(response.data))
                    val data = parseDataJson.asJsonObject
                    dataJson = data
                    val multiUser = data.get("multiUser").asBoolean
                    tv_xhbm.text = data.get("productKey").asString
                    tv_xhmc.text = data.get("productName").asString
                    // A missing gatewayCode key, or a JSON null, makes asString throw. Both land
                    // in the catch below and are treated like an empty code.
                    try {
                        val gatewayCode = data.get("gatewayCode").asString
                        // A gateway bound by the server is filled in and locked, and looked up so
                        // that gatewayScanVo is set for submit.
                        if (gatewayCode.isNotEmpty()) {
                            val gatewayName = data.get("gatewayName").asString
                            et_wgbm.setText(gatewayCode)
                            et_wgmc.setText(gatewayName)
                            vm.getGateway(gatewayCode)
                            et_wgmc.isEnabled = false
                            et_wgbm.isEnabled = false
                            iv_scanner_wg.isEnabled = false
                        } else {
                            // This only unlocks fields that a previous meter had locked, so a
                            // gateway the user typed is kept.
                            unlockGatewayInputs()
                        }
                    } catch (e: Exception) {
                        unlockGatewayInputs()
                    }

                    // preparePay below is derived from this flag: true becomes Y and false becomes
                    // N.
                    val electricMeterPrepaid = data.get("electricMeterPrepaid").asBoolean
                    vm.electricMeterPrepaid = electricMeterPrepaid
                    vm.productLiveData.value = ProductVo(
                        ProductPo(
                            id = "",
                            identifier = data.get("productKey").asString,
                            name = data.get("productName").asString,
                            img = "",
                            type = data.get("type").asString,
                            preparePay = if (vm.electricMeterPrepaid) "Y" else "N",
                            autoSwitch = data.get("autoSwitch").asString,
                            network = data.get("network").asString,
                            electricMeterPrepaid = data.get("electricMeterPrepaid").asBoolean

                        )
                    )

                    // A single-user model hides the switch, so only the single form can be used.
                    if (!multiUser) {
//                        若为单用户型号，则设置view为单用户inflate
                        ll_zjcdyh.visibility = View.GONE
                        popUserInsert(data)
                    } else {
                        ll_zjcdyh.visibility = View.VISIBLE
//                        若为多用户型号，查看是否已有点位安装，若有则固定为多用户view
                        val codeMap = data.get("codeMap").asJsonArray
                        // Reset before the switch is changed below, because that change can
                        // already run mutUserInsert through the switch listener.
                        availableSize = 0
                        val cb1 = codeMap[0].asJsonObject.get("available").asBoolean
                        val cb2 = codeMap[1].asJsonObject.get("available").asBoolean
                        val cb3 = codeMap[2].asJsonObject.get("available").asBoolean
                        // Any installed point forces multi-user and locks the switch. When no
                        // point is installed and a previous meter had locked the switch, it is
                        // reset to off and unlocked. When the switch was already enabled, the
                        // user's choice is kept.
                        if (cb1 || cb2 || cb3) {
                            sw_dyh.isChecked = true
                            sw_dyh.isEnabled = false
                        } else if (!sw_dyh.isEnabled) {
                            sw_dyh.isChecked = false
                            sw_dyh.isEnabled = true
                        }
                        // The form is built from the switch state that was just settled.
                        if (!sw_dyh.isChecked) {
//                            设置为单用户型号view
                            ll_zj.visibility = View.GONE
                            popUserInsert(data)
                        } else {
//                            设置为多用户view
                            ll_zj.visibility = View.VISIBLE
                            mutUserInsert(data)
                        }
                        // The share switch starts from the server's enableShare. Whether the user
                        // may change it depends on availableSize below.
                        val enableShare = data.get("enableShare").asBoolean
                        sw_zj.isChecked = enableShare
                        // availableSize is reset for each recognised meter and counts across its
                        // mutUserInsert calls. Only whether it is above zero matters: any installed
                        // point locks the share switch.
                        if (availableSize > 0) {
                            sw_zj.isEnabled = false
                        } else {
                            sw_zj.isEnabled = true
                        }
                        // Entries are checked in order and a later one overrides an earlier one.
                        // For example, pids of a, an empty string and c give c. A JSON null makes
                        // asString throw, and the catch keeps the earlier value. The text null is
                        // skipped like an empty pid.
                        pid = ""
                        try {
                            val pid1 = codeMap[0].asJsonObject.get("pid").asString
                            if (pid1 != "null") {
                                if (pid1.isNotEmpty()) {
                                    pid = pid1
                                }
                            }
                        } catch (e: java.lang.Exception) {
                        }
                        try {
                            val pid2 = codeMap[1].asJsonObject.get("pid").asString
                            if (pid2 != "null") {
                                if (pid2.isNotEmpty()) {
                                    pid = pid2
                                }
                            }
                        } catch (e: java.lang.Exception) {
                        }
                        try {
                            val pid3 = codeMap[2].asJsonObject.get("pid").asString
                            if (pid3 != "null") {
                                if (pid3.isNotEmpty()) {
                                    pid = pid3
                                }
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }

                } else if (response.code == 100) {
                    // The dialog's buttons are handled by InsertRoomDialogListener, and the manual
                    // choice comes back through onActivityResult with request 888.
                    canChooseProduct = true
                    val mDialog = IOSDialog(requireContext())
                    mDialog.setTitle("扫码结果")
                    mDialog.setContent("未能识别此电表型号，请手动选择型号")
                    mDialog.txt_right = "确定"
                    mDialog.txt_left = "取消"
                    mDialog.setListener(InsertRoomDialogListener(this))
                    mDialog.show()
                } else {
                    // A null msg makes the assertion throw, which the outer catch absorbs, so no
                    // toast appears.
                    toastUtils.show(response.msg!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the manual model choice. It accepts only an OK result that carries data.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            // The product extra must be present. An empty string is ignored and leaves the form
            // unchanged.
            val product = data.getStringExtra("product")!!
            if (product.isNotEmpty()) {
                val vo = Gson().fromJson(product, ProductVo::class.java)
                val json = JsonObject()
                tv_xhbm.text = vo.identifier
                tv_xhmc.text = vo.name
                json.addProperty("productKey", vo.identifier)
                json.addProperty("productName", vo.name)
                // The built object holds only these three keys. Hiding ll_zjcdyh below keeps the
                // switch, which would read other keys, out of reach.
                json.addProperty("multiUser", false)
                dataJson = json
                ll_zjcdyh.visibility = View.GONE
                popUserInsert1(vo)
                // Published to the shared view model in the same way as a recognised model.
                vm.productLiveData.value = vo
            }
        }
    }


    // Builds the three-point form from a reply with singleProductKey, singleProductName and a
    // codeMap of at least three entries. A point whose available flag is true is shown as already
    // installed and cannot be selected.
    fun mutUserInsert(json: JsonObject) {

        // Marks the form as multi-user so that submit goes to mutNext.
        isMut = true
        productKey = json.get("singleProductKey").asString
        productName = json.get("singleProductName").asString

        ll_wg.visibility = View.VISIBLE
        ll_zj.visibility = View.VISIBLE
        ll_dfl1.visibility = View.VISIBLE
        ll_dfl2.visibility = View.VISIBLE
        ll_dfl3.visibility = View.VISIBLE
//        根据扫码情况设置编号
        val codeMap = json.get("codeMap").asJsonArray
        val codeMap1 = codeMap[0].asJsonObject
        val codeMap2 = codeMap[1].asJsonObject
        val codeMap3 = codeMap[2].asJsonObject
        tv_dbbm1.text = codeMap1.get("code").asString
        tv_dbbm2.text = codeMap2.get("code").asString
        tv_dbbm3.text = codeMap3.get("code").asString

//        多用户型号设置多用户界面，看是否已安装，已安装则设置为安装状态，未安装设为未安装状态
        val dataCodeMap = json.get("codeMap").asJsonArray
        val cb1 = dataCodeMap[0].asJsonObject.get("available").asBoolean
        val cb2 = dataCodeMap[1].asJsonObject.get("available").asBoolean
        val cb3 = dataCodeMap[2].asJsonObject.get("available").asBoolean
        // With all three points installed, the form is still built but no point can be checked, so
        // mutNext refuses to submit.
        if (cb2 && cb1 && cb3) {
            toastUtils.show("当前多用户表已安装，请重新扫码选择新表")
        }
//        判断点位一是否存在
        if (cb1) {
            // The counter is increased before the fields are read, so an installed point still
            // counts when a missing field throws partway through.
            try {
                availableSize++
                cb_db1.isChecked = false
                // The checkbox is hidden and left unchecked, so mutNext skips this point and the
                // duplicate check ignores it. The mask covers its fields and answers taps with a
                // toast.
                cb_db1.visibility = View.GONE
                tv_yaz1.visibility = View.VISIBLE
                fl_mask1.visibility = View.VISIBLE
                fl_mask1.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
                et_dbmc1.setText(dataCodeMap[0].asJsonObject.get("name").asString)
                tv_hgbl1.setText(dataCodeMap[0].asJsonObject.get("transformerRate").asString)
                tv_gzlzmx1.setText(dataCodeMap[0].asJsonObject.get("overload").asString)
                et_fjh1.setText(dataCodeMap[0].asJsonObject.get("roomNumber").asString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A free point starts selected with empty texts and defaults of 1 for the rate and 0
            // for the overload.
            cb_db1.isChecked = true
            cb_db1.visibility = View.VISIBLE
            tv_yaz1.visibility = View.GONE
            fl_mask1.visibility = View.GONE
            et_fjh1.setText("")
            et_dbmc1.setText("")
            tv_hgbl1.setText("1")
            tv_gzlzmx1.setText("0")
        }
//        判断点位二是否存在
        if (cb2) {
            try {
                availableSize++
                cb_db2.isChecked = false
                cb_db2.visibility = View.GONE
                tv_yaz2.visibility = View.VISIBLE
                fl_mask2.visibility = View.VISIBLE
                fl_mask2.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
                et_dbmc2.setText(dataCodeMap[1].asJsonObject.get("name").asString)
                tv_hgbl2.setText(dataCodeMap[1].asJsonObject.get("transformerRate").asString)
                tv_gzlzmx2.setText(dataCodeMap[1].asJsonObject.get("overload").asString)
                et_fjh2.setText(dataCodeMap[1].asJsonObject.get("roomNumber").asString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            cb_db2.isChecked = true
            cb_db2.visibility = View.VISIBLE
            tv_yaz2.visibility = View.GONE
            fl_mask2.visibility = View.GONE
            et_fjh2.setText("")
            et_dbmc2.setText("")
            tv_hgbl2.setText("1")
            tv_gzlzmx2.setText("0")
        }
//        判断点位三是否存在
        if (cb3) {
            try {
                availableSize++
                cb_db3.isChecked = false
                cb_db3.visibility = View.GONE
                tv_yaz3.visibility = View.VISIBLE
                fl_mask3.visibility = View.VISIBLE
                fl_mask3.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
                et_dbmc3.setText(dataCodeMap[2].asJsonObject.get("name").asString)
                tv_hgbl3.setText(dataCodeMap[2].asJsonObject.get("transformerRate").asString)
                tv_gzlzmx3.setText(dataCodeMap[2].asJsonObject.get("overload").asString)
                et_fjh3.setText(dataCodeMap[2].asJsonObject.get("roomNumber").asString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            cb_db3.isChecked = true
            cb_db3.visibility = View.VISIBLE
            tv_yaz3.visibility = View.GONE
            fl_mask3.visibility = View.GONE
            et_fjh3.setText("")
            et_dbmc3.setText("")
            tv_hgbl3.setText("1")
            tv_gzlzmx3.setText("0")
        }
        // Installed points hide their checkbox, so these listeners act only on free points.
        // Unchecking one covers its fields with the mask, and checking it removes the mask. Each
        // rebuild replaces the earlier listener.
        cb_db1.setOnClickListener {
            if (cb_db1.isChecked) {
                fl_mask1.visibility = View.GONE
            } else {
                fl_mask1.visibility = View.VISIBLE
                fl_mask1.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
            }
        }
        cb_db2.setOnClickListener {
            if (cb_db2.isChecked) {
                fl_mask2.visibility = View.GONE
            } else {
                fl_mask2.visibility = View.VISIBLE
                fl_mask2.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
            }
        }
        cb_db3.setOnClickListener {
            if (cb_db3.isChecked) {
                fl_mask3.visibility = View.GONE
            } else {
                fl_mask3.visibility = View.VISIBLE
                fl_mask3.singleClick {
                    toastUtils.show("点位已安装，不能再次安装")
                }
            }
        }
    }

    // Builds the single-user form from a recognition reply and stores productKey, productName,
    // type and network for later use. The prepaid flag chooses the rows: a prepaid meter shows the
    // three rows ll_mx1 to ll_mx3 and the overload row with a default of 13.2. A meter that is not
    // prepaid hides those three rows and sets overload to 0, and shows the overload row only when
    // autoSwitch is Y.
    fun popUserInsert(json: JsonObject) {
        val electricMeterPrepaid = json.get("electricMeterPrepaid").asBoolean
        vm.electricMeterPrepaid = electricMeterPrepaid
        isMut = false
        productKey = json.get("productKey").asString
        productName = json.get("productName").asString

        ll_db.visibility = View.VISIBLE
        val autoSwitch = json.get("autoSwitch").asString
        if (electricMeterPrepaid) {
            ll_mx1.visibility = View.VISIBLE
            ll_mx2.visibility = View.VISIBLE
            ll_mx3.visibility = View.VISIBLE
            ll_gzlzmx.visibility = View.VISIBLE
            tv_tips.visibility = View.VISIBLE
            tv_gzlzmx.setText("13.2")
        } else {
            ll_mx1.visibility = View.GONE
            ll_mx2.visibility = View.GONE
            ll_mx3.visibility = View.GONE
            // For example, with prepaid false and autoSwitch Y, the overload row and tips appear
            // showing 0, while the three rows ll_mx1 to ll_mx3 stay hidden.
            tv_gzlzmx.setText("0")

            if (autoSwitch == "Y") {
                ll_gzlzmx.visibility = View.VISIBLE
                tv_tips.visibility = View.VISIBLE
            } else {
                ll_gzlzmx.visibility = View.GONE
                tv_tips.visibility = View.GONE
            }
        }


        type = json.get("type").asString
        network = json.get("network").asString
        // type is copied here because submit skips the gateway check only for direct.
        if (type == "child") {
            ll_wg.visibility = View.VISIBLE
        }
        if (type == "direct") {
            ll_wg.visibility = View.GONE
        }
        // The share row belongs to the multi-user form only.
        ll_zj.visibility = View.GONE
    }

    // Does the same as popUserInsert but reads a ProductVo chosen by hand, and name must not be
    // null. Because toString turns a null type into the text null, that product matches neither
    // child nor direct. The gateway row then keeps its visibility, and submit still requires a
    // gateway.
    fun popUserInsert1(vo: ProductVo) {
        val electricMeterPrepaid = vo.electricMeterPrepaid
        vm.electricMeterPrepaid = electricMeterPrepaid
        isMut = false
        productKey = vo.identifier
        productName = vo.name!!

        ll_db.visibility = View.VISIBLE
        val autoSwitch = vo.autoSwitch
        if (electricMeterPrepaid) {
            ll_mx1.visibility = View.VISIBLE
            ll_mx2.visibility = View.VISIBLE
            ll_mx3.visibility = View.VISIBLE
            ll_gzlzmx.visibility = View.VISIBLE
            tv_tips.visibility = View.VISIBLE
            tv_gzlzmx.setText("13.2")
        } else {
            ll_mx1.visibility = View.GONE
            ll_mx2.visibility = View.GONE
            ll_mx3.visibility = View.GONE
            tv_gzlzmx.setText("0")

            if (autoSwitch == "Y") {
                ll_gzlzmx.visibility = View.VISIBLE
                tv_tips.visibility = View.VISIBLE
            } else {
                ll_gzlzmx.visibility = View.GONE
                tv_tips.visibility = View.GONE
            }
        }


        type = vo.type.toString()
        network = vo.network.toString()
        if (type == "child") {
            ll_wg.visibility = View.VISIBLE
        }
        if (type == "direct") {
            ll_wg.visibility = View.GONE
        }
        ll_zj.visibility = View.GONE
    }


    private fun doLocation() {
//        开始定位
        vm.doLocation(requireContext())
    }

    // Acts only when the gateway code field is locked. Clearing its text fires the gateway
    // watcher, but an empty string is under 12 characters, so no lookup is sent.
    private fun unlockGatewayInputs() {
        if (!et_wgbm.isEnabled) {
            et_wgbm.setText("")
            et_wgmc.setText("")
            gatewayScanVo = null
            et_wgmc.isEnabled = true
            et_wgbm.isEnabled = true
            iv_scanner_wg.isEnabled = true
        }
    }

    // Hides every optional section before a new form is built. tv_tips and ll_zj are left as they
    // are, because the builders set them. The community field is prefilled only while empty and
    // only when firstAreaName is not the placeholder text.
    fun initVisibleView() {
        if (firstAreaName != "暂无数据") {
            if (tv_xq.text.toString().length == 0) {
                tv_xq.setText(firstAreaName)
            }
        }
        ll_mx1.visibility = View.GONE
        ll_mx2.visibility = View.GONE
        ll_mx3.visibility = View.GONE
        ll_gzlzmx.visibility = View.GONE

        ll_zjcdyh.visibility = View.GONE
        ll_wg.visibility = View.GONE
        ll_dfl1.visibility = View.GONE
        ll_dfl2.visibility = View.GONE
        ll_dfl3.visibility = View.GONE
        ll_db.visibility = View.GONE
    }


    // Only checked points take part. Their room numbers go into a set, and a set smaller than the
    // count means a repeat. For example, points 1 and 3 checked with 101 and 101 give a set of
    // size 1 against a count of 2, so the result is true. The comparison is exact text, so 101
    // with a trailing space counts as different.
    private fun hasDuplicateTexts(): Boolean {
        val text1 = et_fjh1.text.toString()
        val text2 = et_fjh2.text.toString()
        val text3 = et_fjh3.text.toString()
        val textList = mutableSetOf<String>()
        var all = 0
        if (cb_db1.isChecked) {
            textList.add(text1)
            all++
        }
        if (cb_db2.isChecked) {
            textList.add(text2)
            all++
        }
        if (cb_db3.isChecked) {
            textList.add(text3)
            all++
        }
        return textList.size < all
    }

    // Checks run in this order: gateway, then room and name for each checked point, then at least
    // one checked point, then distinct room numbers. The first failure shows a toast and returns
    // without changing vm.
    fun mutNext() {
//        非直连型号时，网关信息必须完善
        if (type != "direct") {
            // A direct model may submit with gatewayScanVo null, and the gateway fields below are
            // then null.
            if (gatewayScanVo == null) {
                toastUtils.show("请先扫码获取网关信息")
                return
            }
            if (et_wgmc.text.isEmpty()) {
                toastUtils.show("请输入网关名称")
                return
            }
        }
//首先得检测几个cb是否选中，判断是否安装
        val dblist = mutableListOf<MultiUserDto>()
        // The point's code from tv_dbbm is passed twice, next to its room, name, overload and
        // rate.
        if (cb_db1.isChecked) {
            if (et_fjh1.text.isEmpty()) {
                toastUtils.show("请输入房间号1")
                return
            }
            if (et_dbmc1.text.isEmpty()) {
                toastUtils.show("请输入电表名称1")
                return
            }
            dblist.add(
                MultiUserDto(
                    "", et_fjh1.text.toString(),
                    tv_dbbm1.text.toString(),
                    tv_dbbm1.text.toString(),
                    et_dbmc1.text.toString(),
                    tv_gzlzmx1.text.toString(),
                    tv_hgbl1.text.toString()
                )
            )
        }
        if (cb_db2.isChecked) {
            if (et_fjh2.text.isEmpty()) {
                toastUtils.show("请输入房间号2")
                return
            }
            if (et_dbmc2.text.isEmpty()) {
                toastUtils.show("请输入电表名称2")
                return
            }
            dblist.add(
                MultiUserDto(
                    "", et_fjh2.text.toString(),
                    tv_dbbm2.text.toString(),
                    tv_dbbm2.text.toString(),
                    et_dbmc2.text.toString(),
                    tv_gzlzmx2.text.toString(),
                    tv_hgbl2.text.toString()
                )
            )
        }
        if (cb_db3.isChecked) {
            if (et_fjh3.text.isEmpty()) {
                toastUtils.show("请输入房间号3")
                return
            }
            if (et_dbmc3.text.isEmpty()) {
                toastUtils.show("请输入电表名称3")
                return
            }
            dblist.add(
                MultiUserDto(
                    "", et_fjh3.text.toString(),
                    tv_dbbm3.text.toString(),
                    tv_dbbm3.text.toString(),
                    et_dbmc3.text.toString(),
                    tv_gzlzmx3.text.toString(),
                    tv_hgbl3.text.toString()
                )
            )
        }
        // A point that is unchecked or installed adds nothing, so this catches the case where
        // every point was skipped.
        if (dblist.size == 0) {
            toastUtils.show("未检测到需要安装的多用户表，请先勾选一个表安装")
            return
        }
        if (hasDuplicateTexts()) {
            toastUtils.show("请检查房间号1，2，3是否重复")
            return
        }
        // The local names do not match the fields they feed; follow the assignments. Room number
        // comes from et_fjh, deviceCode and pidCode from et_dbbm, deviceName from et_name, and
        // transformerRate from et_hgbl.
        val singleProductKey = dataJson.get("singleProductKey").asString
        val productName1 = tv_xq.text.toString()
        val landlordname = et_fjh.text.toString()
        val region = et_dbbm.text.toString()
        val landlordPhone = et_name.text.toString()
        // These are taken from the last gateway lookup, not from the text fields, except for the
        // gateway name.
        val factoryCode = gatewayScanVo?.gatewayId
        val gatewayCode = gatewayScanVo?.gatewayCode
        val gatewayName = et_wgmc.text.toString()
        val productKey = gatewayScanVo?.productKey
        // Location comes from the view model, so it is whatever the location request produced, or
        // nothing if permission was denied.
        val province = vm.getProvince()
        val city = vm.getCity()
        val square = vm.getDistrict()
        val address = vm.getAddress()
        val longtitude = vm.getLongtitude()?.toString()
        val latitude = vm.getLatitude()?.toString()
        val address1 = vm.getAddress()
        val houseStatus = et_hgbl.text.toString()
        val house = et_dbbm.text.toString()
        // This is the only place the share switch is read.
        val enableShare = sw_zj.isChecked
        vm.landMultiUserUp = LandMultiUserUp(
            communityName = productName1,
            roomNumber = landlordname,
            deviceCode = region,
            deviceName = landlordPhone,
            deviceProductKey = singleProductKey,
            gatewayId = factoryCode,
            gatewayCode = gatewayCode,
            gatewayName = gatewayName,
            gatewayProductKey = productKey,
            paymentType = null,
            billSchemeId = null,
            overdueType = null,
            overdueDay = null,
            overdueElectric = null,
            alarm1 = null,
            alarm2 = null,
            credit = "0",
            overload = null,
            province = province,
            city = city,
            region = square,
            address = address,
            longitude = longtitude,
            latitude = latitude,
            locationAddress = address1,
            transformerRate = houseStatus,
            pidCode = house,
            shareMoney = enableShare,
            multiUserDtos = ArrayList(dblist),
            pid = pid
        )
        // The activity must contain a ViewPager with id viewPager, or the assertion throws. Page 1 is the
        // next step of the flow.
        activity?.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        tv_hidden.text = "1"


    }

    //    完成
    fun popularNext() {
        // Checks run in this order: community, room number when rb_zh is checked, meter name,
        // model, then gateway for non-direct types. The first failure shows a toast and returns.
        if (tv_xq.text.toString().length == 0) {
            toastUtils.show("请输入小区名称")
            return
        }
        if (rg_dblx.checkedRadioButtonId == R.id.rb_zh) {
            if (et_fjh.text.isEmpty()) {
                toastUtils.show("房间号不能为空")
                return
            }
        }
        if (et_name.text.toString().length == 0) {
            toastUtils.show("电表名称不能为空")
            return
        }
        // tv_xhbm is filled only by a recognised model or a manual choice, so this blocks
        // submitting before either has happened.
        if (tv_xhbm.text.toString().length == 0) {
            toastUtils.show("电表型号不能为空")
            return
        }
//        非直连型号时，网关信息必须完善
        if (type != "direct") {
            // The same gateway rule applies as in mutNext, with type taken from the last
            // single-user builder.
            if (gatewayScanVo == null) {
                toastUtils.show("请先扫码获取网关信息")
                return
            }
            if (et_wgmc.text.isEmpty()) {
                toastUtils.show("请输入网关名称")
                return
            }
        }
        // The single-user submission always sends shareMoney false and no sub-users, and it does
        // not pass pid.
        vm.landMultiUserUp = LandMultiUserUp(
            roomNumber = et_fjh.text.toString(),
            deviceCode = et_dbbm.text.toString(),
            deviceName = et_name.text.toString(),
            deviceProductKey = tv_xhbm.text.toString(),
            gatewayId = gatewayScanVo?.gatewayId,
            gatewayCode = gatewayScanVo?.gatewayCode,
            alarm1 = et_mx1.text.toString(),
            alarm2 = et_mx2.text.toString(),
            credit = et_mx3.text.toString(),
            overload = tv_gzlzmx.text.toString(),
            communityName = tv_xq.text.toString(),
            gatewayName = et_wgmc.text.toString(),
            gatewayProductKey = gatewayScanVo?.productKey,
            paymentType = null,
            billSchemeId = null,
            overdueType = null,
            overdueDay = null,
            overdueElectric = null,
            province = vm.getProvince(),
            city = vm.getCity(),
            region = vm.getDistrict(),
            address = vm.getAddress(),
            longitude = vm.getLongtitude()?.toString(),
            latitude = vm.getLatitude()?.toString(),
            locationAddress = vm.getAddress(),
            transformerRate = et_hgbl.text.toString(),
            pidCode = null,
            shareMoney = false,
            multiUserDtos = null
        )
        // vm.landMultiUserUp is assigned before the page changes, so it is already in place when
        // page 1 is shown.
        activity?.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        tv_hidden.text = "1"

    }
}

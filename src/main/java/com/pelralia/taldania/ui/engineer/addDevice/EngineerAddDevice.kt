/*
 * Lets an engineer register a new electricity meter, either as a single meter or as a multi-user
 * meter with three sub-meter slots. The user first picks community, area and building in dialogs;
 * the dialogs open when the view model's selectEventLiveData or secondSelectEventLiveData delivers
 * a number, not from the taps themselves. Once all three are chosen, typing or scanning a 12- or
 * 14-character meter code calls activityVM.discern. The JSON reply fills the model fields and
 * decides whether popUserInsert or mutUserInsert lays out the form. Selections live in the view
 * model (communitySelectPo, areaSelectPo, building, room, room1 to room3, gatewayId), while the
 * model key, meter type and the last reply (dataJson) are kept on the activity. Submitting
 * validates the form, builds a MultiUserUp and calls addElemeterMut; the observer on
 * addEventLiveData shows a toast and closes the screen.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.adapter.SelectGatewayAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.http.BaseResponse
import com.pelralia.taldania.model.vo.MultiUserDto
import com.pelralia.taldania.model.vo.MultiUserUp
import com.pelralia.taldania.model.vo.SelectGatewayVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertProductSelectPosToVos
import com.pelralia.taldania.model.vo.convertRoomSelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.utils.LocationExt
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.GatewaySelectDialog
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.SelectDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 *  新建电表
 */
@AndroidEntryPoint
class EngineerAddDevice : Hilt_EngineerAddDevice(), CoroutineScope by MainScope() {

    /**
     * Factory for starting this screen; it takes no extras, so every visit starts from an empty
     * form.
     */
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, EngineerAddDevice::class.java))
        }
    }

    @Inject
    lateinit var locationExt: LocationExt

    /**
     * Room TextView that was tapped most recently, so the room picker knows which row (tv_fjh or
     * tv_fjh1 to tv_fjh3) to fill.
     */
    var clickFj: TextView? = null
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    /**
     * Assigned only when a discern reply with data is handled. The sw_dyh listener reads it, so
     * that switch must not change before a reply has been stored.
     */
    lateinit var dataJson: JsonObject
    var isMut = false
    /**
     * Number of codeMap slots flagged available in the last multi-user reply, from 0 to 3; any
     * value above 0 locks the share switch sw_zj.
     */
    var availableSize = 0

    val activityVM: EngineerInstallElemeterVM by viewModels()

    /**
     * Product key of the chosen model. popUserInsert takes it from "productKey" and mutUserInsert
     * from "singleProductKey". It is sent as the fourth MultiUserUp argument, separate from the
     * meter code, which the commit methods hold in a local variable of the same name.
     */
    var productKey = ""
    var productName = ""
    /**
     * Either "direct" or "child" according to the inline comment below. "direct" makes
     * popularUserCommit send a null gateway id and skip the gateway check.
     */
    var type = ""
    var network = ""
    /**
     * Mirrors the last text posted on locationLiveData, which is also shown in tv_ssq.
     */
    var ssq_txt = ""
    /**
     * Set from the codeMap entries of a multi-user reply; entries are checked in order, so the
     * last usable pid wins.
     */
    var pid = ""
    /**
     * Gateway code from the discern reply; event 8 matches it against activityVM.gatewayList to
     * fill in the gateway on its own.
     */
    var gatewayCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_add_device)

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started. The scanned code is written into et_dbbm, which fires that field's
        // TextWatcher, so a scan goes through the same discern path as typing. A null result or a
        // null code changes nothing.
        scanLauncher = registerForActivityResult(ScanResultContract()) {
            it?.code?.let {
                findViewById<EditText>(R.id.et_dbbm).setText(it)
            }
        }

        // Wires every listener and observer once, before the title and back button are set up.
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "新增电表"
        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }
    }

    /**
     * 清空所有数据
     */
    fun clearView() {
        // Clearing et_dbbm fires its TextWatcher. With length 0 it neither toasts nor calls
        // discern, so the reset is silent.
        findViewById<EditText>(R.id.et_dbbm).setText("")
        findViewById<TextView>(R.id.tv_xhbm).setText("")
        findViewById<TextView>(R.id.tv_xhmc).setText("")
        // The form is reset in two places, the views and the view model fields behind them
        // (productInfo, gatewayId, room, room1 to room3), so a stale selection cannot be submitted
        // after its text is gone.
        activityVM.productInfo = null
        findViewById<TextView>(R.id.tv_imei).setText("")
        findViewById<TextView>(R.id.tv_wgmc).setText("")
        activityVM.gatewayId = ""
        findViewById<TextView>(R.id.tv_fjh).setText("")
        activityVM.room = null
        findViewById<EditText>(R.id.et_name).setText("")
        // These defaults (transformer rate "1", "30", "0", "0" in the three mx fields, overload
        // "0") match the values mutUserInsert writes into free sub-meter slots.
        findViewById<EditText>(R.id.et_hgbl).setText("1")
        findViewById<EditText>(R.id.et_mx1).setText("30")
        findViewById<EditText>(R.id.et_mx2).setText("0")
        findViewById<EditText>(R.id.et_mx3).setText("0")
        findViewById<EditText>(R.id.tv_gzlzmx).setText("0")
        findViewById<TextView>(R.id.tv_dbbm1).setText("")
        findViewById<TextView>(R.id.tv_dbbm2).setText("")
        findViewById<TextView>(R.id.tv_dbbm3).setText("")
        findViewById<TextView>(R.id.tv_fjh1).setText("")
        findViewById<TextView>(R.id.tv_fjh2).setText("")
        findViewById<TextView>(R.id.tv_fjh3).setText("")
        activityVM.room1 = null
        activityVM.room2 = null
        activityVM.room3 = null
        findViewById<EditText>(R.id.et_dbmc1).setText("")
        findViewById<EditText>(R.id.et_dbmc2).setText("")
        findViewById<EditText>(R.id.et_dbmc3).setText("")
        findViewById<EditText>(R.id.tv_hgbl1).setText("1")
        findViewById<EditText>(R.id.tv_hgbl2).setText("1")
        findViewById<EditText>(R.id.tv_hgbl3).setText("1")
        findViewById<EditText>(R.id.tv_gzlzmx1).setText("0")
        findViewById<EditText>(R.id.tv_gzlzmx2).setText("0")
        findViewById<EditText>(R.id.tv_gzlzmx3).setText("0")
        // Hides all optional sections again, so the next discern reply builds the layout from
        // scratch.
        initVisibleView()
    }

    fun initVisibleView() {
        // Collapses the prepaid rows, the overload row, the multi-user block, the gateway row, the
        // three sub-meter rows and ll_db. tv_tips and ll_zj are not touched here; popUserInsert
        // and mutUserInsert set them.
        findViewById<LinearLayout>(R.id.ll_mx1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_mx2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_mx3).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wg).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dfl1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dfl2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dfl3).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_db).visibility = View.GONE
    }

    /**
     * 单用户电表提交
     */
    fun popularUserCommit() {
        // Meter code from the input field, which shadows the field productKey. The model key is
        // passed separately as this.productKey.
        var productKey = findViewById<EditText>(R.id.et_dbbm).text.toString()
        var name = findViewById<EditText>(R.id.et_name).text.toString()
        // Direct meters have no gateway, so null is sent in place of the selected gateway id.
        var gatewayIdCommit = if (type == "direct") null else activityVM.gatewayId
        var address = activityVM.address
        var lon = activityVM.longtitude?.toString()
        var lat = activityVM.latitude?.toString()
        // "user" when the rb_zh radio button is checked, otherwise "pub". The room code below is
        // sent only for "user" meters.
        var meterType = if (findViewById<RadioGroup>(R.id.rg_dblx).checkedRadioButtonId == R.id.rb_zh) "user" else "pub"
        var communityCode = activityVM.communitySelectPo?.code
        var areaCode = activityVM.areaSelectPo?.code
        var buildingCode = activityVM.building?.code
        var transformerRate = findViewById<EditText>(R.id.et_hgbl).text.toString()
        var roomNumber = if (findViewById<RadioGroup>(R.id.rg_dblx).checkedRadioButtonId == R.id.rb_zh) activityVM.room?.code else null
        var mx = findViewById<EditText>(R.id.et_mx1).text.toString()
        var gCode = findViewById<EditText>(R.id.et_mx2).text.toString()
        var offKeyThreshold = findViewById<EditText>(R.id.et_mx3).text.toString()
        var overload = findViewById<EditText>(R.id.tv_gzlzmx).text.toString()

        // Checks run in this order: meter code, gateway (non-direct only, judged by the tv_imei
        // text), name, room (user meters only), community, area, building. The first failure shows
        // a toast and returns before any request is made.
        if (TextUtils.isEmpty(productKey)){
            toastUtils.show("请先扫码或手动输入电表编码")
            return
        }

        if (type != "direct" && findViewById<TextView>(R.id.tv_imei).text.toString().isEmpty()) {
            toastUtils.show("请添加并选择网关")
            return
        }

        if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
            toastUtils.show("电表名称不能为空")
            return
        }

        if (meterType == "user" && findViewById<TextView>(R.id.tv_fjh).text.toString().isEmpty()) {
            toastUtils.show("房间不能为空")
            return
        }

        if (communityCode == null) {
            toastUtils.show("请先选择小区")
            return
        }

        if (areaCode == null) {
            toastUtils.show("请先选择区域")
            return
        }

        if (buildingCode == null) {
            toastUtils.show("请先选择楼栋")
            return
        }

        // The slots after buildingCode carry this meter's rate, room, the three mx values and the
        // overload. The trailing null, false, null fill the slots that mutUserCommit uses for its
        // transformer rate, share flag and sub-meter list.
        val isCommit = MultiUserUp(productKey, name, gatewayIdCommit, this.productKey, address, lon, lat, meterType, communityCode, areaCode, buildingCode, transformerRate, roomNumber, mx, gCode, offKeyThreshold, overload, null, false, null)
        // Earlier observers are removed first, so repeated submit taps do not stack observers that
        // would each toast and finish.
        activityVM.addEventLiveData.removeObservers(this)
        activityVM.addEventLiveData.observe(this) {
            toastUtils.show("新增成功！")
            finish()
        }
        // Single meters are sent right away, without the confirmation dialog that multi-user
        // submission shows.
        activityVM.addElemeterMut(isCommit)
    }

    /**
     * 多用户
     */
    fun mutUserCommit() {
        var productKey = findViewById<EditText>(R.id.et_dbbm).text.toString()
        // In multi-user mode a gateway is always required, whatever the reply's type is.
        var gatewayIdCommit = activityVM.gatewayId
        var address = activityVM.address
        var lon = activityVM.longtitude?.toString()
        var lat = activityVM.latitude?.toString()
        var communityCode = activityVM.communitySelectPo?.code
        var areaCode = activityVM.areaSelectPo?.code
        var buildingCode = activityVM.building?.code
        var transformerRate = findViewById<EditText>(R.id.et_dbbm).text.toString()
        // Share-pool flag; the discern handler sets it from "enableShare" and locks it once any
        // slot is already occupied.
        var swShareCapacity = findViewById<Switch>(R.id.sw_zj).isChecked
        var codeList = arrayListOf<MultiUserDto>()
        // Each checked slot must have both a name and a room picked through the room dialog (room1
        // to room3). Unchecked slots are skipped entirely.
        if (findViewById<CheckBox>(R.id.cb_db1).isChecked) {
            if (findViewById<EditText>(R.id.et_dbmc1).text.toString().isEmpty()) {
                toastUtils.show("电表1的房间或电表名称不能为空")
                return
            }
            if (activityVM.room1?.code == null) {
                toastUtils.show("电表1的房间或电表名称不能为空")
                return
            }
            // Both !! operators follow the null check just above, so this line runs only with a
            // room code present.
            var roomNumber1 = activityVM.room1!!.code!!
            // The sub-meter code shown in tv_dbbm1 (filled from codeMap by mutUserInsert) is sent
            // as both the code and the product key of the entry.
            var code1 = findViewById<TextView>(R.id.tv_dbbm1).text.toString()
            var productKey1 = findViewById<TextView>(R.id.tv_dbbm1).text.toString()
            var name1 = findViewById<EditText>(R.id.et_dbmc1).text.toString()
            var overload1 = findViewById<EditText>(R.id.tv_gzlzmx1).text.toString()
            var transformerRate1 = findViewById<EditText>(R.id.tv_hgbl1).text.toString()
            codeList.add(MultiUserDto(roomNumber1, "", code1, productKey1, name1, overload1, transformerRate1))
        }

        if (findViewById<CheckBox>(R.id.cb_db2).isChecked) {
            if (findViewById<EditText>(R.id.et_dbmc2).text.toString().isEmpty()) {
                toastUtils.show("电表2的房间或电表名称不能为空")
                return
            }
            if (activityVM.room2?.code == null) {
                toastUtils.show("电表2的房间或电表名称不能为空")
                return
            }
            var roomNumber2 = activityVM.room2!!.code!!
            var code2 = findViewById<TextView>(R.id.tv_dbbm2).text.toString()
            var productKey2 = findViewById<TextView>(R.id.tv_dbbm2).text.toString()
            var name2 = findViewById<EditText>(R.id.et_dbmc2).text.toString()
            var overload2 = findViewById<EditText>(R.id.tv_gzlzmx2).text.toString()
            var transformerRate2 = findViewById<EditText>(R.id.tv_hgbl2).text.toString()
            codeList.add(MultiUserDto(roomNumber2, "", code2, productKey2, name2, overload2, transformerRate2))
        }

        if (findViewById<CheckBox>(R.id.cb_db3).isChecked) {
            if (findViewById<EditText>(R.id.et_dbmc3).text.toString().isEmpty()) {
                toastUtils.show("电表3的房间或电表名称不能为空")
                return
            }
            if (activityVM.room3?.code == null) {
                toastUtils.show("电表3的房间或电表名称不能为空")
                return
            }
            var roomNumber3 = activityVM.room3!!.code!!
            var code3 = findViewById<TextView>(R.id.tv_dbbm3).text.toString()
            var productKey3 = findViewById<TextView>(R.id.tv_dbbm3).text.toString()
            var name3 = findViewById<EditText>(R.id.et_dbmc3).text.toString()
            var overload3 = findViewById<EditText>(R.id.tv_gzlzmx3).text.toString()
            var transformerRate3 = findViewById<EditText>(R.id.tv_hgbl3).text.toString()
            codeList.add(MultiUserDto(roomNumber3, "", code3, productKey3, name3, overload3, transformerRate3))
        }

        // Slot checks run before these checks, so a slot error is reported first even when the
        // meter code or gateway is also missing.
        if (TextUtils.isEmpty(productKey)) {
            toastUtils.show("请先扫码或手动输入电表编码")
            return
        }

        if (findViewById<TextView>(R.id.tv_imei).text.toString().isEmpty()) {
            toastUtils.show("请添加并选择网关")
            return
        }

        if (communityCode == null) {
            toastUtils.show("请先选择小区")
            return
        }

        if (areaCode == null) {
            toastUtils.show("请先选择区域")
            return
        }

        if (buildingCode == null) {
            toastUtils.show("请先选择楼栋")
            return
        }

        // Occupied slots are unchecked and hidden by mutUserInsert. For example, if slots 1 and 2
        // are flagged available, only slot 3 can be checked, so the list holds at most one entry;
        // with nothing checked, submission stops here.
        if (codeList.size == 0) {
            toastUtils.show("请至少选择一个多用户表")
            return
        }

        // Meter type is fixed to "user". The per-meter slots used by single mode are null except
        // the threshold slot, which is "0". The transformer rate, share flag and sub-meter list go
        // in the last three slots.
        val isCommit = MultiUserUp(productKey, null, gatewayIdCommit, this.productKey, address, lon, lat, "user", communityCode,
                areaCode, buildingCode, null, null, null, null, "0", null, transformerRate, swShareCapacity, codeList)
        activityVM.addEventLiveData.removeObservers(this)
        activityVM.addEventLiveData.observe(this) {
            toastUtils.show("新增成功！")
            finish()
        }
        // The request is sent only when the right button of this dialog is pressed; the dialog
        // text warns that the share-pool setting cannot be reversed later. The left button sends
        // nothing, but the success observer registered above stays in place.
        IOSDialog(this).apply {
            setTitle("多用户添加")
            if (this@EngineerAddDevice.findViewById<Switch>(R.id.sw_zj).isChecked){
                setContent("共享资金池已打开，因资金计算问题，后续将无法关闭")
            }else{
                setContent("共享资金池已关闭，因资金计算问题，后续将无法打开")
            }
            setTxt_right("确定")
            setTxt_left("取消")
            setListener(object : IOSDialog.IOSDialogListener{
                override fun clicked(isLeft: Boolean) {
                    if (!isLeft){
                        activityVM.addElemeterMut(isCommit)
                    }
                }
            })
            show()
        }
    }

    /**
     * 是否满足可扫码条件
     */
    fun canScanner(): Boolean {
        // Community, area and building must all be chosen; the meter-code TextWatcher returns
        // early while this is false.
        return activityVM.communitySelectPo != null && activityVM.areaSelectPo != null && activityVM.building != null
    }

    private fun initView() {
        // Starts with every optional section hidden until a discern reply arrives.
        initVisibleView()
        // 是否多用户表
        findViewById<Switch>(R.id.sw_dyh).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // Switching mode rebuilds the form from the stored reply, so dataJson must already
                // be set. Either insert method also updates the model key and name, and those are
                // copied into tv_xhbm and tv_xhmc after the branch.
                initVisibleView()
                mutUserInsert(dataJson)
                findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.VISIBLE
            } else {
                initVisibleView()
                popUserInsert(dataJson)
                findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_xhbm).text = productKey
            findViewById<TextView>(R.id.tv_xhmc).text = productName
        }

        // 获取位置信息
        PermissionX.with(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onRequestRationale("APP需要获取位置权限，进行设备定位操作！")
            .request { result ->
                if (result.isAllGranted) doLocation() else toastUtils.show("APP需要获取位置权限，进行设备定位操作！")
            }

        // The location text arrives asynchronously from activityVM.doLocation, which runs only if
        // the location permission was granted.
        activityVM.locationLiveData.observe(this) {
            ssq_txt = it
            findViewById<TextView>(R.id.tv_ssq).text = ssq_txt
        }

        // Routes submission by the multi-user switch state at the moment of the tap.
        findViewById<Button>(R.id.bt_commit).singleClick {
            if (findViewById<Switch>(R.id.sw_dyh).isChecked) {
                mutUserCommit()
            } else {
                popularUserCommit()
            }
        }

        /* 网关名称 */
        findViewById<LinearLayout>(R.id.ll_wg).singleClick {
            // These taps only ask the view model to load data; the matching dialog opens when
            // selectEventLiveData delivers its number below.
            activityVM.getGatewayList_2()
        }

        // 选择小区
        findViewById<LinearLayout>(R.id.ll_xq).singleClick {
            activityVM.getCommunityList()
        }
        // 选择区域
        findViewById<LinearLayout>(R.id.ll_qy).singleClick {
            activityVM.getAreaList()
        }

        findViewById<LinearLayout>(R.id.ll_ld).singleClick {
            activityVM.getBuildingList_2()
        }

        findViewById<ImageView>(R.id.iv_scanner).apply {
            setOnClickListener(InitViewScanClickListener(this, 800L, this@EngineerAddDevice))
        }
        findViewById<EditText>(R.id.et_dbbm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // While the location hierarchy is incomplete, the toast appears only for non-empty
                // text, so programmatic clears stay silent.
                if (!canScanner()) {
                    if (s.toString().length > 0) toastUtils.show("请先选择小区、区域、楼栋信息")
                    return
                }

                // Discern fires at exactly 12 or 14 characters and not at 13. For example, typing
                // a 14-character code one key at a time calls discern at length 12 and again at
                // 14; any length above 14 shows the warning instead.
                if (s.toString().length == 12 || s.toString().length == 14) {
                    if (activityVM.communitySelectPo != null) {
                        // Hides the previous layout before the new request, so a failed or
                        // unrecognised reply leaves no stale sections visible.
                        initVisibleView()
                        activityVM.discern(s.toString(), activityVM.communitySelectPo!!.code!!)
                    } else {
                        toastUtils.show("请先选择小区")
                    }
                }

                if (s.toString().length > 14) {
                    toastUtils.show("电表编码12位或14位，请检查当前电表编码是否正确")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        findViewById<RadioGroup>(R.id.rg_dblx).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Public meters (rb_gg) hide the room row; popularUserCommit likewise skips the
                // room check and sends a null room for them.
                if (checkedId == R.id.rb_gg) {
                    findViewById<LinearLayout>(R.id.ll_fjh).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_fjh).visibility = View.VISIBLE
                }
            }
        })

        // 型号名称
        findViewById<LinearLayout>(R.id.ll_xhbm).singleClick { }

        // Number to action: 1 opens the community dialog, 2 the area dialog, 4 the building
        // dialog, 3 the gateway dialog, and 8 selects the gateway named in the discern reply.
        activityVM.selectEventLiveData.observe(this, EventObserver {
            when (it) {
                1 -> {
                    showCommunityListDialog()
                }
                2 -> {
                    showAreaListDialog()
                }
                4 -> {
                    showBuildingDialog()
                }
                3 -> {
                    showGatewayListDialog()
                }
                8 -> {
                    // Finds the gateway whose code equals the reply's gatewayCode and fills the
                    // view model and the tv_imei and tv_wgmc texts as if it had been picked in the
                    // dialog. If nothing matches, the previous gateway stays.
                    activityVM.gatewayList?.forEach {
                        if (it.code == gatewayCode) {
                            activityVM.gatewayCode = it.code
                            activityVM.gatewayId = it.id
                            activityVM.gatewayName = it.name
                            activityVM.communicationCode = it.communicationCode
                            findViewById<TextView>(R.id.tv_imei).text = it.code
                            findViewById<TextView>(R.id.tv_wgmc).text = it.name
                        }
                    }
                }
            }
        })
        // Second event channel: 2 opens the room dialog and 0 opens the product model dialog.
        activityVM.secondSelectEventLiveData.observe(this, EventObserver {
            when (it) {
                2 -> {
                    showRoomListDialog()
                }
                0 -> {
                    showProductListDialog()
                }
            }
        })

        activityVM.discernLiveData.observe(this, EventObserver {
            try {
                // A cast failure, like any exception in this handler, lands in the outer catch,
                // which prints the stack trace and drops the reply.
                it as BaseResponse<Any?>
                //识别完成——成功
                if (it.code == 100) {
                    // Code 100 with null data means the model was not recognised. The user is
                    // offered the model list, and the model and room texts become tappable for
                    // manual entry. The handler returns before dataJson is assigned, so any
                    // earlier reply stays stored.
                    if (it.data == null) {
                        var dialog = IOSDialog(this)
                        dialog.setTitle("扫码结果")
                        dialog.setContent("未能识别此电表型号，请手动选择型号")
                        dialog.setTxt_right("确定")
                        dialog.setTxt_left("取消")
                        dialog.setListener(object : IOSDialog.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {
                                if (!isLeft) {
                                    showProductListDialog()
                                }
                            }
                        })
                        dialog.show()

                        /* 型号名称 */
                        findViewById<TextView>(R.id.tv_xhbm).singleClick {
                            activityVM.getProductType()
                        }

                        /* 所属房间 */
                        findViewById<TextView>(R.id.tv_fjh).singleClick {
                            clickFj = it
                            activityVM.getRoomList()
                        }
                        return@EventObserver
                    }
                    // Converts data back to JSON and parses it, giving a JsonObject whatever
                    // runtime type Gson produced for the Any? field.
                    val json = JsonParser.parseString(Gson().toJson(it.data))
                    val jsonObj: JsonObject = json.getAsJsonObject()
                    //判断它是否是多用户,根据data中的multiUser判断
                    val ifMutUser = jsonObj["multiUser"].asBoolean
                    // "multiUser", "productKey" and "productName" are required. A missing key
                    // makes the lookup null, and the resulting exception abandons the rest of the
                    // handler through the outer catch.
                    findViewById<TextView>(R.id.tv_xhbm).text = jsonObj["productKey"].asString
                    productKey = jsonObj["productKey"].asString
                    findViewById<TextView>(R.id.tv_xhmc).text = jsonObj["productName"].asString
                    productName = jsonObj["productName"].asString
                    try {
                        // Optional here: a missing key is swallowed and the previous values
                        // remain. popUserInsert reads "type" again without a catch, though.
                        type = jsonObj["type"].asString //direct直连   child非直连
                        network = jsonObj["network"].asString
                    } catch (e: Exception) {
                    }

                    try {
                        // A non-empty gateway code starts loading the gateway list, so event 8 can
                        // later select this gateway.
                        gatewayCode = jsonObj["gatewayCode"].asString
                        if (gatewayCode.isNotEmpty()) {
                            activityVM.getGatewayList1()
                        }
                    } catch (e: Exception) {
                    }


                    // Stored before the switch changes below, because changing sw_dyh fires its
                    // listener, which rebuilds the layout from dataJson.
                    dataJson = jsonObj
                    if (!ifMutUser) {
                        // Single-mode meter: the mode switch stays free. Unchecking it while it
                        // was on fires the listener, which runs popUserInsert once before the
                        // explicit call below.
                        findViewById<Switch>(R.id.sw_dyh).isEnabled = true
                        findViewById<Switch>(R.id.sw_dyh).isChecked = false
                        findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.GONE
                        //非多用户交互
                        popUserInsert(jsonObj)
                    } else {
                        findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.VISIBLE
                        var jsonArray: JsonArray
                        // codeMap needs at least three entries; with fewer, get throws and the
                        // outer catch drops the reply.
                        jsonArray = jsonObj["codeMap"].asJsonArray
                        var robj1 = jsonArray.get(0).asJsonObject["available"].asBoolean
                        var robj2 = jsonArray.get(1).asJsonObject["available"].asBoolean
                        var robj3 = jsonArray.get(2).asJsonObject["available"].asBoolean
                        // Example: available flags [true, false, true] give availableSize 2, lock
                        // the mode switch on, and disable sw_zj further down.
                        availableSize = 0
                        if (robj1) {
                            availableSize++
                        }
                        if (robj2) {
                            availableSize++
                        }
                        if (robj3) {
                            availableSize++
                        }
                        // If any slot is occupied, multi-user mode is forced and locked. Checking
                        // the switch here fires its listener, so mutUserInsert runs before the
                        // branch below. With no occupied slot, the switch keeps the state the user
                        // left it in.
                        if (robj1 || robj2 || robj3) {
                            findViewById<Switch>(R.id.sw_dyh).isEnabled = false
                            findViewById<Switch>(R.id.sw_dyh).isChecked = true
                        }
                        if (!findViewById<Switch>(R.id.sw_dyh).isChecked) {
                            findViewById<LinearLayout>(R.id.ll_zj).visibility = View.GONE
                            //非多用户交互
                            popUserInsert(jsonObj)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_zj).visibility = View.VISIBLE
                            //多用户交互
                            mutUserInsert(jsonObj)
                        }
                        // "enableShare" is required. sw_zj mirrors the server value and can be
                        // edited only while no slot is occupied.
                        var enableShare = jsonObj["enableShare"].asBoolean
                        this.findViewById<Switch>(R.id.sw_zj).isChecked = enableShare
                        if (availableSize > 0) {
                            findViewById<Switch>(R.id.sw_zj).isEnabled = false
                        } else {
                            findViewById<Switch>(R.id.sw_zj).isEnabled = true
                        }
                        try {
                            // Each slot is read in its own try, so a missing or JSON-null pid
                            // skips only that slot. The literal text "null" and empty strings are
                            // ignored. Example: pids "", "A1", "null" leave pid as "A1".
                            val pidString = jsonArray.get(0).asJsonObject["pid"].asString
                            if (pidString != "null") {
                                if (pidString.isNotEmpty()) {
                                    pid = pidString
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            val pidString = jsonArray.get(1).asJsonObject["pid"].asString
                            if (pidString != "null") {
                                if (pidString.isNotEmpty()) {
                                    pid = pidString
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            val pidString = jsonArray.get(2).asJsonObject["pid"].asString
                            if (pidString != "null") {
                                if (pidString.isNotEmpty()) {
                                    pid = pidString
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {//识别失败
                    // Any code other than 100 shows the server message; a null msg throws and ends
                    // in the outer catch.
                    toastUtils.show(it.msg!!)
                    return@EventObserver
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@EventObserver
            }
        })
    }


    /**
     * 电表录入
     */
    fun popUserInsert(json: JsonObject) {
        // Single-meter layout. The model key and name come from "productKey" and "productName";
        // "autoSwitch" (string) and "electricMeterPrepaid" (boolean) are required.
        isMut = false
        this.productKey = json["productKey"].asString
        this.productName = json["productName"].asString
        findViewById<LinearLayout>(R.id.ll_db).visibility = View.VISIBLE
        var PMeterOff = json["autoSwitch"].asString
        var PModule = json["electricMeterPrepaid"].asBoolean
        // Prepaid meters show the three mx rows, the overload row and the tips, and prefill
        // overload with "13.2". Otherwise overload is "0", and its row and the tips appear only
        // when autoSwitch equals "Y".
        if (PModule) {
            findViewById<LinearLayout>(R.id.ll_mx1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mx2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mx3).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_gzlzmx).text = "13.2"
        } else {
            findViewById<LinearLayout>(R.id.ll_mx1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mx2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mx3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_gzlzmx).text = "0"
            if (PMeterOff != "Y") {
                findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility = View.GONE
                findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_gzlzmx).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            }
        }
        // Read here without a catch, so a reply lacking "type" or "network" stops at this point.
        // Only "child" shows the gateway row and "direct" hides it; any other value keeps the
        // current visibility, which initVisibleView has already set to hidden.
        this.type = json["type"].asString //direct直连   child非直连
        this.network = json["network"].asString
        if (type == "child") {
            findViewById<LinearLayout>(R.id.ll_wg).visibility = View.VISIBLE
        }
        if (type == "direct") {
            findViewById<LinearLayout>(R.id.ll_wg).visibility = View.GONE
        }

        /* 所属房间 */
        findViewById<TextView>(R.id.tv_fjh).singleClick {
            // The room picker fills whichever view is recorded in clickFj, here the single meter's
            // tv_fjh.
            clickFj = it
            activityVM.getRoomList()
        }
        // The share-pool row belongs only to multi-user mode.
        findViewById<LinearLayout>(R.id.ll_zj).visibility = View.GONE
    }

    /**
     * 多用户表录入
     */
    fun mutUserInsert(json: JsonObject) {
        // Multi-user layout. The model key and name come from "singleProductKey" and
        // "singleProductName", and the gateway row is always shown.
        isMut = true
        this.productKey = json["singleProductKey"].asString
        this.productName = json["singleProductName"].asString
        findViewById<LinearLayout>(R.id.ll_wg).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_zjcdyh).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_zj).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_dfl1).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_dfl2).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_dfl3).visibility = View.VISIBLE
        var codeMap = json["codeMap"].asJsonArray

        // Exactly the first three codeMap entries are used; each sub-meter code is shown in its
        // tv_dbbm row and later submitted by mutUserCommit.
        var codeMap1 = codeMap.get(0).asJsonObject
        var codeMap2 = codeMap.get(1).asJsonObject
        var codeMap3 = codeMap.get(2).asJsonObject
        findViewById<TextView>(R.id.tv_dbbm1).text = codeMap1["code"].asString
        findViewById<TextView>(R.id.tv_dbbm2).text = codeMap2["code"].asString
        findViewById<TextView>(R.id.tv_dbbm3).text = codeMap3["code"].asString
        var jsonArray: JsonArray = json["codeMap"].asJsonArray
        var robj1 = jsonArray.get(0).asJsonObject["available"].asBoolean
        var robj2 = jsonArray.get(1).asJsonObject["available"].asBoolean
        var robj3 = jsonArray.get(2).asJsonObject["available"].asBoolean
        // An entry flagged available is shown read-only: its checkbox is unchecked and hidden,
        // tv_yaz is shown, the mask covers the row, and room, name, rate and overload come from
        // the server. Because the box is unchecked, mutUserCommit never resubmits the slot.
        if (robj1) {
            findViewById<CheckBox>(R.id.cb_db1).isChecked = false
            findViewById<CheckBox>(R.id.cb_db1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_yaz1).visibility = View.VISIBLE
            findViewById<View>(R.id.fl_mask1).visibility = View.VISIBLE
            // The empty click handler makes the mask absorb taps, so the row's fields underneath
            // cannot be edited.
            findViewById<View>(R.id.fl_mask1).singleClick { }
            findViewById<TextView>(R.id.tv_fjh1).text = jsonArray.get(0).asJsonObject["roomNumber"].asString
            findViewById<EditText>(R.id.et_dbmc1).setText(jsonArray.get(0).asJsonObject["name"].asString)
            findViewById<EditText>(R.id.tv_hgbl1).setText(jsonArray.get(0).asJsonObject["transformerRate"].asString)
            findViewById<EditText>(R.id.tv_gzlzmx1).setText(jsonArray.get(0).asJsonObject["overload"].asString)
        } else {
            // A free slot starts checked and is reset to the same defaults as clearView.
            findViewById<CheckBox>(R.id.cb_db1).isChecked = true
            findViewById<CheckBox>(R.id.cb_db1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_yaz1).visibility = View.GONE
            findViewById<View>(R.id.fl_mask1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_fjh1).text = ""
            findViewById<EditText>(R.id.et_dbmc1).setText("")
            findViewById<EditText>(R.id.tv_hgbl1).setText("1")
            findViewById<EditText>(R.id.tv_gzlzmx1).setText("0")
        }
        if (robj2) {
            findViewById<CheckBox>(R.id.cb_db2).isChecked = false
            findViewById<CheckBox>(R.id.cb_db2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_yaz2).visibility = View.VISIBLE
            findViewById<View>(R.id.fl_mask2).visibility = View.VISIBLE
            findViewById<View>(R.id.fl_mask2).singleClick { }

            findViewById<TextView>(R.id.tv_fjh2).text = jsonArray.get(1).asJsonObject["roomNumber"].asString
            findViewById<EditText>(R.id.et_dbmc2).setText(jsonArray.get(1).asJsonObject["name"].asString)
            findViewById<EditText>(R.id.tv_hgbl2).setText(jsonArray.get(1).asJsonObject["transformerRate"].asString)
            findViewById<EditText>(R.id.tv_gzlzmx2).setText(jsonArray.get(1).asJsonObject["overload"].asString)
        } else {
            findViewById<CheckBox>(R.id.cb_db2).isChecked = true
            findViewById<CheckBox>(R.id.cb_db2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_yaz2).visibility = View.GONE
            findViewById<View>(R.id.fl_mask2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_fjh2).text = ""
            findViewById<EditText>(R.id.et_dbmc2).setText("")
            findViewById<EditText>(R.id.tv_hgbl2).setText("1")
            findViewById<EditText>(R.id.tv_gzlzmx2).setText("0")
        }
        if (robj3) {
            findViewById<CheckBox>(R.id.cb_db3).isChecked = false
            findViewById<CheckBox>(R.id.cb_db3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_yaz3).visibility = View.VISIBLE
            findViewById<View>(R.id.fl_mask3).visibility = View.VISIBLE
            findViewById<View>(R.id.fl_mask3).singleClick { }
            findViewById<TextView>(R.id.tv_fjh3).text = jsonArray.get(2).asJsonObject["roomNumber"].asString
            findViewById<EditText>(R.id.et_dbmc3).setText(jsonArray.get(2).asJsonObject["name"].asString)
            findViewById<EditText>(R.id.tv_hgbl3).setText(jsonArray.get(2).asJsonObject["transformerRate"].asString)
            findViewById<EditText>(R.id.tv_gzlzmx3).setText(jsonArray.get(2).asJsonObject["overload"].asString)
        } else {
            findViewById<CheckBox>(R.id.cb_db3).isChecked = true
            findViewById<CheckBox>(R.id.cb_db3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_yaz3).visibility = View.GONE
            findViewById<View>(R.id.fl_mask3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_fjh3).text = ""
            findViewById<EditText>(R.id.et_dbmc3).setText("")
            findViewById<EditText>(R.id.tv_hgbl3).setText("1")
            findViewById<EditText>(R.id.tv_gzlzmx3).setText("0")
        }
        // Unchecking a free slot covers it with the absorbing mask and checking it uncovers it.
        // The listener is replaced each time this method runs, so handlers do not accumulate.
        findViewById<CheckBox>(R.id.cb_db1).setOnClickListener {
            if (findViewById<CheckBox>(R.id.cb_db1).isChecked) {
                findViewById<View>(R.id.fl_mask1).visibility = View.GONE
            } else {
                findViewById<View>(R.id.fl_mask1).visibility = View.VISIBLE
                findViewById<View>(R.id.fl_mask1).singleClick { }
            }
        }
        findViewById<CheckBox>(R.id.cb_db2).setOnClickListener {
            if (findViewById<CheckBox>(R.id.cb_db2).isChecked) {
                findViewById<View>(R.id.fl_mask2).visibility = View.GONE
            } else {
                findViewById<View>(R.id.fl_mask2).visibility = View.VISIBLE
                findViewById<View>(R.id.fl_mask2).singleClick { }
            }
        }
        findViewById<CheckBox>(R.id.cb_db3).setOnClickListener {
            if (findViewById<CheckBox>(R.id.cb_db3).isChecked) {
                findViewById<View>(R.id.fl_mask3).visibility = View.GONE
            } else {
                findViewById<View>(R.id.fl_mask3).visibility = View.VISIBLE
                findViewById<View>(R.id.fl_mask3).singleClick { }
            }
        }
        // Each row's room text view records itself in clickFj before the room list is loaded, so
        // the chosen room lands in the right row.
        findViewById<TextView>(R.id.tv_fjh1).singleClick {
            clickFj = it
            activityVM.getRoomList()
        }
        findViewById<TextView>(R.id.tv_fjh2).singleClick {
            clickFj = it
            activityVM.getRoomList()
        }
        findViewById<TextView>(R.id.tv_fjh3).singleClick {
            clickFj = it
            activityVM.getRoomList()
        }
    }

    /**
     * 获取地址
     */
    private fun doLocation() {
        // The activity is passed to the view model, which posts the result on locationLiveData.
        activityVM.doLocation(this)
    }

    /**
     * 网关列表
     */
    private fun showGatewayListDialog() {
        // A null list still shows an empty dialog, while an empty list shows a no-data toast and
        // no dialog.
        var dialog = GatewaySelectDialog(this)
        dialog.setTitle(getString(R.string.imei))
        dialog.setTitle2(getString(R.string.gateway_name))
        val gatewayList = activityVM.gatewayList
        if (gatewayList != null) {
            if (gatewayList.size == 0) {
                toastUtils.show(getString(R.string.no_data))
                return
            }
            dialog.setListener(object : SelectGatewayAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectGatewayVo) {
                    // pos indexes gatewayList directly, which works because the display list below
                    // is mapped one-to-one in the same order.
                    val gateway = gatewayList[pos]
                    activityVM.gatewayCode = gateway.code
                    activityVM.gatewayId = gateway.id
                    activityVM.gatewayName = gateway.name
                    activityVM.communicationCode = gateway.communicationCode
                    findViewById<TextView>(R.id.tv_imei).text = gateway.code
                    findViewById<TextView>(R.id.tv_wgmc).text = gateway.name
                }
            })
            // Rows show the communication code and gateway name; the selection sets gatewayCode
            // and gatewayId and displays the code in tv_imei.
            val list = gatewayList.map {
                SelectGatewayVo(it.communicationCode, it.name, null)
            }.toMutableList()
            dialog.coverDatas(list)
        }
        dialog.show()
    }

    /**
     * 型号列表
     */
    private fun showProductListDialog() {
        // If productList is null, an empty dialog is still shown. The current productInfo is
        // passed in so that row appears selected.
        var dialog = SelectDialog(this, R.string.no_data)
        dialog.setTitle(getString(R.string.model_code))
        val productList = activityVM.productList
        if (productList != null) {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // The model picked here is stored as productInfo and displayed; the field
                    // productKey used at submit time is changed only by the discern handler,
                    // popUserInsert and mutUserInsert.
                    activityVM.productInfo = productList[pos]
                    findViewById<TextView>(R.id.tv_xhbm).text = productList[pos].identifier
                    findViewById<TextView>(R.id.tv_xhmc).text = productList[pos].name
                }
            })
            val vo = SelectVo(activityVM.productInfo?.identifier, activityVM.productInfo?.name)
            dialog.coverDatas(
                convertSelectStatus(
                    vo,
                    convertProductSelectPosToVos(
                        productList,
                        productList.size == 0,
                        R.string.empty
                    )
                )
            )
        }
        dialog.show()
    }

    /**
     * 房间列表
     */
    private fun showRoomListDialog() {
        var dialog = SelectDialog(this, R.string.no_data)
        dialog.setTitle(getString(R.string.room))
        // 剔除已选中的房间
        if (activityVM.room1 != null) {
            // Rooms already assigned to a sub-meter slot are removed from the view model's list in
            // place, so the same room cannot be given to two slots. They stay out of this list
            // object until it is replaced.
            activityVM.roomList?.remove(activityVM.room1!!)
        }
        if (activityVM.room2 != null) {
            activityVM.roomList?.remove(activityVM.room2!!)
        }
        if (activityVM.room3 != null) {
            activityVM.roomList?.remove(activityVM.room3!!)
        }
        // 没有可用房间
        if (activityVM.roomList == null || activityVM.roomList?.size == 0) {
            // With no rooms left, a notice with only a confirm button is shown instead of the
            // picker.
            IOSDialog(this).apply {
                setTitle("房间选择")
                setContent("当前无可用房间，请先添加房间")
                setTxt_right("确定")
                setTxt_left(null)
                setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        dismiss()
                    }

                })
                show()
            }
        } else {
            activityVM.roomList?.let { roomList ->
                dialog.setListener(RoomListSelectListener(roomList, this@EngineerAddDevice))
                // The current room is marked as selected. Picking a room sets activityVM.room and
                // the clicked room view (clickFj), and for tv_fjh1 to tv_fjh3 also room1 to room3.
                dialog.coverDatas(
                    convertSelectStatus(
                            SelectVo(activityVM.room?.code, activityVM.room?.name),
                        convertRoomSelectPosToVos(roomList, roomList.size == 0, R.string.empty)
                    )
                )
            }
            dialog.show()
        }
    }

    /**
     * 小区列表
     */
    private fun showCommunityListDialog() {
        // Unlike the other pickers, a null community list returns without showing any dialog.
        var dialog = SelectDialog(this, R.string.no_data)
        val communitySelectPos = activityVM.communitySelectPos ?: return
        dialog.coverDatas(
            convertSelectStatus(
                SelectVo(activityVM.communitySelectPo?.code, activityVM.communitySelectPo?.name),
                convertComminitySelectPosToVos(communitySelectPos, emptyResId = R.string.empty)
            )
        )
        dialog.setTitle(getString(R.string.village))
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                // Picking the community already selected does nothing, so the filled form is kept.
                if (activityVM.communitySelectPo != null) {
                    if (activityVM.communitySelectPo == communitySelectPos[pos]){
                        return
                    }
                }
                // A new community invalidates everything below it: the form, the area, the
                // building and their texts.
                clearView()
                findViewById<TextView>(R.id.tv_qy).text = ""
                findViewById<TextView>(R.id.tv_ld).text = ""
                activityVM.communitySelectPo = communitySelectPos[pos]
                activityVM.areaSelectPo = null
                activityVM.building = null
                findViewById<TextView>(R.id.tv_xq).text = activityVM.communitySelectPo!!.name
                findViewById<TextView>(R.id.tv_qy).text = ""
                findViewById<TextView>(R.id.tv_ld).text = ""
                // The code field stays disabled until a building is picked, and clearing it is
                // silent because canScanner is now false.
                findViewById<EditText>(R.id.et_dbbm).isEnabled = false
                findViewById<EditText>(R.id.et_dbbm).setText("")
            }

        })
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * 区域列表
     */
    private fun showAreaListDialog() {
        // An area can be chosen only after a community.
        if (activityVM.communitySelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community))
            return
        }
        var dialog = SelectDialog(this, R.string.no_data)
        dialog.setTitle(getString(R.string.area))
        val areaSelectPos = activityVM.areaSelectPos
        if (areaSelectPos != null) {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Choosing a different area drops the building; choosing the same area again
                    // keeps it.
                    if (activityVM.areaSelectPo != areaSelectPos[pos]) {
                        activityVM.building = null
                        findViewById<TextView>(R.id.tv_ld).text = ""
                    }
                    activityVM.areaSelectPo = areaSelectPos[pos]
                    findViewById<TextView>(R.id.tv_qy).text = areaSelectPos[pos].name
                }
            })
            dialog.coverDatas(
                convertSelectStatus(
                    SelectVo(activityVM.areaSelectPo?.code, activityVM.areaSelectPo?.name),
                    convertAreaSelectPosToVos(
                        areaSelectPos,
                        areaSelectPos.size == 0,
                        R.string.empty
                    )
                )
            )
        }
        dialog.show()
    }

    /**
     * 楼栋列表
     */
    private fun showBuildingDialog() {
        // A building needs both community and area. Picking one re-enables the meter-code field
        // that a community change disabled.
        if (activityVM.communitySelectPo == null || activityVM.areaSelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community_area))
            return
        }
        var dialog = SelectDialog(this, R.string.no_data)
        dialog.setTitle(getString(R.string.building))
        val buildingList = activityVM.buildingList
        if (buildingList != null) {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    activityVM.building = buildingList[pos]
                    findViewById<TextView>(R.id.tv_ld).text = buildingList[pos].name
                    findViewById<EditText>(R.id.et_dbbm).isEnabled = true
                }
            })
            dialog.coverDatas(
                convertSelectStatus(
                    SelectVo(activityVM.building?.code, activityVM.building?.name),
                    convertBuildingSelectPosToVos(
                        buildingList,
                        buildingList.size == 0,
                        R.string.empty
                    )
                )
            )
        }
        dialog.show()
    }
}

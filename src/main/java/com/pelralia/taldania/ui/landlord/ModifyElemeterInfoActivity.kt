/*
 * Shows an editable form of an electricity meter's details and sends the changes through
 * ModifyElemeterInfoVM. doInit builds the base rows from the ElectricmaterDetailVo passed in the
 * intent and calls vm.initData, after which the view model pushes values through LiveData. The
 * observers find their target row by label in the adapter's shared list and refresh only that row.
 * The preparePay event appends the breaker or overload rows. The confirm dialog copies those rows
 * back into the view model and calls modifyElemeterInfo, and the success event closes the screen.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.deviceManager.ElectricmaterDetailVo
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Describe: 修改电表信息
 *
 */
@AndroidEntryPoint
class ModifyElemeterInfoActivity : Hilt_ModifyElemeterInfoActivity() {

    private val vm: ModifyElemeterInfoVM by viewModels()

    /**
     * The adapter's datas list is shared by every observer and by the edit listener, so row order
     * and labels must stay in step with doInit.
     */
    private val adapter by lazy { FormAdapter() }

    private lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    //断路器（一级报警，二级报警，赊欠，负荷）
    lateinit var alarm1: FormKeyInputVo
    /**
     * Created in onCreate rather than at declaration because their labels and hints need
     * getString. They are appended only by the preparePay observer, but the confirm dialog reads
     * them back in every case.
     */
    lateinit var alarm2: FormKeyInputVo
    lateinit var credit: FormKeyInputVo
    lateinit var overload: FormKeyInputUnitVo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_elemeter_info)
        alarm1 = FormKeyInputVo("一级报警门限(度)",null,getString(R.string.auto_input),false, false,5,"number")
        alarm2= FormKeyInputVo("二级报警门限(度)",null,getString(R.string.auto_input),false, false,5,"number")
        credit= FormKeyInputVo("赊欠用电门限(度)",null,getString(R.string.auto_input),false, false,5,"number")
        // Unlike the alarm rows, overload starts at "0", so it sends "0" if preparePay never
        // assigns it.
        overload =  FormKeyInputUnitVo(getString(R.string.overload),"0",getString(R.string.please_input),true,getString(R.string.kw),false)


        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.modify_info)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        // Registered during onCreate because activity-result launchers must be registered before
        // the activity reaches STARTED.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
            { p: Map<String, Boolean> ->
                val granted = p.filter { (_, value) ->
                    value
                }.keys.filterIsInstance<String>()
                if (granted.size == p.size) {
                    // All requested permissions are granted
                } else {
                    //未全部授权
                }
            }
        // A null result leaves everything unchanged. A scanned code becomes the gateway IMEI,
        // refreshes its row through the IMEI event, looks up the gateway and re-evaluates the
        // confirm button.
        scanLauncher = registerForActivityResult(ScanResultContract()) { p: ScanResultBean? ->
            p?.let {
                vm.gatewayImei = it.code
                vm.gatewayImeiEventLiveData.value = Event(Unit)
                vm.getGatewayInfo()//获取信息
                isBtnEnable()
            }
        }
        permissionLauncher.launch(
            arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
        // Observers are attached after doInit, but LiveData still hands its latest value to each
        // observer once the activity becomes active, so values posted by initData are not lost.
        doInit()

        vm.loadingLiveData.observe(
            this, EventObserver {
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            }
        )

        vm.toastErrorLiveData.observe(
            this, EventObserver {
                handleException(it, this, toastUtils)
            }
        )
        vm.modifyResultEventLiveData.observe(
            this, EventObserver {
                toastUtils.show(getString(R.string.modify_success))
                finish()
            }
        )

        // Looks the row up by label; findLast returns null when that row is absent, and then
        // nothing changes.
        vm.transformerRateEventLiveData.observe(
            this, EventObserver {
                val vo = adapter.datas
                    .findLast {
                        it.key == getString(R.string.transformer_ratio)
                    }
                vo?.let {
                    // The ratio is shown with at most two decimals, e.g. "40.000" becomes "40" and
                    // "1.256" becomes "1.26". Text that BigDecimal rejects makes it throw, and the
                    // raw value is shown unchanged.
                    try {
                        (it as FormKeyInputVo).value =
                            DecimalFormat("#.##").format(BigDecimal(vm.transformerRateValue))
                    } catch (e: Exception) {
                        (it as FormKeyInputVo).value = vm.transformerRateValue
                    }
                    adapter.notifyItemChanged(adapter.datas.indexOf(it))
                }

            }
        )

        vm.elemeterNameEventLiveData.observe(
            this, EventObserver {
                val vo = adapter.datas
                    .findLast {
                        it.key == getString(R.string.elemeter_name)
                    }
                vo?.let {
                    (it as FormKeyInputVo).value = vm.elemeterName
                    adapter.notifyItemChanged(adapter.datas.indexOf(it))
                }
            }
        )

        // This observer has no EventObserver wrapper, so each new value is applied directly. The
        // row is matched by a literal label rather than a string resource, so it only matches
        // while R.string.elemeter_code yields that same text.
        vm.elemeterCodeLiveData.observe(
            this
        ) { code ->
            val vo = adapter.datas
                .findLast {
                    it.key.equals("电表编码")
                }
            vo?.let {
                (it as FormKeyEntryVo).value = code
                adapter.notifyItemChanged(adapter.datas.indexOf(it))
            }
        }

        vm.modelNamLiveData.observe(this) { modelName ->
            val vo = adapter.datas
                .findLast {
                    it.key == getString(R.string.model_name)
                }
            vo?.let {
                (it as FormKeyEntryVo).value = modelName
                adapter.notifyItemChanged(adapter.datas.indexOf(it))
            }
        }

        // Removes the IMEI row and the row after it, which is gateway name in doInit's order. The
        // later index is removed first, so index still points at the IMEI row. Example: IMEI at 3
        // removes 4 then 3, leaving transformer ratio at index 3, the position afterEdit expects
        // for "direct" meters. A repeated event finds no IMEI row and does nothing.
        vm.hideGatewayUiEventLiveData.observe(
            this, EventObserver {
                val vo = adapter.datas
                    .findLast {
                        it.key == getString(R.string.gateway_imei)
                    }
                vo?.let {
                    val index = adapter.datas.indexOf(it)
                    adapter.datas.removeAt(index + 1)
                    adapter.datas.removeAt(index)
                    adapter.notifyItemRangeRemoved(index, 2)
                }
            }
        )

        vm.gatewayImeiEventLiveData.observe(
            this, EventObserver {
                val vo = adapter.datas
                    .findLast {
                        it.key == getString(R.string.gateway_imei)
                    }
                vo?.let {
                    (it as FormKeyEntryVo).value = vm.gatewayImei
                    adapter.notifyItemChanged(adapter.datas.indexOf(it))
                }
            }
        )

        vm.gatewayNameLiveData.observe(this) { gatewayName ->
            val vo = adapter.datas
                .findLast {
                    it.key == getString(R.string.gateway_name)
                }
            vo?.let {
                (it as FormKeyEntryVo).value = gatewayName
                adapter.notifyItemChanged(adapter.datas.indexOf(it))
            }
        }

        // Rows are appended after the base rows, each time this fires. A value of "N" adds only
        // the overload row.
        vm.preparePayEventLiveData.observe(
            this
        ) {
            if (vm.preparePayValue == "N") {
                overload.value =vm.overloadValue
                adapter.datas.add(overload)
                adapter.notifyDataSetChanged()
                adapter.setFormClickListener(object : FormAdapter.FormClickListener {
                    override fun clicked(pos: Int) {
                        if (adapter.datas[pos].key == getString(R.string.overload)) {
                        }
                    }

                    override fun editFinish(pos: Int, content: String) {
                        TODO("Not yet implemented")
                    }

                })
            }
            else {
                // The !! throws if supportBreakGate1 is still null when this branch runs. When it
                // is true, the three threshold rows precede overload; otherwise only overload is
                // added.
                if(   vm.supportBreakGate1!!){
                    alarm1.value=vm.alarm1Value
                    alarm2.value=vm.alarm2Value
                    credit.value=vm.creditValue
                    overload.value=vm.overloadValue
                    adapter.datas.add(alarm1)
                    adapter.datas.add(alarm2)
                    adapter.datas.add(credit)
                    adapter.datas.add(overload)
                    adapter.notifyDataSetChanged()
                } else{
                    overload.value=vm.overloadValue
                    adapter.datas.add(overload)
                    adapter.notifyDataSetChanged()
                }
                //是否支持断路器

                adapter.setFormClickListener(object : FormAdapter.FormClickListener {
                    override fun clicked(pos: Int) {
                        if (adapter.datas[pos].key == getString(R.string.overload)) {
                        }
                    }
                    override fun editFinish(pos: Int, content: String) {
                        TODO("Not yet implemented")
                    }
                })
            }

        }
    }

    /**
     * 数据选择框
     */
    fun makeDialog(
        list: ArrayList<String>,
        overload: FormKeyInputUnitVo,
        position: Int,
    ) {
        // Offers list as single-choice items. The picked string is written into the overload row
        // and only that row is redrawn; cancelling leaves the value untouched.
        AlertDialog.Builder(this)
            .setItems(list.toTypedArray()) { dialog, which ->
                overload.value = list[which]
                adapter.notifyItemChanged(position)
            }
            .setCancelable(true)
            .show()
    }

    private fun doInit() {
        //设置列表数据
        val datas = arrayListOf<BaseFormVo>()

        // The order of these six rows fixes the positions used by afterEdit: 0 code, 1 name, 2
        // model, 3 IMEI, 4 gateway name, 5 ratio.
        datas.add(FormKeyEntryVo(getString(R.string.elemeter_code), null, getString(R.string.auto_input), false))
        datas.add(FormKeyInputVo((getString(R.string.elemeter_name)), null, getString(R.string.auto_input), false, false, 16))
        datas.add(FormKeyEntryVo(getString(R.string.model_name), null, getString(R.string.auto_input), false))
        datas.add(FormKeyEntryVo(getString(R.string.gateway_imei), null, getString(R.string.scan_auto_input), false))
        datas.add(FormKeyEntryVo(getString(R.string.gateway_name), null, getString(R.string.scan_auto_input), false))
        datas.add(FormKeyInputVo(getString(R.string.transformer_ratio), null, getString(R.string.auto_input), false, false, 5, "number"))

        findViewById<RecyclerView>(R.id.rcv).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this@ModifyElemeterInfoActivity,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
                )
        )
        findViewById<RecyclerView>(R.id.rcv).adapter = adapter


        adapter.datas = datas
        // Positions differ by product type because the gateway rows are removed for "direct"
        // meters, shifting ratio from 5 to 3. Edits at other positions, including the appended
        // breaker rows, are not copied here.
        adapter.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                if (vm.productType1 == "direct") {
                    when (pos) {
                        1 -> {
                            vm.elemeterName = content
                            isBtnEnable()
                        }

                        3 -> {
                            vm.transformerRateValue = content
                            isBtnEnable()
                        }
                    }
                } else {
                    when (pos) {
                        1 -> {
                            vm.elemeterName = content
                            isBtnEnable()
                        }

                        3 -> {
                            vm.gatewayImei = content
                            // gatewayId is nulled so a gateway id found earlier no longer pairs
                            // with a hand-typed IMEI.
                            vm.gatewayId = null//清空gatewayId
                            isBtnEnable()
                        }

                        5 -> {
                            vm.transformerRateValue = content
                            isBtnEnable()
                        }
                    }
                }
            }
        }
        )

        //确认按钮
        findViewById<TextView>(R.id.tv_confirm).setEnabled(false)
        // IOSDialog's left button cancels. Only the right button copies the breaker values and
        // submits. Alarm and credit stay null unless the breaker branch assigned them.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            IOSDialog(this@ModifyElemeterInfoActivity).run {
                title = getString(R.string.confirm_modify)
                txt_left = getString(R.string.cancel)
                txt_right = getString(R.string.confirm)
                listener = object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        if (!isLeft) {
                            vm.alarm1Value=alarm1.value
                            vm.alarm2Value=alarm2.value
                            vm.creditValue=credit.value
                            vm.overloadValue=overload.value
                            vm.modifyElemeterInfo()
                        }
                    }

                }
                show()
            }
        }


        // The extra may be null, as open accepts a null detail object. isBtnEnable runs afterwards
        // so the button reflects the loaded state.
        vm.initData(intent.getParcelableExtra<ElectricmaterDetailVo?>(ELEC_VO_KEY))
        isBtnEnable()
    }


    private fun isBtnEnable() {
        // Enabled when the original meter had no gatewayCode, or the extra was missing, or an IMEI
        // is present. Example: gatewayCode "G1" with a blank IMEI disables confirm until a gateway
        // is scanned or typed.
        findViewById<TextView>(R.id.tv_confirm).isEnabled = intent.getParcelableExtra<ElectricmaterDetailVo?>(ELEC_VO_KEY)?.gatewayCode == null || !vm.gatewayImei.isNullOrBlank()
    }

    companion object {
        const val ELEC_VO_KEY = "elecvo"

        @JvmStatic
        fun open(context: Context, elemeterVo: ElectricmaterDetailVo?) {
            Intent(context, ModifyElemeterInfoActivity::class.java).run {
                putExtra(ELEC_VO_KEY, elemeterVo)
                context.startActivity(this)
            }
        }
    }
}

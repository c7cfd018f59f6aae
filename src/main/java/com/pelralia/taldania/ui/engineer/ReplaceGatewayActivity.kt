/*
 * Runs a screen where an engineer swaps an old gateway for a new one, using two four-row forms
 * (header, communication code, name, model), one per gateway. A code from the scanner, from
 * finishing an edit, or from leaving the code field is sent to the view model for a lookup. The
 * view model's info LiveData then fill the read-only rows and recheck the confirm button. Every
 * `datas[n]` cast depends on the row order fixed in initAll. Confirming in a dialog sends both
 * codes to `changeGateway`, and a success event shows a toast and closes the screen.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReplaceGatewayActivity : Hilt_ReplaceGatewayActivity() {

    /**
     * Holds the old-gateway form. adapter2 holds the new-gateway form, and both use rows 0 to 3 in
     * the order initAll adds them.
     */
    private val adapter1 by lazy { FormAdapter() }
    private val adapter2 by lazy { FormAdapter() }
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * These tags go out in each ScanInputBean and come back in the scan result, so one launcher
     * can serve both forms.
     */
    private val OLD_KEY = "old"
    private val NEW_KEY = "new"
    private lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean?>

    private val vm: EngineerReplaceGatewayVM by viewModels()

    companion object {
        // Any non-null isInitData sets the last flag on the old code row. Only a non-blank value
        // also fills that row and starts a lookup. For example, "" sets the flag but fills
        // nothing.
        @JvmStatic
        fun open(context: Context, isInitData: String? = null) {
            val intent = Intent(context, ReplaceGatewayActivity::class.java)
            intent.putExtra("is_init_data", isInitData)
            context.startActivity(intent)
        }
    }

    /**
     * Both launchers are registered here, during onCreate, because result launchers have to be
     * registered before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_gateway)
        // 相机权限被拒绝时关闭页面
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (!isGranted) {
                    finish()
                }
            }

        // A null bean is ignored, and so is any input tag other than the two keys.
        scanLauncher = registerForActivityResult(ScanResultContract()) { bean ->
            bean?.let {
                // The scanned code is written into row 1 of the matching form, and only that row
                // is redrawn before its lookup is requested.
                if (it.input == OLD_KEY) {
                    (adapter1.datas[1] as FormKeyInputIconVo).value = it.code
                    adapter1.notifyItemChanged(1)
                    // 获取旧网关信息
                    vm.getOldGatewayInfo(it.code)
                } else if (it.input == NEW_KEY) {
                    (adapter2.datas[1] as FormKeyInputIconVo).value = it.code
                    adapter2.notifyItemChanged(1)
                    // 获取新网关信息
                    vm.getNewGatewayInfo(it.code)
                }
            }
        }

        // 请求相机权限
        permissionLauncher.launch(Manifest.permission.CAMERA)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.replace_gateway)
        // LiveData hands its latest value to a new observer, so a lookup result for a prefilled
        // code still reaches the observers registered below.
        initAll()

        //监听dialog显示隐藏
        vm.loadingLiveData.observe(this, EventObserver { loading ->
            if (loading) showDialog()
            else dismissDialog()
        })
        //监听接口异常
        vm.toastErrorLiveData.observe(this, EventObserver { ex ->
            handleException(ex, this, toastUtils)
        })

        // 获取旧网关信息
        vm.oldGatewayInfoLiveData.observe(this) {
            (adapter1.datas[2] as FormKeyEntryVo).value = it.gatewayName
            (adapter1.datas[3] as FormKeyEntryVo).value = it.productName
            // A start of 2 with a count of 2 redraws rows 2 and 3 (gateway name and model).
            adapter1.notifyItemRangeChanged(2, 2)
            isBtnEnable()
        }
        // Only the model row is filled for the new gateway, because row 2 here is an editable name
        // the user types.
        vm.newGatewayInfoLiveData.observe(this) {
            (adapter2.datas[3] as FormKeyEntryVo).value = it.productName
            adapter2.notifyItemChanged(3)
            isBtnEnable()
        }
        // 更换成功
        vm.changeResultEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.change_success))
            finish()
        })
    }

    /**
     * Builds both forms and wires up their listeners. At the end it applies any code passed to
     * open.
     */
    private fun initAll() {
        //数据源
        val ds1: ArrayList<BaseFormVo> = ArrayList()
        val formHeadVo: BaseFormVo = FormHeadVo(getString(R.string.old_gateway))
        val formKeyInputIconVo: BaseFormVo = FormKeyInputIconVo(
            getString(R.string.communication_code),
            null,
            getString(R.string.please_scan_or_input),
            true,
            R.mipmap.navi_icon_scancode,
            intent.getStringExtra("is_init_data") != null
        )

        val formKeyInputVo: BaseFormVo = FormKeyEntryVo(
            getString(R.string.gateway_name),
            null, getString(R.string.scan_auto_input),
            false
        )

        val formKeyInputVo2: BaseFormVo = FormKeyEntryVo(
            getString(R.string.model_name),
            null, getString(R.string.scan_auto_input),
            false
        )
        // The order header, code, name, model sets indices 0 to 3, which the casts throughout this
        // class rely on.
        ds1.addAll(mutableListOf(formHeadVo, formKeyInputIconVo, formKeyInputVo, formKeyInputVo2))

        //初始化旧网关 rcv
        findViewById<RecyclerView>(R.id.rcv_replacegateway).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        findViewById<RecyclerView>(R.id.rcv_replacegateway).adapter = adapter1
        adapter1.setDatas(ds1)
        adapter1.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Only the code row at position 1 opens the scanner, tagged so the result lands in
                // the old form.
                if (position == 1) {
                    scanLauncher.launch(ScanInputBean(OLD_KEY, getString(R.string.replace_gateway), true))
                }
            }

            // The position is not checked, so any finished edit in this form starts an old-gateway
            // lookup with the entered text.
            override fun editFinish(position: Int, char: String) {
                vm.getOldGatewayInfo(char)
            }
        })

        adapter1.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                isBtnEnable()
            }
        })

        adapter1.setFormFocusChangeListener(object : FormAdapter.FormFocusChangeListener {
            override fun focusChange(position: Int, isFocus: Boolean) {
                // A lookup on losing focus happens only for row 1 and only when it holds non-blank
                // text, with false as the second argument.
                if (position == 1 && !isFocus && !(adapter1.datas[1] as FormKeyInputIconVo).value.isNullOrBlank()) {
                    vm.getOldGatewayInfo(
                        (adapter1.datas[1] as FormKeyInputIconVo).value,
                        false
                    )
                }
            }

        })

        //数据源
        val ds2: ArrayList<BaseFormVo> = ArrayList()
        val formHeadVo2: BaseFormVo = FormHeadVo(getString(R.string.new_gateway))
        val formKeyInputIconVo2: BaseFormVo = FormKeyInputIconVo(
            getString(R.string.communication_code),
            null,
            getString(R.string.please_scan_or_input),
            true,
            R.mipmap.navi_icon_scancode
        )

        // This row is an editable FormKeyInputVo, unlike the read-only name row in the old form.
        // isBtnEnable casts `adapter2.datas[2]` to this type.
        val formKeyInputVo3: BaseFormVo = FormKeyInputVo(
            getString(R.string.gateway_name),
            null, getString(R.string.please_input),
            true
        )

        val formKeyInputVo4: BaseFormVo = FormKeyEntryVo(
            getString(R.string.model_name),
            null, getString(R.string.scan_auto_input),
            false
        )
        ds2.addAll(mutableListOf(formHeadVo2, formKeyInputIconVo2, formKeyInputVo3, formKeyInputVo4))

        //初始化新网关 rcv
        findViewById<RecyclerView>(R.id.rcv2_replacegateway).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        findViewById<RecyclerView>(R.id.rcv2_replacegateway).adapter = adapter2
        adapter2.setDatas(ds2)
        adapter2.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                if (position == 1) {
                    scanLauncher.launch(ScanInputBean(NEW_KEY, getString(R.string.replace_gateway), true))
                }
            }

            override fun editFinish(position: Int, char: String) {
                vm.getNewGatewayInfo(char)
            }
        })

        adapter2.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                // Text typed into the name row is copied to vm.newGatewayName. Edits to any row in
                // this form recheck the button.
                if (pos == 2){
                    vm.newGatewayName = content
                    isBtnEnable()
                }
                isBtnEnable()
            }
        })

        adapter2.setFormFocusChangeListener(object : FormAdapter.FormFocusChangeListener {
            override fun focusChange(position: Int, isFocus: Boolean) {
                // Works like the old form's focus handler, but against adapter2 and the
                // new-gateway lookup.
                if (position == 1 && !isFocus && !(adapter2.datas[1] as FormKeyInputIconVo).value.isNullOrBlank()) {
                    vm.getNewGatewayInfo(
                        (adapter2.datas[1] as FormKeyInputIconVo).value,
                        false
                    )
                }
            }

        })

        // 更换网关
        findViewById<TextView>(R.id.tv_confirmreplace_replacegateway).isEnabled = false
        // The button starts disabled and is only enabled by isBtnEnable, so it cannot be tapped
        // until all required fields hold text.
        findViewById<TextView>(R.id.tv_confirmreplace_replacegateway).setOnClickListener {
            val dialog = IOSDialog(this)
            dialog.title = getString(R.string.confirm_replace_gateway)
            dialog.txt_left = getString(R.string.cancel)
            dialog.txt_right = getString(R.string.confirm)
            dialog.setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    // Only the right-hand confirm choice sends the change request, with the old
                    // code first and the new code second.
                    if (!isLeft) {
                        vm.changeGateway(
                            (adapter1.datas[1] as FormKeyInputIconVo).value,
                            (adapter2.datas[1] as FormKeyInputIconVo).value
                        )
                    }
                }

            })
            dialog.show()
        }

        // The extra is read a second time here. A blank or missing value leaves the old code row
        // empty and starts no lookup.
        if (!intent.getStringExtra("is_init_data").isNullOrBlank()){
            val initKey = intent.getStringExtra("is_init_data")
            (adapter1.datas[1] as FormKeyInputIconVo).value = initKey
            adapter1.notifyItemChanged(1)
            vm.getOldGatewayInfo(initKey)
        }

    }

    /**
     * The button is enabled only when the old code, new code and new name are all non-empty. For
     * example, old "A1", new "B2" and an empty name gives false. Filled lookup rows are not
     * checked.
     */
    private fun isBtnEnable() {
        findViewById<TextView>(R.id.tv_confirmreplace_replacegateway).isEnabled =
                !TextUtils.isEmpty((adapter1.datas[1] as FormKeyInputIconVo).value)
                        && !TextUtils.isEmpty((adapter2.datas[1] as FormKeyInputIconVo).value)
                        && !TextUtils.isEmpty((adapter2.datas[2] as FormKeyInputVo).value)
    }

}

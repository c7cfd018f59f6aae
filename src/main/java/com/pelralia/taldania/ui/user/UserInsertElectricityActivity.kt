/*
 * Provides the screen for entering or scanning an electricity meter number and binding it.
 * initData hands three form rows to the view model, and the view model's form LiveData feeds them
 * to the adapter. Row 0 holds the number, which comes from typing or a camera scan; each new
 * number triggers vm.getElecDetail and may re-run isBtnEnable on the confirm button. Confirm calls
 * bindElec, and a true bind result closes the screen.
 */
package com.pelralia.taldania.ui.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserInsertElectricityActivity : Hilt_UserInsertElectricityActivity() {

    private val vm: UserInsertElecVM by viewModels()

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context,UserInsertElectricityActivity::class.java))
        }
    }

    private val adapter: FormAdapter by lazy {
        FormAdapter()
    }

    /**
     * Assigned in initView; launching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_insert_electricity)
        // initView must run first so the launcher and listeners exist before observers or data
        // start arriving.
        initView()
        startObserver()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.bind_electricity_number)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler)
            .addItemDecoration( LineItemExceptionHeadDecoration(this,R.color.gray_eee,R.dimen.dp_0_5,false))
        // AndroidX requires registerForActivityResult to run before the activity is started, so it
        // stays in the onCreate path.
        scanLauncher = registerForActivityResult(ScanResultContract()){
            it?.code?.let {scanResult->
                (vm.getFormLiveData().value!![0] as FormKeyInputIconVo).value = scanResult
                adapter.notifyItemChanged(0)
                vm.getElecDetail(scanResult)
                isBtnEnable()
            }
        }
        adapter.formEditListener = object : FormAdapter.FormEditListener{
            override fun afterEdit(content: String, pos: Int) {
                // Look up the meter once a full 12-digit number has been typed
                if (pos == 0 && content!!.length == 12) {
                    vm.getElecDetail(content)
                    isBtnEnable()
                }
            }
        }
        adapter.formClickListener = object : FormAdapter.FormClickListener{
            override fun clicked(position: Int) {
                when(position){
                    0->{
                        // Camera permission is requested on every tap of row 0. The scanner opens
                        // only if every requested permission is granted; a denial does nothing.
                        PermissionX.with(this@UserInsertElectricityActivity)
                            .permissions(Manifest.permission.CAMERA)
                            .onRequestRationale(" APP需要获取相机权限，进行扫码操作!")
                            .request { result ->
                                if(result.isAllGranted){
                                    scanLauncher.launch(ScanInputBean(null, null, true))
                                }
                            }
                    }
                }
            }

            // Unlike afterEdit, this looks up whatever text was entered without a length check and
            // does not update the button.
            override fun editFinish(position: Int, s: String) {
                vm.getElecDetail(s)
            }

        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TextView>(R.id.sure_tv).setOnClickListener {
            vm.bindElec()
        }
    }

    private fun initData() {
        // Row order matters: the scan callback and isBtnEnable cast index 0 to FormKeyInputIconVo.
        val list = ArrayList<BaseFormVo>().apply {
            add(FormKeyInputIconVo(getString(R.string.electricity_number),
                null, getString(R.string.please_scan_or_input)
            ))
            add(FormKeyInputVo(getString(R.string.belong_to_village),
                null, getString(R.string.auto_input)
            ))
            add(FormKeyInputVo(getString(R.string.resident), null, getString(R.string.auto_input)))
        }
        vm.setFormData(list)
    }

    private fun startObserver() {
        // Each loading event shows or hides the progress dialog.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Every form list the view model emits replaces the adapter's data.
        vm.getFormLiveData().observe(this, Observer { adapter.datas = it })
        vm.getBindElecLiveData().observe(this, EventObserver {
            // A false result keeps the screen open.
            if (it) finish()
        })
    }

    private fun isBtnEnable() {
        // The confirm button is enabled only while row 0 holds a non-null, non-empty value.
        findViewById<TextView>(R.id.sure_tv).isEnabled =
            !(vm.getFormLiveData().value!![0] as FormKeyInputIconVo).value.isNullOrEmpty()
    }

    /**
     * Together with getStatusBarColor, this asks for a white status bar.
     */
    override fun needSetStatusBarColor() = true

    override fun getStatusBarColor() = R.color.white
}

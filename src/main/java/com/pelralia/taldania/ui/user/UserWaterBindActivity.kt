/*
 * A screen for binding a water meter: the user fills the et_hh and et_bh fields, or fills et_bh by
 * scanning once camera permission is granted, and then submits both values to
 * UserMainVM.mobileBind. The view model reports progress through loadingLiveData, which shows or
 * hides the dialog, and through its mobileBind LiveData, whose emission closes the screen.
 */
package com.pelralia.taldania.ui.user

import android.Manifest
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.utils.singleClick
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * 描述: 新增水表界面
 */
@AndroidEntryPoint
class UserWaterBindActivity : Hilt_UserWaterBindActivity(), CoroutineScope by MainScope() {
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    private val vm: UserMainVM by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_water_bind)
        findViewById<TextView>(R.id.tv_title_bar).text = "绑定水表"
        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }
        // registerForActivityResult has to run during onCreate, before the activity is started, so
        // the launcher is ready before the scanner icon can be tapped.
        scanLauncher = registerForActivityResult(ScanResultContract()) {
            // A cancelled scan, or a result with a null code, leaves the et_bh field unchanged.
            it?.code?.also { code ->
                findViewById<EditText>(R.id.et_bh).setText(code)
            }
        }
        findViewById<ImageView>(R.id.iv_scanner).setOnClickListener {
            PermissionX.with(this).permissions(Manifest.permission.CAMERA)
                .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                .request { result ->
                    if (result.isAllGranted) {
                        // The scan opens only when camera access is granted; if it is denied,
                        // nothing happens.
                        scanLauncher.launch(ScanInputBean(null, null, true))
                    }
                }
        }
        findViewById<TextView>(R.id.tv_bind_shuibiao).singleClick {
            // At least one of meter number or account number is required
            if (findViewById<EditText>(R.id.et_hh).text.toString().length <= 0 && findViewById<EditText>(R.id.et_bh).text.toString().length <= 0) {
                toastUtils.show("表号或户号不能全为空")
                return@singleClick
            }
            vm.mobileBind("1",findViewById<EditText>(R.id.et_hh).text.toString(),findViewById<EditText>(R.id.et_bh).text.toString())
        }
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog()
            else dismissDialog()
        })
        // Any value emitted here is treated as success; the observer does not inspect it before
        // showing the toast and finishing.
        vm.mobileBind.observe(this) {
            toastUtils.show("新增水表成功！")
            finish()
        }
    }
}

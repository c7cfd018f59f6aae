/*
 * Shows the app's about screen with the installed version name and lets the user check for,
 * download and install an update through DownloadViewModel. Tapping the version row requests app
 * info, and its result event opens either an update popup or a dialog saying the app is current.
 * Choosing to update shows the progress dialog and starts the download, whose progress updates the
 * bar. An error event closes the dialog and reports it; the finish event closes it and passes the
 * downloaded file to installNormal with installLauncher.
 */
package com.pelralia.taldania.ui.user

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.utils.appupdate.DownloadViewModel
import com.pelralia.taldania.utils.appupdate.installNormal
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.PopupUpdateVersion
import com.pelralia.taldania.widget.ProgressDialog
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserAboutMeActivity: Hilt_UserAboutMeActivity() {
    /**
     * Created on first use and cannot be closed by the back key or an outside touch, so only the
     * error and finish observers dismiss it.
     */
    private val pbDialog by lazy {
        ProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Assigned by registerAppUpdateLauncher in onCreate; it must be set before the finish event
     * reads it, or a lateinit access error is thrown.
     */
    private lateinit var installLauncher: ActivityResultLauncher<Intent>
    private val downloadVM by viewModels<DownloadViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_me)
        initView()
        // 注册启动安装流程的launcher
        registerAppUpdateLauncher()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).apply {
            text = "关于我们"
        }
        findViewById<ImageView>(R.id.iv_back_bar).apply {
            setOnClickListener {
                finish()
            }
        }
        // Flags of 0 ask only for basic package info, which is enough for versionName.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.rl_version_txt).apply {
            text = "Version：${packageInfo.versionName}"
        }
        findViewById<LinearLayout>(R.id.ll_version).apply {
            singleClick {
                downloadVM.getAppInfo(this@UserAboutMeActivity)
            }
        }
        // Each progress value is logged and pushed straight into the dialog's bar.
        downloadVM.progressLiveData.observe(this) { progress ->
            Logger.d("progress:$progress")
            pbDialog.setPb(progress)
        }
        downloadVM.toastErrorLiveData.observe(this, EventObserver {
            Logger.d(it)
            pbDialog.dismiss()
            handleException(it, this, toastUtils)
        })
        // The dialog is dismissed before installing, so it does not stay over the install screen.
        downloadVM.finishEventLiveData.observe(this, EventObserver {
            pbDialog.dismiss()
            val file = downloadVM.getFile(this)
            installNormal(this, file, installLauncher)
        })
        // A non-null version in the result means an update is available; otherwise the user is
        // told the app is current.
        downloadVM.appInfoResultEventLiveData.observe(this, EventObserver {
            if (it.version != null) {
                //有新版本了，更新弹窗
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(PopupUpdateVersion(
                        this@UserAboutMeActivity,
                        it,
                        ::showDownloadProgressDialog,
                        { finish() }
                    ))
                    .show()
            } else {
                //已是最新版本的提示
                IOSDialog(this).apply {
                    setTitle(getString(R.string.tips))
                    setTxt_left(null)
                    setContent(getString(R.string.already_newest_app))
                    setTxt_right(getString(R.string.confirm))
                    setListener(object : IOSDialog.IOSDialogListener {
                        override fun clicked(isLeft: Boolean) {
                        }
                    })
                    show()
                }
            }
        })
    }

    override fun needSetStatusBarColor() = true

    override fun getStatusBarColor(): Int = R.color.white

    /**
     *  展示下载进度
     */
    private fun showDownloadProgressDialog() {
        // The bar is reset after showing so a second download does not start from the previous
        // run's value.
        pbDialog.show()
        pbDialog.resetPb()
        downloadVM.download(this)
    }

    /**
     * 注册安装引导页的启动器
     */
    private fun registerAppUpdateLauncher() {
        // Registered during onCreate because result launchers must be registered before the
        // activity starts; the install result is ignored.
        installLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }
}

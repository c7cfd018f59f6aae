/*
 * An abstract base activity that, on creation, subscribes to the LiveData streams of
 * DownloadViewModel and then asks it for app info. If that result carries a version, a popup that
 * back press and outside taps cannot dismiss offers the update. Confirming shows a progress dialog
 * and starts the download, and cancelling finishes the activity and requests the message page.
 * Without a version, it goes straight to the message page. Download progress feeds the dialog, an
 * error closes it and reports through handleException, and the finish event closes it and installs
 * the file from getFile.
 */
package com.pelralia.taldania.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.utils.appupdate.DownloadViewModel
import com.pelralia.taldania.widget.PopupMsgInfo
import com.pelralia.taldania.widget.PopupUpdateVersion
import com.pelralia.taldania.widget.ProgressDialog
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
abstract class AllUseMainActivity: Hilt_AllUseMainActivity() {

    /**
     * Scoped to this activity through the viewModels delegate, so the same instance is kept across
     * configuration changes.
     */
    internal val downloadVM by viewModels<DownloadViewModel>()

    /**
     * Built on first use; because it cannot be cancelled by touch or back press, only the error
     * and finish handlers close it.
     */
    private val pbDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkVersion()
    }

    private fun checkVersion() {
        downloadVM.progressLiveData.observe(this) {
            Logger.d("progress:" + it)
            // Each emitted progress value goes straight to the dialog's bar.
            pbDialog.setPb(it)
        }
        downloadVM.toastErrorLiveData
            .observe(this, EventObserver {
                Logger.d(it)
                // The dialog is closed before the error is reported, so a failed download does not
                // leave it blocking the screen.
                pbDialog.dismiss()
                handleException(it, this, toastUtils)
            })

        downloadVM.finishEventLiveData
            .observe(this, EventObserver {
                pbDialog.dismiss()
                // The downloaded file is looked up again from the view model at the moment the
                // finish event arrives.
                installApk(downloadVM.getFile(this))
            })
        downloadVM.appInfoResultEventLiveData
            .observe(this, EventObserver {
                // A null version means there is nothing to update, so the update popup is skipped.
                if (it.version != null) {
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            PopupUpdateVersion(
                                this,
                                it,
                                okMethod = ::showDownloadProgressDialog,
                                cancelMethod = {
                                    finish()
                                    downloadVM.msgPage(this)
                                })
                        )
                        .show()
                } else {
                    downloadVM.msgPage(this)
                }
            })
        // Starts the request whose reply reaches the appInfoResultEventLiveData observer
        // registered above.
        downloadVM.getAppInfo(this)

        downloadVM.msgPageResultEventLiveData
            .observe(this, EventObserver {
                // Each id gets a trailing comma. For ids 3 and 7 this gives "3,7,", and okMethod
                // cuts the last character to send "3,7".
                var idList = ""
                it.list.forEach { msg ->
                    idList += "${msg.id},"
                }
                // The message popup appears only when the result's flag is true, and confirming it
                // marks the listed ids through delRead.
                if (it.flag) {
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            PopupMsgInfo(
                                this,
                                it,
                                okMethod = {
                                    val s = idList.dropLast(1)
                                    downloadVM.delRead(this, s)

                                })
                        )
                        .show()

                }
            })
    }

    /**
     * 更新应用version--显示下载进度
     */
    internal fun showDownloadProgressDialog() {
        // The lazily built dialog is reused, so resetting after show makes a repeated download
        // start its bar from the beginning.
        pbDialog.show()
        pbDialog.resetPb()
        downloadVM.download(this)
    }

    fun installApk(file: File) {
        Log.e("aaaaaaaaaa", file.absolutePath + "     " + file.length() + "   " + file.name)
        // From Android N on, the file is shared through a FileProvider content URI instead of a
        // raw file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果Android版本大于  N   就开始使用  fileProvider 进行安装
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Log.w(
                "",
                "版本大于 N ，开始使用 fileProvider 进行安装"
            )
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri =
                FileProvider.getUriForFile(this, "com.taldania.dm.fileprovider", file)
            intent.setDataAndType(
                contentUri,
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
        } else {
            // Below N, a plain file URI is passed to the installer.
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
        }
    }

    private fun checkImportUnRead() {

    }
}

/*
 * Shows a payment QR code image loaded by file id and lets the user save it as a JPEG in the DCIM
 * folder of external storage. onCreate loads the image with Glide, wires the close icon and the
 * save button, and sizes the window to 90% of the screen width. Saving first checks the storage
 * write permission. It then cancels any earlier SingleDownloader, starts a new one that targets a
 * file named by the current time, and shows the lazily created PbDialog while it runs. On finish
 * it asks the media scanner to index the file and closes both dialogs. The downloader and the
 * PbDialog are shared by the close and save handlers.
 */
package com.pelralia.taldania.widget

import com.pelralia.taldania.app.serverAddress
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView

import androidx.core.app.ActivityCompat

import com.pelralia.taldania.R
import com.pelralia.taldania.utils.appupdate.DownloaderListener
import com.pelralia.taldania.utils.appupdate.SingleDownloader
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

class PaymentQrcodeDialog(val activity: Activity,val id:String  = "") : Dialog(activity) {
    /**
     * Created on first access; it is shown while a save download runs and is dismissed by the
     * close handler and by both download outcomes.
     */
    internal val dialog: PbDialog by lazy {
        PbDialog(activity)
    }
    /**
     * Holds the current save download so a later save or the close icon can cancel it; it stays
     * null until the first save.
     */
    var downloader: SingleDownloader? = null
    /**
     * Uses system-wide metrics, so the width below comes from the whole display rather than the
     * activity's configuration.
     */
    private val displayMetrics = Resources.getSystem().displayMetrics

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_landlord_receive_payment)
        val options: RequestOptions = RequestOptions().centerCrop()
            .placeholder(activity.resources.getDrawable(R.mipmap.icon_upphoto_2, null))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // The placeholder shows while the image loads, and DiskCacheStrategy.ALL lets a reopened
        // dialog reuse the cached image.
        id?.let {
            Glide.with(activity)
                .load(serverAddress("files", "https://files.example/") + "api/file/read?id=${it}")
                .apply(options)
                .into(findViewById<ImageView>(R.id.qrcode_iv)!!)
        }

        // Cancels any running save download before closing both dialogs.
        findViewById<ImageView>(R.id.cancel_iv).setOnClickListener {
            downloader?.cancel()
            dialog.dismiss()
            this@PaymentQrcodeDialog.dismiss()
        }
        val saveButton = findViewById<Button>(R.id.save)
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val curClickTime = System.currentTimeMillis()
                    val lastClickTime = getLastClickTime(saveButton)
                    // Ignores a click that comes within 1000 ms of the last recorded click on this
                    // button; for example, clicks at 0 and 600 ms run the handler once. A
                    // Checkable view skips this wait.
                    if (curClickTime - lastClickTime > 1000 || saveButton is Checkable) {
                        setLastClickTime(saveButton, curClickTime)
                        saveButton as Button
                        // 校验是否有读写文件的权限
                        if (ActivityCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            // This branch only requests the permission, with request code 0, so no
                            // file is saved on this click.
                            ActivityCompat.requestPermissions(
                                activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
                            )
                        } else {
                            // The file is named by the current time in milliseconds plus .jpg, so
                            // separate saves get separate files.
                            val appPicDir = File(
                                Environment.getExternalStorageDirectory().toString() + "/DCIM",
                                "${System.currentTimeMillis()}.jpg"
                            )
                            val picAbsPath = appPicDir.absolutePath
                            // The old download is cancelled before its reference is overwritten,
                            // because after that it could no longer be cancelled from this dialog.
                            downloader?.cancel()
                            downloader = SingleDownloader(serverAddress("files", "https://files.example/") + "api/file/read?id=${id}",
                                object : DownloaderListener {
                                    override fun onDownloading(progress: Int) {
                                    }

                                    override fun onFinish() {
                                        // Broadcasts the saved file's Uri so the media scanner
                                        // adds it to the gallery.
                                        val intent =
                                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                        val uri: Uri = Uri.fromFile(File(picAbsPath))
                                        intent.data = uri
                                        activity.sendBroadcast(intent)
                                        dialog.dismiss()
                                        this@PaymentQrcodeDialog.dismiss()
                                    }

                                    // Only the PbDialog closes on failure, which leaves this
                                    // dialog open for another attempt.
                                    override fun onFail(e: Exception) {
                                        dialog.dismiss()
                                    }
                                }, picAbsPath)
                            downloader?.download()
                            dialog.show()
                        }
                    }
                } catch (e: Throwable) {
                    // An exception from the permission check, path building or downloader setup is
                    // printed, and the click then does nothing more.
                    e.printStackTrace()
                }
            }
        })
        val window = getWindow()
        if (window != null) {
            // The empty ColorDrawable is transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable())
            // For example, a 1080 px wide display gives a 972 px wide dialog.
            window.attributes.width = (displayMetrics.widthPixels * 0.9).toInt()
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }
}

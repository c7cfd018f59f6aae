/*
 * Lets a landlord choose how to receive payments, either the union option or an uploaded QR code
 * image, and submit that choice. Clicks only forward intents to LandlordUploadQrcodeVM; every
 * visible state change comes back through its LiveData observers. A picked image flows from the
 * EasyPhotos album through onActivityResult into vm.uploadQrcode, and the resulting id is loaded
 * into the preview with Glide. The current setting is loaded once observers are attached, and a
 * successful update closes the screen.
 */
package com.pelralia.taldania.ui.landlord

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelralia.taldania.app.serverAddress
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM
import com.pelralia.taldania.utils.GlideEngine
import com.pelralia.taldania.widget.SpannableUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class LandlordUploadQrcodeActivity : Hilt_LandlordUploadQrcodeActivity() {

    /**
     * Hilt sets this lateinit field during super.onCreate, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var spannableUtils: SpannableUtils

    /**
     * Scoped to this activity through viewModels(), so state survives configuration changes and is
     * shared by all observers below.
     */
    private val vm: LandlordUploadQrcodeVM by viewModels()

    /**
     * Views are wired before the observers that write to them, and observers are attached before
     * initData asks the view model for the stored setting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_upload_qrcode)
        initView()
        startObserver()
        initData()
    }

    @SuppressLint("NewApi")
    private fun initView() {
        val titleTv = findViewById<TextView>(R.id.tv_title_bar)
        titleTv.text = getString(R.string.receive_config)

        val backIv = findViewById<ImageView>(R.id.iv_back_bar)
        backIv.setOnClickListener {
            finish()
        }

        // API 33 and above use READ_MEDIA_IMAGES for picking photos, while older releases fall
        // back to WRITE_EXTERNAL_STORAGE alongside CAMERA.
        val permissions = if (Build.VERSION.SDK_INT > 32) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // Permissions are requested as soon as the screen opens, with a Chinese rationale text
        // shown if the user needs persuading.
        PermissionX.with(this)
            .permissions(*permissions)
            .onRequestRationale(" APP需要获取相机权限，进行拍照操作！\n APP需要获取存储权限进行照片的选择与上传操作")
            .request { result ->
                result.isAllGranted
            }

        val qrcodeIv = findViewById<ImageView>(R.id.qrcode_iv)
        qrcodeIv.setOnClickListener {
            // Opens a single-image album with video off and GIF allowed; the authority must match
            // a FileProvider declared in the manifest, and 4097 is the request code matched in
            // onActivityResult.
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.taldania.dm.fileprovider") .setCount(1).setVideo(false).setGif(true).start(4097)

        }

        // Selection is not applied here; the view model decides the new state and selectStatus
        // renders it through selectStatusLiveData.
        findViewById<View>(R.id.space_unionpay).setOnClickListener {
            vm.selectReceiveType(LandlordUploadQrcodeVM.ReceiveTypeEnum.UNION)
        }

        findViewById<View>(R.id.space_qrcode).setOnClickListener {
            vm.selectReceiveType(LandlordUploadQrcodeVM.ReceiveTypeEnum.QRCODE)
        }


        // The button is enabled or disabled by confirmAvailableLiveData, and success arrives
        // through updateLiveData.
        findViewById<TextView>(R.id.btn_commit).setOnClickListener {
            vm.updateReceiveMethod()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            when(requestCode) {
                4097 -> {
                    // EasyPhotos returns its picked photos as a Photo list under this extra key.
                    val resultPhotos: ArrayList<Photo>? =
                        data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")

                    resultPhotos?.also {
                        // Only the first photo is uploaded, matching the album's count of one.
                        vm.uploadQrcode(File(it[0].path))
                    }
                }
            }
        }
    }

    /**
     * Renders a selection state: select_iv marks the union option, select_iv2 marks the QR code
     * option, and the QR code panel is visible only under QRCODESELECT. For example, UNIONSELECT
     * gives a hidden panel, select_iv selected and select_iv2 cleared.
     */
    private fun selectStatus(selectEnum: LandlordUploadQrcodeVM.SelectEnum) {
        when(selectEnum) {
            LandlordUploadQrcodeVM.SelectEnum.NOSELECT -> {
                findViewById<ConstraintLayout>(R.id.cl_receiveqrcode).visibility = View.GONE
                findViewById<ImageView>(R.id.select_iv2).isSelected = false
                findViewById<ImageView>(R.id.select_iv).isSelected = false
            }
            LandlordUploadQrcodeVM.SelectEnum.UNIONSELECT -> {
                findViewById<ConstraintLayout>(R.id.cl_receiveqrcode).visibility = View.GONE
                findViewById<ImageView>(R.id.select_iv2).isSelected = false
                findViewById<ImageView>(R.id.select_iv).isSelected = true
            }
            LandlordUploadQrcodeVM.SelectEnum.QRCODESELECT -> {
                findViewById<ConstraintLayout>(R.id.cl_receiveqrcode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.select_iv2).isSelected = true
                findViewById<ImageView>(R.id.select_iv).isSelected = false
            }
            else -> {}
        }
    }

    private fun startObserver() {
        // Shows or hides the base class's loading dialog as requests start and finish.
        vm.loadingLiveData.observe(this, EventObserver { loading ->
            if (loading) {
                showDialog()
            } else {
                dismissDialog()
            }
        })

        // Errors are handed to handleException together with this activity's toastUtils.
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this, toastUtils)
        })

        vm.uploadLiveData.observe(this, EventObserver {

        })

        // The emitted value is a file id appended to the files server's read endpoint; a null id
        // leaves the current image as it is, and the placeholder shows while a load is in
        // progress.
        vm.qrcodeLiveData.observe(this) {
            val options = RequestOptions()
                .centerCrop()
                .placeholder(resources.getDrawable(R.mipmap.icon_upphoto_1, null))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            it?.let {
                Glide.with(this)
                    .load(serverAddress("files", "https://files.example/") + "api/file/read?id=${it}")
                    .apply(options)
                    .into(findViewById<ImageView>(R.id.qrcode_iv))
            }
        }

        vm.selectStatusLiveData.observe(this) {
            selectStatus(it)
            // The apply hint is visible only when union availability is explicitly false and
            // nothing is selected; a null availability counts as available, so the hint stays
            // invisible until the view model reports false.
            findViewById<TextView>(R.id.tv_to_apply).visibility = if (vm.unionAvailableLiveData.value != false || it != LandlordUploadQrcodeVM.SelectEnum.NOSELECT)
                View.INVISIBLE else View.VISIBLE
        }

        // Tracks whether the current choice can be submitted.
        vm.confirmAvailableLiveData.observe(this) {
            val confirm = findViewById<TextView>(R.id.btn_commit)
            confirm.isEnabled = it
        }

        // When the union option is unavailable, its row stops taking clicks and its title turns
        // grey.
        vm.unionAvailableLiveData.observe(this) {
            val unionpayView = findViewById<View>(R.id.space_unionpay)
            unionpayView.isEnabled = it
            if (it) {
                findViewById<TextView>(R.id.title_unionpay).setTextColor(ContextCompat.getColor(this, R.color.black_333))
            } else {
                findViewById<TextView>(R.id.title_unionpay).setTextColor(ContextCompat.getColor(this, R.color.gray_999))
            }
        }

        // After a successful update a success toast is shown and the screen closes.
        vm.updateLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.update_success))
            finish()
        })
    }

    /**
     * Fetches the stored receive method so the observers can render the current selection.
     */
    private fun initData() {
        vm.getReceiveMethod()
    }

    /**
     * The status bar is white with dark icons through the base class hooks.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun getStatusBarDarkFont() = true

    override fun needSetStatusBarColor() = true

    companion object {
        /**
         * Starts the screen without extras; all of its state comes from the view model.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordUploadQrcodeActivity::class.java))
        }
    }
}

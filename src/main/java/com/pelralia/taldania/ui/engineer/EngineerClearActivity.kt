/*
 * Drives a screen for resetting and clearing a meter. It builds a fixed seven-row form in a
 * FormAdapter and takes the meter code from a scan, from typing or from launch extras. It then
 * asks the view model for that meter's info, writes the returned name, model, community and room
 * into fixed rows, uploads a captured or picked photo, and on confirm asks for an account password
 * before calling vm.clearElemeter. The listeners, the scan callback and the photo result all
 * address rows by hard-coded position, so they rely on the row order set in doInit. The view model
 * holds the code, final reading and image path that the confirm button and clear call use.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormPickPhotoVo
import com.pelralia.taldania.model.vo.deviceManager.ElectricScanVo
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM
import com.pelralia.taldania.utils.GlideEngine
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSInputDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.TakePictureDialog
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerClearActivity : Hilt_EngineerClearActivity() {

    /**
     * Registered in onCreate, before doInit installs the row-0 click listener that launches it;
     * touching it earlier would throw because it is lateinit.
     */
    private lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean?>
    private val vm by viewModels<EngineerClearVM>()
    /**
     * Its datas list is replaced in doInit, and every cast such as datas[0] as FormKeyInputIconVo
     * assumes that list's order.
     */
    private val adapter by lazy { FormAdapter() }

    companion object {
        /**
         * These three keys are written by the four-argument open and read back at the end of
         * doInit to prefill the form.
         */
        const val ELEC_CODE_KEY = "elec_code"
        const val ROOM_KEY = "room_name"
        const val COMMUNITY_KEY = "community_name"

        @JvmStatic
        fun open(context: Context) = context.startActivity(Intent(context, EngineerClearActivity::class.java))

        /**
         * putExtra returns the same Intent, so run yields the filled Intent for startActivity; a
         * null argument is read back as null and its prefill is skipped.
         */
        @JvmStatic
        fun open(context: Context, elecCode: String?, roomName: String?, commiunityName: String?) = context.startActivity(
            Intent(context, EngineerClearActivity::class.java).run {
                putExtra(ELEC_CODE_KEY, elecCode)
                putExtra(ROOM_KEY, roomName)
                putExtra(COMMUNITY_KEY, commiunityName)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_clear)
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.reset_and_clear)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        // A null result is ignored. Otherwise it does what the elecCode prefill in doInit does:
        // store the code in vm and row 0, redraw row 0, fetch info and re-check the button.
        scanLauncher = registerForActivityResult(ScanResultContract()) {
            it ?: return@registerForActivityResult
            vm.elemeterCode = it.code
            (adapter.datas[0] as FormKeyInputIconVo).value = it.code
            adapter.notifyItemChanged(0)
            vm.elemeterGetInfo()
            isBtnEnable()
        }
        // S_V2 is API 32, so API 33 and up ask for READ_MEDIA_IMAGES and older versions ask for
        // WRITE_EXTERNAL_STORAGE, both paired with CAMERA.
        val ss = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The request completes asynchronously and doInit runs without waiting for it; if any
        // permission is denied the screen finishes.
        PermissionX.with(this).permissions(*ss)
            .onRequestRationale(" APP需要获取相机权限，进行扫码操作！\n APP需要获取存储权限进行照片的选择与上传操作")
            .request { result ->
                if (!result.isAllGranted) {
                    finish()
                }
            }
        doInit()
        vm.loadingLiveData.observe(this, EventObserver { loading ->
            if (loading) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver { tip ->
            handleException(tip, this, toastUtils)
        })
        // Unlike the other three, this is observed without EventObserver; LiveData hands any value
        // it still holds to each newly attached observer.
        vm.elemeterInfoLiveData.observe(this) {
            onElemeterInfo(it)
        }
        vm.clearResultEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.reset_clear_success))
            finish()
        })
    }

    /**
     * Only non-blank fields overwrite rows, so a room or community prefilled from extras survives
     * a blank server value. Row 3, the final reading, is left alone so typed input is not redrawn.
     */
    private fun onElemeterInfo(vo: ElectricScanVo) {
        val datas = adapter.datas
        if (vo.name.isNotBlank()) {
            (datas[1] as FormKeyEntryVo).value = vo.name
        }
        if (vo.productName.isNotBlank()) {
            (datas[2] as FormKeyEntryVo).value = vo.productName
        }
        if (vo.community.isNotBlank()) {
            (datas[4] as FormKeyEntryVo).value = vo.community
        }
        if (vo.room.isNotBlank()) {
            (datas[5] as FormKeyEntryVo).value = vo.room
        }
        // Each call takes a start position and a count: (1, 2) redraws rows 1 to 2 and (4, 2)
        // redraws rows 4 to 5.
        adapter.notifyItemRangeChanged(1, 2)
        adapter.notifyItemRangeChanged(4, 2)
    }


    /**
     * List order fixes the positions used everywhere else: 0 code, 1 name, 2 model, 3 final
     * reading, 4 village, 5 room, 6 voucher photo.
     */
    private fun doInit() {
        val list = arrayListOf<BaseFormVo>()
        list.addAll(
            listOf(
                FormKeyInputIconVo(
                    getString(R.string.elemeter_code), null, getString(R.string.please_scan_or_input), true, R.mipmap.navi_icon_scancode
                ),
                FormKeyEntryVo(getString(R.string.elemeter_name), null, getString(R.string.scan_auto_input), false),
                FormKeyEntryVo(getString(R.string.model_name), null, getString(R.string.scan_auto_input), false),
                FormKeyInputVo(getString(R.string.final_reading), null, getString(R.string.please_input), true),
                FormKeyEntryVo(getString(R.string.village), null, getString(R.string.scan_auto_input), false),
                FormKeyEntryVo(getString(R.string.room), null, getString(R.string.scan_auto_input), false),
                FormPickPhotoVo(getString(R.string.voucher), null, null, getString(R.string.elemeter_finalnum_pic), null, false),
            )
        )
        findViewById<RecyclerView>(R.id.rcv).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this, R.color.gray_eee, R.dimen.dp_0_5, false
            )
        )
        findViewById<RecyclerView>(R.id.rcv).adapter = adapter
        adapter.datas = list
        adapter.formClickListener = object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Only a click on row 0 opens the scanner; the ScanInputBean carries the screen
                // title.
                if (position == 0) {
                    scanLauncher.launch(
                        ScanInputBean(
                            null,
                            getString(R.string.reset_and_clear),
                            true
                        )
                    )
                }
            }

            override fun editFinish(position: Int, value: String) {
                // Finishing an edit on row 0 triggers a lookup with the default argument, while
                // losing focus below calls it with false, so both can fire for the same code.
                if (position == 0) {
                    vm.elemeterGetInfo()
                }
            }

        }
        adapter.formEditListener = object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                // Rows 0 and 3 mirror their text into vm and re-check the button; edits on other
                // rows are not stored.
                when (pos) {
                    0 -> {
                        vm.elemeterCode = content
                        isBtnEnable()
                    }
                    3 -> {
                        vm.final_readnum = content
                        isBtnEnable()
                    }
                }
            }

        }
        adapter.formFocusChangeListener = object : FormAdapter.FormFocusChangeListener {
            override fun focusChange(position: Int, isFocus: Boolean) {
                if (position == 0 && !isFocus) {
                    if (!vm.elemeterCode.isNullOrBlank()) {
                        vm.elemeterGetInfo(false)
                    }
                }
            }

        }
        adapter.formPickListener = object : FormAdapter.FormPickListener {
            // pos and left are not used; camera and album both end in onActivityResult under
            // request code 4097.
            override fun picked(pos: Int, left: Int) {
                TakePictureDialog(this@EngineerClearActivity).apply {
                    takePictureListener = object : TakePictureDialog.TakePictureListener {
                        override fun onClick(isFromAblum: Boolean) {
                            if (isFromAblum) {
                                pickPhoto()
                            } else {
                                takePhoto()
                            }
                        }

                    }
                }.show()
            }
        }
        // Starts disabled until isBtnEnable sees both a code and a final reading.
        findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The left button cancels and null content is ignored; otherwise the typed text goes
            // to clearElemeter, whose success arrives through clearResultEventLiveData.
            IOSInputDialog(this).apply {
                setTitle(getString(R.string.please_input_account_pwd))
                setHint(getString(R.string.please_input_account_pwd))
                setListener(object : IOSInputDialog.IOSInputDialogListener {
                    override fun clicked(isLeft: Boolean, content: String?) {
                        if (isLeft) return
                        content ?: return
                        vm.clearElemeter(content)
                    }

                })
            }.show()
        }
        // 参数填充
        val elecCode = intent.getStringExtra(ELEC_CODE_KEY)
        if (elecCode != null) {
            vm.elemeterCode = elecCode
            (adapter.datas[0] as FormKeyInputIconVo).value = elecCode
            adapter.notifyItemChanged(0)
            vm.elemeterGetInfo()
            isBtnEnable()
        }
        // 参数填充
        val room = intent.getStringExtra(ROOM_KEY)
        if (room != null) {
            // Room and community rows are found by label key rather than by index; findLast takes
            // the last match, indexOf supplies the position to redraw, and no match leaves the
            // form unchanged.
            adapter.datas.findLast { it.key == getString(R.string.room) }?.run {
                (this as FormKeyEntryVo).value = room
                adapter.notifyItemChanged(adapter.datas.indexOf(this))
            }
        }
        // 参数填充
        val community = intent.getStringExtra(COMMUNITY_KEY)
        if (community != null) {
            adapter.datas.findLast { it.key == getString(R.string.village) }
                ?.run {
                    (this as FormKeyEntryVo).value = community
                    adapter.notifyItemChanged(adapter.datas.indexOf(this))
                }
        }
    }

    fun takePhoto() {
        // Uses the same request code and FileProvider authority as pickPhoto, so one branch of
        // onActivityResult handles both.
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority("com.taldania.dm.fileprovider").start(4097)
    }

    fun pickPhoto() {
        // The album allows one selection with GIFs on and video off.
        EasyPhotos.createAlbum(
            this,
            true,
            false,
            GlideEngine.getInstance()
        ).setFileProviderAuthority("com.taldania.dm.fileprovider").setCount(1) // 最大选择数量
            .setVideo(false)
            .setGif(true)
            .start(4097)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data and code 4097 passes; the photos are read under the
        // EasyPhotos result key.
        if (resultCode == RESULT_OK && data != null && requestCode == 4097) {
            val resultPhotos = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
            resultPhotos?.run {
                // Only the first photo is used. The lambda given to uploadImg sets row 6's url1
                // and vm.imgUrl to the local file path, then redraws row 6.
                vm.uploadImg(resultPhotos[0].path) {
                    val formPickPhotoVo = adapter.datas[6] as FormPickPhotoVo
                    formPickPhotoVo.url1 = resultPhotos[0].path
                    vm.imgUrl = resultPhotos[0].path
                    adapter.notifyItemChanged(6)
                }
            }
        }
    }

    private fun isBtnEnable() {
        // TextUtils.isEmpty treats null and "" as empty, so whitespace-only input still enables
        // the button; the photo row is not part of this check.
        findViewById<TextView>(R.id.tv_confirm).isEnabled = !TextUtils.isEmpty(vm.final_readnum) && !TextUtils.isEmpty(vm.elemeterCode)
    }

}

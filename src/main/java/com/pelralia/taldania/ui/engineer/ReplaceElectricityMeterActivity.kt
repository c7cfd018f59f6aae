/*
 * Drives a two-part form for swapping an electricity meter: one list for the old meter and one for
 * the new meter. The old-meter list holds the code, looked-up details, the final reading and, for
 * multi-rate meters, four period readings. The new-meter list holds the code, a name, the model
 * copied from the old meter, and two voucher photos. Scanning the old-meter code, finishing an
 * edit of it, or leaving its field asks the view model for that meter's details. The LiveData
 * answer rebuilds the old-meter list and fills the new meter's model rows. Edits are mirrored into
 * view-model fields, which isBtnEnable reads to enable the confirm button. Confirming validates
 * the codes and readings, asks the user to confirm, calls replaceElectricMeter and closes on its
 * success event.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormPickPhotoVo
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM
import com.pelralia.taldania.utils.GlideEngine
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.TakePictureDialog
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opened through open() in the companion object, whose optional extras preset the old meter code,
 * room and village. Row positions in both adapters are fixed by the lists built in doInit and in
 * the old-meter observer. Every listener and cast below indexes into those positions, so adding or
 * reordering a row means updating all of those indices together.
 */
@AndroidEntryPoint
class ReplaceElectricityMeterActivity : Hilt_ReplaceElectricityMeterActivity() {

    /**
     * Backs the old-meter list in rcv_replaceelemeter. The single-rate layout is 0 head, 1 code, 2
     * name, 3 model name, 4 final reading, 5 village, 6 room. The multi-rate layout puts four
     * period readings at 4–7, which moves the final reading to 8, village to 9 and room to 10.
     */
    private val adapter1 by lazy { FormAdapter() }
    /**
     * Backs the new-meter list in rcv2_replaceelemeter: 0 head, 1 code, 2 name, 3 model code, 4
     * model name, 5 the two voucher photos.
     */
    private val adapter2 by lazy { FormAdapter() }
    private val vm by viewModels<EngineerReplaceElectricVM>()
    /**
     * Remembers which photo slot a camera or album launch is for, between takePhoto/pickPhoto and
     * onActivityResult. True means the old-meter photo (url1, oldImgUrl) and false the new-meter
     * one.
     */
    var isLeft = false
    /**
     * Tags passed into ScanInputBean and returned in the scan result's input, so the single
     * scanLauncher can tell whether a scan was for the old or the new meter code.
     */
    private val OLD_ELEC = "old_electricmeter"
    private val NEW_ELEC = "new_electricmeter"
    /**
     * Registered in onCreate, before the activity is started, as registerForActivityResult
     * requires; the form click listeners launch it later.
     */
    private lateinit var scanLauncher : ActivityResultLauncher<ScanInputBean>
    /**
     * Set to true at the start of onCreate. Combined with the meter's multiRate flag, it decides
     * whether the four period readings are shown and required.
     */
    var isengineer = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_electricity_meter)
        isengineer = true
        // A null result is ignored. For the old meter, the code is written to the view model and
        // row 1, then the meter details are looked up. For the new meter, only the code is stored
        // and shown, with no lookup.
        scanLauncher = registerForActivityResult(ScanResultContract()){
            it ?: return@registerForActivityResult
            if(it.input == OLD_ELEC){
                vm.oldElectricMeterCode = it.code
                (adapter1.datas[1] as FormKeyInputIconVo).value = it.code
                adapter1.notifyItemChanged(1)
                vm.oldElectricMeterInfo()
                isBtnEnable()
            }else if(it.input == NEW_ELEC){
                vm.newElectricMeterCode = it.code
                (adapter2.datas[1] as FormKeyInputIconVo).value = it.code
                adapter2.notifyItemChanged(1)
                isBtnEnable()
            }
        }
        // SDK_INT above S_V2 means API 33 or later, where image access uses READ_MEDIA_IMAGES
        // instead of WRITE_EXTERNAL_STORAGE.
        val permissions:Array<String> = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The camera is needed for scanning and storage for picking voucher photos; if any
        // requested permission is refused the screen closes.
        PermissionX.with(this)
            .permissions(*permissions)
            .onRequestRationale(" APP需要获取相机权限，进行扫码操作！\n APP需要获取存储权限进行照片的选择与上传操作")
            .request { result ->
                if (!result.isAllGranted) {
                    finish()
                }
            }


        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.replace_electricity_meter)
        // doInit must run before the block at the end of onCreate, which indexes
        // adapter1.datas[1], and before any lookup result arrives, since the observer writes into
        // adapter2.datas.
        doInit()
        // Loading events show or dismiss the progress dialog; error events go to handleException
        // together with this activity and its toastUtils.
        vm.loadingLiveData.observe(this,EventObserver{
            if(it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this,EventObserver{
            handleException(it,this,toastUtils)
        })
        // Runs for each old-meter lookup result and rebuilds the whole old-meter list, because a
        // multi-rate meter needs eleven rows and a single-rate one seven. The click, edit and
        // focus listeners are set again with indices that match the chosen layout.
        vm.oldElectricMeterInfoLiveData.observe(this){data ->
            // Multi-rate meters read by an engineer also need the per-period readings
            if((data.multiRate == "Y")&& isengineer){

                val datas = arrayListOf<BaseFormVo>()
                val head1 = FormHeadVo(getString(R.string.old_elemeter))
                // The last argument is true only when the screen was opened with an is_init_data
                // extra. Village and room start from the intent extras and are overwritten below
                // only when the lookup returns non-blank values.
                val key1 = FormKeyInputIconVo( getString(R.string.elemeter_code),null, getString(R.string.please_scan_or_input),true,R.mipmap.navi_icon_scancode,intent.getStringExtra("is_init_data")!=null)
                val key2 = FormKeyEntryVo(getString(R.string.elemeter_name),null, getString(R.string.scan_auto_input),false)
                val key3 = FormKeyEntryVo(getString(R.string.model_name),null, getString(R.string.scan_auto_input),false)
                // Rows 4–7 are the four period readings; they start null and are filled from
                // electric1–electric4 below.
                val key4 = FormKeyInputVo("最后尖度数",null,getString(R.string.please_input),true)
                val key5 = FormKeyInputVo("最后峰度数", null, getString(R.string.please_input), true)
                val key6 = FormKeyInputVo("最后平度数", null, getString(R.string.please_input), true)
                val key7 = FormKeyInputVo("最后谷度数", null, getString(R.string.please_input), true)
                val key8 = FormKeyInputVo(getString(R.string.final_reading),null, getString(R.string.please_input),true)
                val key9 = FormKeyEntryVo(getString(R.string.village),intent.getStringExtra(COMMUNITY_KEY), getString(R.string.scan_auto_input),false)
                val key10 = FormKeyEntryVo(getString(R.string.room),intent.getStringExtra(ROOM_KEY), getString(R.string.scan_auto_input),false)
                var final_readnum:String
                var electric1:String
                var electric2:String
                var electric3:String
                var electric4:String
                // Each reading is normalised through Float. A returned "12" becomes "12.0", while
                // a null or non-numeric value such as "abc" throws and falls back to "0.0". The
                // normalised values are also stored in the view model, so the confirm check sees
                // them even if the user never edits those rows.
                try {
                    final_readnum = data.totalElectric!!.toFloat().toString()
                }catch (e:Exception){
                    final_readnum = "0.0"
                }
                try {
                    electric1 = data.electric1!!.toFloat().toString()
                }catch (e:Exception){
                    electric1 ="0.0"
                }
                try {
                    electric2 = data.electric2!!.toFloat().toString()
                }catch (e:Exception){
                    electric2 ="0.0"
                }
                try {
                    electric3 = data.electric3!!.toFloat().toString()
                }catch (e:Exception){
                    electric3 ="0.0"
                }
                try {
                    electric4 = data.electric4!!.toFloat().toString()
                }catch (e:Exception){
                    electric4 ="0.0"
                }
                vm.final_readnum = final_readnum
                vm.electric1 = electric1
                vm.electric2 = electric2
                vm.electric3 = electric3
                vm.electric4 = electric4
                key8.value = final_readnum
                key4.value = electric1
                key5.value = electric2
                key6.value = electric3
                key7.value = electric4

                datas.addAll(listOf(head1,key1,key2,key3,key4,key5,key6,key7,key8,key9,key10))
                // doInit already adds one divider decoration, so this check keeps repeated lookups
                // from stacking more dividers on the same list.
                if (findViewById<RecyclerView>(R.id.rcv_replaceelemeter).itemDecorationCount == 0)
                findViewById<RecyclerView>(R.id.rcv_replaceelemeter).addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
                findViewById<RecyclerView>(R.id.rcv_replaceelemeter).adapter = adapter1
                adapter1.datas = datas
                // Clicking row 1 opens the scanner tagged OLD_ELEC; finishing an edit of row 1
                // starts a lookup of the typed code.
                adapter1.setFormClickListener(object : FormAdapter.FormClickListener {
                    override fun clicked(pos: Int) {
                        if (pos == 1) {
                            scanLauncher.launch(ScanInputBean(OLD_ELEC,getString(R.string.replace_electricity_meter),true))
                        }
                    }

                    override fun editFinish(pos: Int, content: String) {
                        if (pos == 1) {
                            vm.oldElectricMeterInfo()
                        }
                    }

                })
                // Each edited row is mirrored into its view-model field so the confirm check reads
                // current values. In this layout, rows 4–7 map to electric1–electric4 and row 8
                // maps to final_readnum.
                adapter1.setFormEditListener(object : FormAdapter.FormEditListener {
                    override fun afterEdit(content: String, pos: Int) {
                        when (pos) {
                            1 -> {
                                vm.oldElectricMeterCode = content
                                isBtnEnable()
                            }
                            4 -> {
                                vm.electric1 = content
                                isBtnEnable()
                            }
                            5 -> {
                                vm.electric2 = content
                                isBtnEnable()
                            }
                            6 -> {
                                vm.electric3 = content
                                isBtnEnable()
                            }
                            7 -> {
                                vm.electric4 = content
                                isBtnEnable()
                            }
                            8 -> {
                                vm.final_readnum = content
                                isBtnEnable()
                            }
                        }
                    }

                })
                // Losing focus on the code row repeats the lookup with false as argument, but only
                // when a non-blank code has been entered.
                adapter1.setFormFocusChangeListener(object : FormAdapter.FormFocusChangeListener {
                    override fun focusChange(pos: Int, isFocus: Boolean) {
                        if (pos == 1 && !isFocus) {
                            if (!vm.oldElectricMeterCode.isNullOrBlank()) {
                                vm.oldElectricMeterInfo(false)
                            }
                        }
                    }

                })
                (adapter1.datas[1] as FormKeyInputIconVo).value = data.code
                (adapter1.datas[2] as FormKeyEntryVo).value = data.name
                (adapter1.datas[3] as FormKeyEntryVo).value = data.productName
                // Row 9 (village) and row 10 (room) keep the intent extras when the lookup returns
                // blank values.
                if (!data.community.isNullOrBlank()) {
                    (adapter1.datas[9] as FormKeyEntryVo).value = data.community
                }
                if (!data.room.isNullOrBlank()) {
                    (adapter1.datas[10] as FormKeyEntryVo).value = data.room
                }
                // Rows 1–3 receive the returned code, name and product name; the refreshes cover
                // rows 1–3 and 9–10 only.
                adapter1.notifyItemRangeChanged(1,3)
                adapter1.notifyItemRangeChanged(9,2)

            }else{
                // Single-rate path: only the total reading is normalised, so "8.50" becomes "8.5"
                // and a null or unparsable value becomes "0.0". The result is placed directly into
                // row 4 when that row is built.
                var final_readnum = try {
                    data.totalElectric!!.toFloat().toString()
                }catch (e:Exception){
                    "0.0"
                }
                vm.final_readnum = final_readnum
                val datas = arrayListOf<BaseFormVo>()
                val head1 = FormHeadVo(getString(R.string.old_elemeter))
                val key1 = FormKeyInputIconVo( getString(R.string.elemeter_code),null, getString(R.string.please_scan_or_input),true,R.mipmap.navi_icon_scancode,intent.getStringExtra("is_init_data")!=null)
                val key2 = FormKeyEntryVo(getString(R.string.elemeter_name),null, getString(R.string.scan_auto_input),false)
                val key3 = FormKeyEntryVo(getString(R.string.model_name),null, getString(R.string.scan_auto_input),false)
                val key4 = FormKeyInputVo(getString(R.string.final_reading),final_readnum, getString(R.string.please_input),true)
                val key5 = FormKeyEntryVo(getString(R.string.village),intent.getStringExtra(COMMUNITY_KEY), getString(R.string.scan_auto_input),false)
                val key6 = FormKeyEntryVo(getString(R.string.room),intent.getStringExtra(ROOM_KEY), getString(R.string.scan_auto_input),false)
                datas.clear()
                datas.addAll(listOf(head1,key1,key2,key3,key4,key5,key6))
                if (findViewById<RecyclerView>(R.id.rcv_replaceelemeter).itemDecorationCount == 0)
                findViewById<RecyclerView>(R.id.rcv_replaceelemeter).addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
                findViewById<RecyclerView>(R.id.rcv_replaceelemeter).adapter = adapter1
                adapter1.datas = datas
                adapter1.setFormClickListener(object : FormAdapter.FormClickListener {
                    override fun clicked(pos: Int) {
                        if (pos == 1) {
                            scanLauncher.launch(ScanInputBean(OLD_ELEC,getString(R.string.replace_electricity_meter),true))
                        }
                    }

                    override fun editFinish(pos: Int, content: String) {
                        if (pos == 1) {
                            vm.oldElectricMeterInfo()
                        }
                    }

                })
                // In this layout only row 1 (code) and row 4 (final reading) are mirrored into the
                // view model.
                adapter1.setFormEditListener(object : FormAdapter.FormEditListener {
                    override fun afterEdit(content: String, pos: Int) {
                        when (pos) {
                            1 -> {
                                vm.oldElectricMeterCode = content
                                isBtnEnable()
                            }
                            4 -> {
                                vm.final_readnum = content
                                isBtnEnable()
                            }
                        }
                    }

                })
                adapter1.setFormFocusChangeListener(object : FormAdapter.FormFocusChangeListener {
                    override fun focusChange(pos: Int, isFocus: Boolean) {
                        if (pos == 1 && !isFocus) {
                            if (!vm.oldElectricMeterCode.isNullOrBlank()) {
                                vm.oldElectricMeterInfo(false)
                            }
                        }
                    }

                })
                (adapter1.datas[1] as FormKeyInputIconVo).value = data.code
                (adapter1.datas[2] as FormKeyEntryVo).value = data.name
                (adapter1.datas[3] as FormKeyEntryVo).value = data.productName
                // Village and room sit at rows 5 and 6 here and are refreshed together with rows
                // 1–3 below.
                if (!data.community.isNullOrBlank()) {
                    (adapter1.datas[5] as FormKeyEntryVo).value = data.community
                }
                if (!data.room.isNullOrBlank()) {
                    (adapter1.datas[6] as FormKeyEntryVo).value = data.room
                }
                adapter1.notifyItemRangeChanged(1,3)
                adapter1.notifyItemRangeChanged(5,2)

            }
            (adapter2.datas[3] as FormKeyEntryVo).value = data.productKey
            (adapter2.datas[4] as FormKeyEntryVo).value = data.productName
            // In both layouts, the new meter's model code and model name (rows 3 and 4 of
            // adapter2) are copied from the old meter's productKey and productName.
            adapter2.notifyItemRangeChanged(3,2)
        }
        // A successful replacement shows a toast and closes the screen.
        vm.replaceEventLivedata.observe(this, EventObserver {
            toastUtils.show(getString(R.string.replace_success))
            finish()
        })
        // Pre-fill the old meter code when the screen was opened with one
        if (!intent.getStringExtra("is_init_data").isNullOrBlank()) {
            // The old-meter code from the extra is shown in row 1 and looked up at once, then the
            // confirm button state is re-evaluated.
            val initData = intent.getStringExtra("is_init_data")
            vm.oldElectricMeterCode = initData
            (adapter1.datas[1] as FormKeyInputIconVo).value = initData
            adapter1.notifyItemChanged(1)
            vm.oldElectricMeterInfo()
            isBtnEnable()
        }
    }

    /**
     * Lists the product names from vm.productPos; choosing one stores that product in
     * newElectricElemeterProductLiveData and re-evaluates the confirm button. When productPos is
     * null the dialog opens with no items and can still be dismissed, because it is cancelable.
     */
    private fun showProductDialog() {
        AlertDialog.Builder(this)
            .apply {
                this@ReplaceElectricityMeterActivity.vm.productPos?.let { productPos ->
                    setItems(productPos.map { it.name }.toTypedArray()) { dialog, pos ->
                        vm.newElectricElemeterProductLiveData.value = productPos[pos]
                        isBtnEnable()
                        dialog?.dismiss()
                    }
                }
                setCancelable(true)
            }.show()
    }

    /**
     * Builds the initial single-rate old-meter list and the new-meter list, then attaches both
     * adapters with their listeners and dividers. It also wires the confirm button, which starts
     * disabled until isBtnEnable finds both codes and the new meter name filled.
     */
    private fun doInit() {
        val datas1 = arrayListOf<BaseFormVo>()
        val datas2 = arrayListOf<BaseFormVo>()
        val head1 = FormHeadVo(getString(R.string.old_elemeter))
        val key1 = FormKeyInputIconVo( getString(R.string.elemeter_code),null, getString(R.string.please_scan_or_input),true,R.mipmap.navi_icon_scancode,intent.getStringExtra("is_init_data")!=null)
        val key2 = FormKeyEntryVo(getString(R.string.elemeter_name),null, getString(R.string.scan_auto_input),false)
        val key3 = FormKeyEntryVo(getString(R.string.model_name),null, getString(R.string.scan_auto_input),false)
        val key4 = FormKeyInputVo(getString(R.string.final_reading),null, getString(R.string.please_input),true)
        val key5 = FormKeyEntryVo(getString(R.string.village),intent.getStringExtra(COMMUNITY_KEY), getString(R.string.scan_auto_input),false)
        val key6 = FormKeyEntryVo(getString(R.string.room),intent.getStringExtra(ROOM_KEY), getString(R.string.scan_auto_input),false)
        datas1.addAll(listOf(head1,key1,key2,key3,key4,key5,key6))
        findViewById<RecyclerView>(R.id.rcv_replaceelemeter).addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
        findViewById<RecyclerView>(R.id.rcv_replaceelemeter).adapter = adapter1
        adapter1.datas = datas1
        adapter1.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(pos: Int) {
                if (pos == 1) {
                    scanLauncher.launch(ScanInputBean(OLD_ELEC,getString(R.string.replace_electricity_meter),true))
                }
            }

            override fun editFinish(pos: Int, content: String) {
                if (pos == 1) {
                    vm.oldElectricMeterInfo()
                }
            }

        })
        adapter1.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                when (pos) {
                    1 -> {
                        vm.oldElectricMeterCode = content
                        isBtnEnable()
                    }
                    4 -> {
                        vm.final_readnum = content
                        isBtnEnable()
                    }
                }
            }

        })
        adapter1.setFormFocusChangeListener(object : FormAdapter.FormFocusChangeListener {
            override fun focusChange(pos: Int, isFocus: Boolean) {
                if (pos == 1 && !isFocus) {
                    if (!vm.oldElectricMeterCode.isNullOrBlank()) {
                        vm.oldElectricMeterInfo(false)
                    }
                }
            }

        })


        // The new-meter form takes its code by scan or typing and its name by typing. Model code
        // and name are filled from the old meter's lookup, and the photo row lists the old-meter
        // slot first.
        val head2 = FormHeadVo(getString(R.string.new_elemeter))
        val key7 = FormKeyInputIconVo(getString(R.string.elemeter_code), null, getString(R.string.please_scan_or_input), true,R.mipmap.navi_icon_scancode)
        val key8 = FormKeyInputVo(getString(R.string.elemeter_name), null, getString(R.string.please_input), true)
        val key9 = FormKeyEntryVo(getString(R.string.model_code),null, getString(R.string.auto_input),false)
        val key10 = FormKeyEntryVo(getString(R.string.model_name),null, getString(R.string.auto_input),false)
        val key11 = FormPickPhotoVo(getString(R.string.voucher),null,null,getString(R.string.old_elemeter),getString(R.string.new_elemeter))
        datas2.addAll(listOf(head2, key7, key8, key9,key10,key11))
        findViewById<RecyclerView>(R.id.rcv2_replaceelemeter).addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
        findViewById<RecyclerView>(R.id.rcv2_replaceelemeter).adapter = adapter2
        adapter2.datas = datas2
        // Clicking row 1 opens the scanner tagged NEW_ELEC. Finishing an edit does nothing here,
        // so the new code is only stored through afterEdit and never looked up.
        adapter2.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(pos: Int) {
                if (pos == 1) {
                    scanLauncher.launch(ScanInputBean(NEW_ELEC,getString(R.string.replace_electricity_meter),true))
                }
            }

            override fun editFinish(pos: Int, content: String) {

            }
        })
        adapter2.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                when (pos) {
                    1 -> {
                        vm.newElectricMeterCode = content
                        isBtnEnable()
                    }
                    2 -> {
                        vm.newElemeterName = content
                        isBtnEnable()
                    }
                }
            }

        })
        // left is the photo slot index, and 0 maps to the old-meter photo. The dialog's choice
        // decides between album and camera, and both record the slot in isLeft.
        adapter2.setFormPickListener(object : FormAdapter.FormPickListener {
            override fun picked(pos: Int, left: Int) {
                TakePictureDialog(this@ReplaceElectricityMeterActivity).apply {
                    takePictureListener = object : TakePictureDialog.TakePictureListener {
                        override fun onClick(isFromAblum: Boolean) {
                            if (isFromAblum) {
                                pickPhoto(left == 0)
                            } else {
                                takePhoto(left == 0)
                            }
                        }

                    }
                }.show()
            }
        })
        // Disabled until isBtnEnable sees the old code, new code and new name all non-empty.
        findViewById<TextView>(R.id.tv_confirmreplace_replaceelemeter).isEnabled = false
        findViewById<TextView>(R.id.tv_confirmreplace_replaceelemeter).setOnClickListener {
            // Meter codes must be 12 or 14 characters long
            if (vm.oldElectricMeterCode!!.length != 12 && vm.oldElectricMeterCode!!.length != 14) {
                toastUtils.show(getString(R.string.elemeter_code) + getString(R.string.meter_code_format_error))
                return@setOnClickListener
            }

            // The same length rule applies to the new code: a 13-character code is rejected with a
            // toast and nothing is sent, while 12 or 14 characters pass.
            if (vm.newElectricMeterCode!!.length != 12 && vm.newElectricMeterCode!!.length != 14) {
                toastUtils.show(getString(R.string.elemeter_code) + getString(R.string.meter_code_format_error))
                return@setOnClickListener
            }
            // Multi-rate meters require all four period readings and the final reading to be
            // non-null; other meters require only the final reading. Lookups already set these
            // fields, using "0.0" for unreadable values.
            if((vm.multiRate == "Y") && isengineer){
                if(vm.electric1 == null || vm.electric2 == null || vm.electric3 == null || vm.electric4 == null || vm.final_readnum == null){
                    toastUtils.show("尖峰平谷或最终读数不能为空")
                    return@setOnClickListener
                }
            }else{
                if(vm.final_readnum == null){
                    toastUtils.show("最终读数不能为空")
                    return@setOnClickListener
                }
            }

            // The confirmation dialog's right button sends the request; the isLeft parameter here
            // is the dialog's button side and shadows the activity field. The codes are read from
            // row 1 of each adapter rather than from the view-model fields.
            IOSDialog(this@ReplaceElectricityMeterActivity).apply {
                setTitle(getString(R.string.confirm_replace_elemeter))
                setTxt_left(getString(R.string.cancel))
                setTxt_right(getString(R.string.confirm))
                setListener(object : IOSDialog.IOSDialogListener {
                    override fun clicked(isLeft: Boolean) {
                        if (!isLeft) {
                            vm.replaceElectricMeter(
                                (adapter1.datas[1] as FormKeyInputIconVo).value,
                                (adapter2.datas[1] as FormKeyInputIconVo).value
                            )
                        }
                    }
                })
            }.show()
        }
    }

    /**
     * Opens the camera with request code 4097, which pickPhoto shares so onActivityResult handles
     * both. The slot flag is stored after start, and the result only arrives in a later callback.
     */
    private fun takePhoto(isLeft: Boolean) {
        EasyPhotos.createCamera(this, false)
            .setFileProviderAuthority("com.taldania.dm.fileprovider")
            .start(4097)
        this.isLeft = isLeft
    }

    /**
     * Opens the album for a single image, with videos excluded and GIFs allowed, using the same
     * request code.
     */
    private fun pickPhoto(isLeft: Boolean) {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
            .setFileProviderAuthority("com.taldania.dm.fileprovider")
            .setCount(1)
            .setVideo(false)
            .setGif(true)
            .start(4097)
        this.isLeft = isLeft
    }

    /**
     * Handles both photo sources, using only a successful result with data under request code
     * 4097, and only the first photo in the list. isLeft is copied into a local before the upload,
     * so the callback fills the slot chosen at launch even if the field changes while the upload
     * runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 4097) {
            data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")?.let {
                val ss = it[0].path
                val left = isLeft
                vm.uploadImg(it[0].path, left) {
                    // When the upload completes, the local path is shown in the chosen slot of row
                    // 5 and kept as oldImgUrl or newImgUrl, then that row is refreshed.
                    if (left) {
                        (adapter2.datas[5] as FormPickPhotoVo).url1 = it[0].path
                        vm.oldImgUrl = ss
                    } else {
                        (adapter2.datas[5] as FormPickPhotoVo).url2 = it[0].path
                        vm.newImgUrl = ss
                    }
                    this@ReplaceElectricityMeterActivity.adapter2.notifyItemChanged(5)

                }
            }
        }
    }

    /**
     * Called after every tracked change. The period readings and final reading are not part of
     * this check; they are validated only when the button is clicked.
     */
    private fun isBtnEnable() {
        findViewById<TextView>(R.id.tv_confirmreplace_replaceelemeter).isEnabled = (!TextUtils.isEmpty(vm.newElectricMeterCode)) && (!TextUtils.isEmpty(vm.oldElectricMeterCode)) && (!TextUtils.isEmpty(vm.newElemeterName))
    }


    companion object {

        /**
         * Intent extra keys for the village and room shown in the old-meter rows.
         */
        private const val COMMUNITY_KEY = "community_key"

        private const val ROOM_KEY = "room_key"

        /**
         * Starts the screen. A null isInitData leaves the old-meter code empty, while a non-blank
         * one is pre-filled and looked up in onCreate.
         */
        @JvmStatic
        fun open(context: Context, isInitData: String? = null, room:String? = null, community:String? = null){
            context.startActivity(Intent(context, ReplaceElectricityMeterActivity::class.java).apply {
                putExtra("is_init_data", isInitData)
                putExtra(ROOM_KEY, room)
                putExtra(COMMUNITY_KEY, community)
            })
        }
    }

}

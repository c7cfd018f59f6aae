/*
 * This fragment is the second step of an activity-hosted flow that registers a room, its
 * electricity meter and, for child-type products, a gateway. It collects input in two form lists
 * held by the activity-scoped UserInsertRoomVM. onViewCreated runs initView (launchers, listeners,
 * adapters), then startObserver, then initData, which reuses forms already in the view model or
 * builds them and requests a location to fill the address row. Scans, choice dialogs, the
 * community picker, location callbacks and gateway lookups write straight into the form item
 * objects and then refresh the matching adapter row, and most of them rerun isBtnEnable. The next
 * button checks the meter code before navigating to step three.
 */
package com.pelralia.taldania.ui.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.DeviceType
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.ui.landlord.SelectCommunityActivity
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.LocationExt
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lws.permissionx.PermissionX
import com.orhanobut.logger.Logger
import com.elremex.tianmaplocation.HttpResListener
import com.elremex.tianmaplocation.LocationTool
import com.elremex.tianmaplocation.TianMapAddress
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

@AndroidEntryPoint
class UserInsertRoomTwoFragment : Hilt_UserInsertRoomTwoFragment() {

    /**
     * Scoped to the activity, so both form lists and the product survive moving between steps and
     * coming back to this fragment.
     */
    private val vm: UserInsertRoomVM by activityViewModels()
    /**
     * Displays form2: the room, community and meter rows.
     */
    private val adapter: FormAdapter by lazy {
        FormAdapter()
    }

    /**
     * Displays form4: the gateway rows, which are shown only for child-type products.
     */
    private val adapter2: FormAdapter by lazy {
        FormAdapter()
    }



    /**
     * Fills the meter code row (form2 index 3) from a scan.
     */
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    /**
     * Fills the communication code row (form4 index 0) from a scan and triggers a gateway lookup.
     */
    lateinit var scanLauncher2: ActivityResultLauncher<ScanInputBean>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_insert_room_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the adapters are attached before anything assigns data to them.
        // startObserver runs before initData so the form observers are in place when initData
        // hands new forms to the view model.
        initView(view)
        startObserver()
        initData()
    }

    private fun initView(view: View) {
        // A scanned code whose length is not 12 or 14 only produces a toast, and the code is still
        // stored. The next button repeats the length check and also requires digits only before
        // the flow can leave this step.
        scanLauncher = registerForActivityResult(ScanResultContract()){ bean ->
            bean?.let {
                it.code?.let { code ->
                    if (code.length != 12 && code.length != 14) {
                        toastUtils.show("电表编码仅支持输入12位或14位数字")
                    }
                    // Index 3 is the meter code row in every form2 layout built by initData.
                    vm.form2LiveData.value!!.get(3).let {
                        it as FormKeyInputIconVo
                        it.value = code
                        adapter.notifyItemChanged(3)
                        isBtnEnable()
                    }

                }
            }
        }
        // The lookup started by getGateway reports back through gatewayLiveData, whose observer
        // fills form4 rows 2 and 3.
        scanLauncher2 = registerForActivityResult(ScanResultContract()){ bean ->
            bean?.let {
                it.code?.let { code ->
                    vm.form4LiveData.value!!.get(0).let {
                        it as FormKeyInputIconVo
                        it.value = code
                        adapter2.notifyItemChanged(0)
                        isBtnEnable()
                        vm.getGateway(code)
                    }
                }
            }
        }
        // The divider decoration is added only to the first list, not to recycler2.
        this.view!!.findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5, false
            )
        )
        // Every text edit in either list re-evaluates whether the next button can be enabled.
        adapter.setFormEditListener(object :FormAdapter.FormEditListener{
            override fun afterEdit(content: String, pos: Int) {
                isBtnEnable()
            }
        })
        adapter2.setFormEditListener(object :FormAdapter.FormEditListener{
            override fun afterEdit(content: String, pos: Int) {
                isBtnEnable()
            }
        })
        // Positions follow the form2 row order built in initData: 0 is the address picker, 3 is
        // the meter scanner, and 7 and 10 are unit choice rows.
        adapter.setFormClickListener(object :FormAdapter.FormClickListener{
            override fun clicked(position: Int) {
                when(position) {
                    0->{
                        // The picker receives the coordinates and city currently stored in the
                        // view model, so a location fix taken earlier seeds its starting point.
                        // The result comes back through communityLauncher.
                        val intent = Intent(context, SelectCommunityActivity::class.java)
                        intent.putExtra("LATITUDE",vm.getLatitude())
                        intent.putExtra("LONGITUDE",vm.getLongtitude())
                        intent.putExtra("CITY", vm.getCity())
                        intent.putExtra("CITYCODE", vm.getCityCode())
                        communityLauncher.launch(intent)
                    }
                    3->{
                        // The scan starts only if the camera permission is granted. A denial
                        // leaves the row untouched.
                        PermissionX.with(requireActivity())
                            .permissions(Manifest.permission.CAMERA)
                            .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                            .request { result ->
                                if (result.isAllGranted) {
                                    scanLauncher.launch(ScanInputBean("", "", true))
                                }
                            }
                    }
                    // Index 10 exists only in the prepay layout with autoSwitch "Y", where it is
                    // the overload row. Choosing an entry writes the chosen text as the row value.
                    10->{
                        val items:MutableList<String> = mutableListOf<String>("13.2","1.32","2.2","4.4","8.8","17.6","22")
                        AlertDialog.Builder(requireContext()).setItems(items.toTypedArray()) { dialogInterface, i ->
                            vm.form2LiveData.value!!.get(10).let {
                                it as FormKeyInputUnitVo
                                it.value = items.get(i)
                                adapter.notifyItemChanged(10)
                            }

                        }
                            .setCancelable(true)
                            .show()//设置可否用back键关闭对话框
                    }
                    // Index 7 is the overload row in the shorter layouts but the first alarm row
                    // in the autoSwitch layout, so the row key is compared with the overload label
                    // first. For example, with preparePay Y and autoSwitch "Y", index 7 holds
                    // alarm1, no dialog appears, and overload is picked at index 10 instead. This
                    // list also offers "0".
                    7->{
                        try {
                            vm.form2LiveData.value!!.get(7).let {
                                it as FormKeyInputUnitVo
                                if (it.key == getString(R.string.overload)) {
                                    val items:MutableList<String> = mutableListOf<String>("0","13.2","1.32","2.2","4.4","8.8","17.6","22")
                                    AlertDialog.Builder(requireContext()).setItems(items.toTypedArray()) { dialogInterface, i ->
                                        vm.form2LiveData.value!!.get(7).let {
                                            it as FormKeyInputUnitVo
                                            it.value = items.get(i)
                                            adapter.notifyItemChanged(7)
                                        }
                                    }
                                        .setCancelable(true)
                                        .show()//设置可否用back键关闭对话框
                                }
                            }
                        } catch (e: Exception) {
                            // A failed cast or a missing form is only printed, and the click has
                            // no effect.
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun editFinish(position: Int, char: String) {

            }
        })
        // Only row 0 (communication code) of the gateway list reacts to clicks, by opening the
        // scanner.
        adapter2.setFormClickListener(object :FormAdapter.FormClickListener{
            override fun clicked(position: Int) {
                when(position) {
                    0 -> {
                        PermissionX.with(requireActivity())
                            .permissions(Manifest.permission.CAMERA)
                            .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                            .request { result ->
                                if (result.isAllGranted) {
                                    scanLauncher2.launch(ScanInputBean(null, null, true))
                                }
                            }
                    }
                }
            }

            override fun editFinish(position: Int, char: String) {

            }
        })
        // When the communication code field loses focus, a typed code gets the same gateway lookup
        // as a scanned one. An empty row is sent as an empty string.
        adapter2.setFormFocusChangeListener(object :FormAdapter.FormFocusChangeListener{
            override fun focusChange(position: Int, isFocus: Boolean) {
                when(position){
                    0->{
                        if (!isFocus) {    //控件失去焦点
                            vm.form4LiveData.value!!.get(0).let {
                                it as FormKeyInputIconVo
                                vm.getGateway(it.value?:"")
                            }
                        }
                    }
                }
            }
        })
        // Both adapters are attached here, while their data is assigned later by initData or by
        // the form observers.
        this.view!!.findViewById<RecyclerView>(R.id.recycler2).adapter = adapter2
        this.view!!.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        this.view!!.findViewById<TextView>(R.id.bottom_tv).text = getString(R.string.next_step)
        try{
            this.view!!.findViewById<TextView>(R.id.bottom_tv).setOnClickListener {
                // A meter code must have 12 or 14 characters and then match [0-9]+ as a whole. For
                // example, "12345678901A" passes the length test but fails the pattern and shows a
                // toast, while "123456789012" navigates.
                if ((vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value!!.length != 12 &&
                    (vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value!!.length != 14) {
                    toastUtils.show("${getString(R.string.elemeter_code)}${getString(R.string.meter_code_format_error)}")
                }else {
                    val pattern = Pattern.compile("[0-9]+")
                    val m =
                        pattern.matcher((vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value!!)
                    if (m.matches()) {
                        // The form state stays in the activity view model, so step three can read
                        // it and returning here can reuse it.
                        Navigation.findNavController(view).navigate(R.id.insert_two_to_three)
                    }else {
                        toastUtils.show("${getString(R.string.elemeter_code)}必须为纯数字")
                    }
                }

            }
        }catch (e: Exception) {
        }
        // If the hosting activity carries a device code, it is written into the meter code row
        // after a 1000 ms delay posted on the list. Any failure, such as form2 having no value
        // yet, is swallowed silently.
        when(val deviceCode = (requireActivity() as UserInsertRoomActivity).deviceCode) {
            null->{}
            else ->{
                this.view!!.findViewById<RecyclerView>(R.id.recycler).postDelayed(
                    {
                        try {
                            vm.form2LiveData.value!!.get(3).let {
                                it as FormKeyInputIconVo
                                it.value = deviceCode
                                adapter.notifyItemChanged(3)
                            }
                        }catch (e: java.lang.Exception) {

                        }
                    }, 1000
                )
            }
        }
    }

    /**
     * Builds or restores both forms. It needs productLiveData to hold a value, because several
     * branches dereference it with !!.
     */
    private fun initData() {
        // A form already present means the fragment's view was recreated within the same activity,
        // so the user's earlier entries are shown again instead of defaults.
        if (vm.form2LiveData.value != null) {
            adapter.datas = vm.form2LiveData.value!!
            isBtnEnable()
        }else {
            // The row order fixes the indexes used everywhere else: 0 address, 1 community name, 2
            // room number, 3 meter code, 4 meter name, 5 model name, 6 transformer ratio, then a
            // tail that depends on the product.
            val form = arrayListOf<BaseFormVo>(
                FormKeyInputIconVo(getString(R.string.village_address), null, getString(R.string.please_choose), true, R.mipmap.icon_location, maxSize = 50)
            )
            // The community name is prefilled from the view model unless it equals the no_data
            // string, in which case the row starts empty.
            form += FormKeyInputVo(getString(R.string.village_name), if (vm.communityNameLiveData.value == getString(R.string.no_data)) {null}else {vm.communityNameLiveData.value}, getString(R.string.please_input), true, maxSize = 16)
            form += FormKeyInputVo(getString(R.string.room_num), null, getString(R.string.please_input), true, maxSize = 16)
            form += FormKeyInputIconVo(getString(R.string.elemeter_code), null, getString(R.string.please_scan_or_input), true, maxSize = 14)
            form += FormKeyInputVo(getString(R.string.elemeter_name), null, getString(R.string.please_input), true, maxSize = 16)
            // Model name is read-only and comes from the product, which is why isBtnEnable never
            // checks index 5.
            form += FormKeyInputVo(getString(R.string.model_name), vm.productLiveData.value!!.name, getString(R.string.auto_input), isEnable = false, maxSize = 50)
            form += FormKeyInputVo(getString(R.string.transformer_ratio), "1", getString(R.string.please_input), true, maxSize = 5, inputType = "number")
            // Tail rows: prepay with autoSwitch "Y" adds alarm1 "30", alarm2 "0", credit "0" and
            // overload "13.2" at indexes 7 to 10, giving 11 rows. Prepay without autoSwitch adds
            // only overload "13.2" at index 7, giving 8 rows. Non-prepay adds overload "0" at
            // index 7 and shows the tips text.
            if (vm.productLiveData.value!!.preparePay==PreparePay.Y) {
                if (vm.productLiveData.value!!.autoSwitch=="Y") {
                    form += FormKeyInputUnitVo(getString(R.string.alarm1), "30", getString(R.string.please_input), true, getString(R.string.degree), maxSize = 6)
                    form += FormKeyInputUnitVo(getString(R.string.alarm2), "0", getString(R.string.please_input), true, getString(R.string.degree), maxSize = 6)
                    form += FormKeyInputUnitVo(getString(R.string.credit), "0", getString(R.string.please_input), true, getString(R.string.degree), maxSize = 6)
                    form += FormKeyInputUnitVo(getString(R.string.overload), "13.2", getString(R.string.please_input), true, "kW", false, 6)
                }else {
                    form += FormKeyInputUnitVo(getString(R.string.overload), "13.2", getString(R.string.please_input), true, "kW", false, 6)
                }
                view!!.findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            }else {
                form += FormKeyInputUnitVo(getString(R.string.overload), "0", getString(R.string.please_input), true, "kW", false, 6)
                view!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            }
            // A location is requested only when the form is newly built, so returning to this step
            // does not overwrite an address the user already chose.
            vm.setForm2(form)
            // Location provider switch; this build uses AMAP
            if ("AMAP" == "TIANMAP") {
                PermissionX.with(this)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onRequestRationale("APP需要获取位置权限，进行设备安装位置定位！")
                    .request { result ->
                        if (result.isAllGranted) {
                            LocationTool.makeLocation(requireContext(), tianMapLocationListener)
                        }
                    }
            }else {
                // After permission, the activity's locationExt reports to locationListener, which
                // fills the address row.
                PermissionX.with(this)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onRequestRationale("APP需要获取位置权限，进行设备安装位置定位！")
                    .request { result ->
                        if (result.isAllGranted) {
                            (activity as UserInsertRoomActivity).locationExt.getLocation(locationListener)
                        }
                    }
            }

        }

        // The gateway form is reused in the same way as form2 when it already exists.
        if (vm.form4LiveData.value != null) {
            adapter2.datas = vm.form4LiveData.value!!
            isBtnEnable()
        }else {
            // form4 rows are 0 communication code, 1 gateway name, 2 gateway code and 3 gateway
            // model. Rows 2 and 3 are filled only by the gateway lookup.
            val form = arrayListOf<BaseFormVo>(
                FormKeyInputIconVo(getString(R.string.communication_code), null, getString(R.string.please_scan_or_input), true, maxSize = 16)
            )
            form += FormKeyInputVo(getString(R.string.gateway_name), null, getString(R.string.please_input), true, maxSize = 16)
            form += FormKeyInputVo(getString(R.string.gateway_code), null, getString(R.string.scan_auto_input))
            form += FormKeyEntryVo(getString(R.string.gateway_model_name), null, getString(R.string.scan_auto_input))
            vm.setForm4(form)
        }
        // The gateway list is made visible only for child products, which matches isBtnEnable
        // checking form4 only in that case.
        if (vm.productLiveData.value!!.type == DeviceType.child) {
            view!!.findViewById<RecyclerView>(R.id.recycler2).visibility = View.VISIBLE
        }
    }

    private fun startObserver() {
        vm.apply {
            // Shows or hides the progress dialog while the view model reports loading.
            loadingLiveData.observe(requireActivity(), EventObserver {
                if (it) {
                    showDialog()
                }else {
                    dismissDialog()
                }
            })
            // Errors posted by the view model, including location failures from locationListener,
            // are turned into user feedback by handleException.
            toastErrorLiveData.observe(requireActivity(), EventObserver {
                handleException(it,requireActivity(),toastUtils)
            })
            // The two form observers below are tied to the activity lifecycle, not the view's, so
            // they keep delivering while the activity lives.
            form2LiveData.observe(requireActivity()) {
                // Each new form2 value replaces the adapter's list wholesale.
                adapter.datas = it
            }
            form4LiveData.observe(requireActivity()) {
                // The first delivery installs the list. Later deliveries, such as the
                // self-assignment in the gateway observer, only redraw the existing rows, since
                // the same item objects were changed in place.
                if (adapter2.datas.size == 0)adapter2.datas = it
                else adapter2.notifyItemRangeChanged(0, adapter2.datas.size)
            }
            // This observer uses the view's lifecycle, unlike the form observers above.
            gatewayLiveData.observe(viewLifecycleOwner) { vo ->
                (vm.form4LiveData.value!!.get(2) as FormKeyInputVo).value = vo.gatewayCode
                (vm.form4LiveData.value!!.get(3) as FormKeyEntryVo).value = vo.productName
                // Reassigning the same list notifies the form4 observer, which redraws rows 2 and
                // 3 with the gateway data.
                form4LiveData.value = form4LiveData.value
                isBtnEnable()
            }
        }
    }

    // The next button is enabled only when every required field is filled
    private fun isBtnEnable(){
        // For child products, form4 rows 0 to 3 must be filled along with the form2 rows. In every
        // case, form2 index 5 is skipped because it is read-only, and rows 7 to 10 are checked
        // only in the autoSwitch layout. For example, a non-child prepay product with autoSwitch
        // "N" has 8 rows and checks only 0, 1, 2, 3, 4 and 6. The indexes must stay in step with
        // initData.
        if (vm.productLiveData.value!!.type == DeviceType.child) {
            if (vm.productLiveData.value!!.preparePay == PreparePay.Y) {
                if (vm.productLiveData.value!!.autoSwitch=="Y") {
                    view!!.findViewById<TextView>(R.id.bottom_tv).isEnabled = !((vm.form4LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(3) as FormKeyEntryVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(6) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(7) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(8) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(9) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(10) as FormKeyInputUnitVo).value.isNullOrEmpty())
                }else {
                    view!!.findViewById<TextView>(R.id.bottom_tv).isEnabled = !((vm.form4LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form4LiveData.value!!.get(3) as FormKeyEntryVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (vm.form2LiveData.value!!.get(6) as FormKeyInputVo).value.isNullOrEmpty())
                }
            }else {
                view!!.findViewById<TextView>(R.id.bottom_tv).isEnabled = !((vm.form4LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                        (vm.form4LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (vm.form4LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (vm.form4LiveData.value!!.get(3) as FormKeyEntryVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (vm.form2LiveData.value!!.get(6) as FormKeyInputVo).value.isNullOrEmpty())
            }
        }else {
            // For non-child products only form2 counts, and the branches mirror the three tail
            // layouts.
            val form2 = vm.form2LiveData.value!!
            view!!.findViewById<TextView>(R.id.bottom_tv).isEnabled = if (vm.productLiveData.value!!.preparePay == PreparePay.Y) {
                if (vm.productLiveData.value!!.autoSwitch=="Y") {
                    !((form2.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (form2.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (form2.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(6) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(7) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (form2.get(8) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (form2.get(9) as FormKeyInputUnitVo).value.isNullOrEmpty() ||
                            (form2.get(10) as FormKeyInputUnitVo).value.isNullOrEmpty())
                }else {
                    !((form2.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (form2.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                            (form2.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                            (form2.get(6) as FormKeyInputVo).value.isNullOrEmpty())
                }
            }else {
                !((form2.get(0) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                        (form2.get(1) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (form2.get(2) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (form2.get(3) as FormKeyInputIconVo).value.isNullOrEmpty() ||
                        (form2.get(4) as FormKeyInputVo).value.isNullOrEmpty() ||
                        (form2.get(6) as FormKeyInputVo).value.isNullOrEmpty())
            }
        }
    }

    /**
     * This launcher is registered in a field initializer, so registration happens while the
     * fragment is constructed, as the Activity Result API requires.
     */
    var communityLauncher = registerForActivityResult(CommunityResultContract()){
        it?.let {
            try {
                // A cancelled picker arrives as the empty Intent from parseResult, which has no
                // province extra, so the callback returns without touching the view model or the
                // form.
                if (it.getStringExtra("province") == null) return@let
            }catch (e: Exception) {
            }
            vm.setProvince(it.getStringExtra("province")?:"")
            vm.setCity(it.getStringExtra("city")?: "")
            vm.setDistrict(it.getStringExtra("district")?: "")
            vm.setAddress(it.getStringExtra("address")?: "")
            // Coordinates missing from the result default to 0.0.
            vm.setLatitude(it.getDoubleExtra("latitude", 0.0))
            vm.setLongtitude(it.getDoubleExtra("longitude", 0.0))
            (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value = it.getStringExtra("name")?: ""
            adapter.notifyItemChanged(0)
            isBtnEnable()
        }

    }

    /**
     * Passes the caller's Intent through unchanged. parseResult ignores the result code and
     * replaces a null intent with an empty one, so the callback always receives a non-null Intent
     * and relies on the province check to detect cancellation.
     */
    class CommunityResultContract :  ActivityResultContract<Intent, Intent?>(){
        override fun parseResult(resultCode: Int, intent: Intent?): Intent {
            return intent?:Intent()
        }

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

    }

    /**
     * Stores every location component in the view model and shows the address in row 0. Unlike the
     * community picker, it does not rerun isBtnEnable.
     */
    private val locationListener = object :LocationExt.TaldaniaLocationListener{
        override fun located(
            latitude: Double, longtitude: Double, country: String, province: String,
            city: String, district: String, address: String
        ) {
            Logger.d("$latitude,$longtitude,$country,$province,$city,$district,$address")
            vm.setProvince(province)
            vm.setCity(city)
            vm.setDistrict(district)
            vm.setLatitude(latitude)
            vm.setLongtitude(longtitude)
            vm.setAddress(address)
            (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value = address
            adapter.notifyItemChanged(0)
        }

        override fun locateError() {
            // The failure goes through toastErrorLiveData, so it is reported by the same
            // handleException path as view model errors.
            vm.toastErrorLiveData.value = Event(Exception("Location Error"))

        }

    }

    /**
     * Parses the response's "result" object into TianMapAddress. Unlike locationListener, it also
     * stores the city code.
     */
    private val tianMapLocationListener = object : HttpResListener {
        override fun reqOk(msg: String) {
            val jsonObject = Gson().fromJson(msg, JsonObject::class.java)
            val tianMapAddress = Gson().fromJson(jsonObject.getAsJsonObject("result"), TianMapAddress::class.java)

            vm.setProvince(tianMapAddress.addressComponent.province)
            vm.setCity(tianMapAddress.addressComponent.city)
            vm.setCityCode(tianMapAddress.addressComponent.city_code)
            vm.setDistrict(tianMapAddress.addressComponent.county)
            vm.setLatitude(tianMapAddress.location.lat)
            vm.setLongtitude(tianMapAddress.location.lon)
            vm.setAddress(tianMapAddress.formatted_address)
            (vm.form2LiveData.value!!.get(0) as FormKeyInputIconVo).value = tianMapAddress.formatted_address
            // Refresh the list on the main thread
            handler.sendEmptyMessage(0)
        }

        override fun reqFailed(msg: String) {
            // The failure message is shown to the user as it was received.
            toastUtils.show(msg)
        }
    }

    /**
     * The Handler is created without a looper during field initialization on the main thread, so
     * it binds to the main looper. Every message just refreshes row 0.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            adapter?.notifyItemChanged(0)
        }
    }

}

/*
 * Drives the second step of adding a sub-device meter: three form lists feed the shared activity
 * view model, and a next button stays disabled until the required fields are filled. The first
 * list shows read-only context from earlier choices. The second collects the meter code, name,
 * model, meter type and multiplier, and gains extra threshold rows based on the chosen product's
 * prepay and autoSwitch flags. The third holds a room picker that is shown only for meter type 2.
 * Row clicks call the view model, and the picker dialogs open only when secondSelectEventLiveData
 * emits 0 or 2; each edit updates the view model and then calls isBtnEnable.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.po.ProductPo
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputIconVo
import com.pelralia.taldania.model.vo.FormKeyInputUnitVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import com.pelralia.taldania.model.vo.PreparePay
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertProductSelectPosToVos
import com.pelralia.taldania.model.vo.convertRoomSelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.lws.permissionx.PermissionX
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallSubDeviceTwoFragment : Hilt_EngineerInstallSubDeviceTwoFragment() {

    /**
     * Read-only list of the location and gateway picked earlier; no listeners are attached to it.
     */
    val adapter: FormAdapter by lazy { FormAdapter() }
    /**
     * Meter form. Other code reaches its rows by fixed index (0 code, 2 model code, 3 model name,
     * 5 multiplier, 6 onward threshold rows), so the row order built in initData must not change.
     */
    val adapter2: FormAdapter by lazy { FormAdapter() }
    /**
     * Single-row room picker list, visible only while the meter type is 2.
     */
    val adapter3: FormAdapter by lazy { FormAdapter() }
    /**
     * Scoped to the activity, so every value entered here outlives this fragment's view and is
     * shared with the other step fragments of the same activity.
     */
    private val activityVM: EngineerInstallElemeterVM by activityViewModels()

    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires; it
     * is launched when the meter code row is clicked.
     */
    private lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result or a null code returns early, leaving both the form and the view model
        // unchanged.
        scanLauncher = registerForActivityResult(ScanResultContract()) { result ->
            result ?: return@registerForActivityResult
            val code = result.code ?: return@registerForActivityResult

            // Both the view model and row 0 are updated, so the saved value and the shown text
            // agree; isBtnEnable then re-evaluates the next button.
            activityVM.elecmeterCode = code
            (adapter2.datas[0] as FormKeyInputIconVo).value = code
            adapter2.notifyItemChanged(0)
            isBtnEnable()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_engineerinstallsubdevicetwo, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Camera permission for scanning is requested each time the view is created; if it is not
        // granted, the whole activity finishes and the flow cannot continue.
        PermissionX.with(this)
            .permissions(Manifest.permission.CAMERA)
            .onRequestRationale(" APP需要获取相机权限，进行扫码操作!")
            .request { result ->
                if (!result.isAllGranted) {
                    requireActivity().finish()
                }
            }

        // Runs before initData, which reads the community, area, building, communication code and
        // gateway name from the view model to build the read-only list.
        activityVM.initSecondPartData()
        initData(view)

        // Event 0 opens the product dialog and event 2 opens the room dialog; any other value is
        // ignored.
        activityVM.secondSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                0 -> {
                    showProductListDialog()
                }
                2 -> {
                    showRoomListDialog()
                }
            }
        })
        // Any emission on addEventLiveData shows the continue dialog, whose title reports a
        // successful add.
        activityVM.addEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showContinueDialog()
        })
    }

    //选择房间号 弹窗
    private fun showRoomListDialog() {
        // If the view model's roomList is null, no listener or items are set and the dialog still
        // opens, with R.string.no_data passed to its constructor.
        var roomList: ArrayList<RoomSelectPo>? = null
        val selectRoomDialog = SelectDialog(requireContext(), R.string.no_data)
        selectRoomDialog.setTitle(getString(R.string.room))
        roomList = activityVM.roomList
        roomList?.let {
            selectRoomDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // A position outside the room list is ignored, so only a real room can be
                    // assigned to the view model.
                    if (pos < it.size) {
                        activityVM.room = it[pos]
                        (adapter3.datas[0] as FormKeyEntryIconVo).value =
                            activityVM.room?.name
                        adapter3.notifyItemChanged(0)
                        isBtnEnable()
                    }

                }

            })
            // The current room, if any, becomes a SelectVo passed to convertSelectStatus together
            // with the converted list; with no room, both of its fields are null.
            val defaultVo = SelectVo(activityVM.room?.code, activityVM.room?.name)
            selectRoomDialog.coverDatas(
                convertSelectStatus(
                    defaultVo,
                    convertRoomSelectPosToVos(
                        it, it.isEmpty(), R.string.empty
                    )
                )
            )
        }
        selectRoomDialog.show()
    }

    //选择型号 弹窗
    private fun showProductListDialog() {

        // Follows the same pattern as the room dialog, but choosing a product also rebuilds the
        // threshold rows of adapter2 from the product's prepay and autoSwitch flags.
        var productList: ArrayList<ProductPo>? = null
        val selectProductDialog = SelectDialog(requireContext(), R.string.no_data)
        selectProductDialog.setTitle(getString(R.string.model_code))
        productList = activityVM.productList
        productList?.let {
            selectProductDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    if (pos < it.size) {
                        activityVM.productInfo = it[pos]
                        (adapter2.datas[2] as FormKeyEntryIconVo).value =
                            activityVM.productInfo?.identifier
                        (adapter2.datas[3] as FormKeyEntryVo).value =
                            activityVM.productInfo?.name
                        // Rows 2 and 3 show the product identifier and name; a range of (2, 2)
                        // refreshes exactly those two rows.
                        adapter2.notifyItemRangeChanged(2, 2)
                        isBtnEnable()
                        selectProductDialog.dismiss()

                        // There are three cases. Prepay Y with autoSwitch Y adds four unit rows
                        // with defaults 30, 0, 0 and 13.2. Prepay Y otherwise adds only the
                        // overload row at 13.2. Prepay N adds only the overload row at 0 and shows
                        // tv_tips. Any other preparePay value leaves the rows untouched.
                        if (activityVM.productInfo?.preparePay == PreparePay.Y.value) {
                            // Removes every row after index 5, working from the end so the
                            // remaining indices stay valid. For example, with 10 rows it removes
                            // 9, 8, 7 and 6, leaving the six fixed rows; with exactly six rows the
                            // range is empty.
                            for (i in adapter2.datas.size - 1 downTo 5 + 1) {
                                adapter2.datas.removeAt(i)
                            }

                            if (activityVM.productInfo?.autoSwitch == "Y") {
                                adapter2.datas.addAll(
                                    adapter2.datas.size,
                                    listOf(
                                        FormKeyInputUnitVo(
                                            getString(R.string.level1_alarm),
                                            "30",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.degree),
                                        ),
                                        FormKeyInputUnitVo(
                                            getString(R.string.level2_alarm),
                                            "0",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.degree),
                                        ),
                                        FormKeyInputUnitVo(
                                            getString(R.string.credit_threshold),
                                            "0",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.degree),
                                        ),
                                        FormKeyInputUnitVo(
                                            getString(R.string.overload_threshold),
                                            "13.2",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.kw),
                                            focusable = false
                                        )
                                    )
                                )

                                // The view model gets the same defaults as the rows because
                                // isBtnEnable reads the view model, not the rows; in this case all
                                // four values must be non-blank to enable the next button.
                                activityVM.level1_alarm = "30"
                                activityVM.level2_alarm = "0"
                                activityVM.credit_threshold = "0"
                                activityVM.overload_threshold = "13.2"

                                // tv_tips is hidden for prepay Y and shown only in the prepay N
                                // branch.
                                requireView().findViewById<TextView>(R.id.tv_tips).visibility =
                                    View.GONE

                                // The range starts at row 5 and counts size - 5; with 10 rows that
                                // covers rows 5 to 9, which are the multiplier row plus the four
                                // added rows.
                                adapter2.notifyItemRangeChanged(
                                    5,
                                    adapter2.datas.size - 5
                                )
                            } else {

                                // The alarm and credit values are cleared so nothing remains from
                                // an earlier auto-switch product; outside the Y/Y case,
                                // isBtnEnable does not check them.
                                activityVM.level1_alarm = null
                                activityVM.level2_alarm = null
                                activityVM.credit_threshold = null
                                activityVM.overload_threshold = "13.2"

                                requireView().findViewById<TextView>(R.id.tv_tips).visibility =
                                    View.GONE

                                Logger.d(adapter2.datas.size - 5)
                                adapter2.datas.addAll(
                                    adapter2.datas.size,
                                    listOf(
                                        FormKeyInputUnitVo(
                                            getString(R.string.overload_threshold),
                                            "13.2",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.kw),
                                            focusable = false
                                        )
                                    )
                                )

                                // Redraws every row after the trimming and the single insertion.
                                adapter2.notifyDataSetChanged()
                            }
                        } else if (activityVM.productInfo?.preparePay == PreparePay.N.value) {
                            // Trims back to the six fixed rows, as in the prepay Y branch.
                            for (i in adapter2.datas.size - 1 downTo 5 + 1) {
                                adapter2.datas.removeAt(i)
                            }

                            activityVM.level1_alarm = null
                            activityVM.level2_alarm = null
                            activityVM.credit_threshold = null
                            // For prepay N the overload value defaults to 0; this is also the only
                            // case where the overload picker offers 0.
                            activityVM.overload_threshold = "0"

                            requireView().findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE

                            Logger.d(adapter2.datas.size - 5)
                            adapter2.datas.addAll(
                                adapter2.datas.size,
                                listOf(
                                    FormKeyInputUnitVo(
                                        getString(R.string.overload_threshold),
                                        "0",
                                        getString(R.string.please_input),
                                        true,
                                        getString(R.string.kw),
                                        focusable = false
                                    )
                                )
                            )

                            adapter2.notifyDataSetChanged()


                        }
                    }
                }
            })
            // The current product's identifier and name are used as the preset selection, in the
            // same way as the room dialog.
            val defaultVo =
                SelectVo(activityVM.productInfo?.identifier, activityVM.productInfo?.name)


            selectProductDialog.coverDatas(
                convertSelectStatus(
                    defaultVo,
                    convertProductSelectPosToVos(
                        it, it.isEmpty(), R.string.empty
                    )
                )
            )
        }
        // The dialog is shown even when productList is null, in which case it has no items or
        // listener.
        selectProductDialog.show()
    }

    //数据配置和处理 form
    private fun initData(view: View) {
        // Display-only key/value rows filled from the view model's earlier selections; null names
        // are passed through unchanged.
        val list = ArrayList<BaseFormVo>()
        list.addAll(
            listOf(
                FormKeyValueVo(
                    getString(R.string.village_name),
                    activityVM.communitySelectPo?.name
                ),
                FormKeyValueVo(getString(R.string.area), activityVM.areaSelectPo?.name),
                FormKeyValueVo(
                    "楼栋", activityVM.building?.name
                ),
                FormKeyValueVo(
                    getString(R.string.communication_code),
                    activityVM.communicationCode
                ),
                FormKeyValueVo(
                    getString(R.string.gateway_name),
                    activityVM.gatewayName
                )
            )
        )

        // All three lists use the same thin divider decoration with needHead set to false.
        view.findViewById<RecyclerView>(R.id.rcv_installsubdevice_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                needHead = false
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv_installsubdevice_two).adapter = adapter
        adapter.setDatas(list)


        // Row order matters: the listeners and the product dialog use fixed indices 0, 2, 3 and 5,
        // and threshold rows are appended after index 5.
        val list2 = ArrayList<BaseFormVo>()
        list2.addAll(
            listOf(
                FormKeyInputIconVo(
                    getString(R.string.elemeter_code),
                    null,
                    getString(R.string.please_scan_or_input),
                    true,
                    R.mipmap.navi_icon_scancode
                ),
                FormKeyInputVo(
                    getString(R.string.elemeter_name),
                    null,
                    getString(R.string.please_input),
                    true
                ),
                FormKeyEntryIconVo(
                    getString(R.string.model_code),
                    null,
                    getString(R.string.please_choose),
                    true,
                    R.mipmap.icon_arrow
                ),
                FormKeyEntryVo(
                    getString(R.string.model_name),
                    null,
                    getString(R.string.auto_input),
                    false
                ),
                FormThreeButtonVo(
                    getString(R.string.elemeter_type),
                    false,
                    null,
                    getString(R.string.household_electricmeter),
                    getString(R.string.public_electricmeter),
                    2
                ),
                FormKeyInputVo(
                    getString(R.string.hugan_beishu),
                    null,
                    getString(R.string.please_input),
                    true
                ),
            )
        )

        view.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                needHead = false
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv2_installsubdevice_two).adapter = adapter2
        adapter2.coverDatas(list2)
        // Clicks are routed by comparing the row's key text with string resources rather than by
        // position, because threshold rows are added and removed after index 5.
        adapter2.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                val item = adapter2.datas[position] as BaseFormVo
                val label = item.key
                if (label == getString(R.string.elemeter_code)) {
                    // Opens the scanner; the result is handled by the callback registered in
                    // onCreate.
                    scanLauncher.launch(ScanInputBean("", "", true))
                } else if (label == getString(R.string.model_code)) {
                    // Only requests the product list; the dialog itself opens when
                    // secondSelectEventLiveData emits 0.
                    activityVM.getProductType(true)
                } else if (label == getString(R.string.elemeter_type)) {
                    // The three-button row's selectedState is read after the click. A value of 2
                    // shows the room list; any other value clears the view model's room, blanks
                    // every room row and hides the list, so an earlier room is not kept.
                    activityVM.elemeterType =
                        (adapter2.datas[position] as FormThreeButtonVo).selectedState
                    if (activityVM.elemeterType == 2) {
                        view.findViewById<RecyclerView>(R.id.rcv3_installsubdevice_two).visibility =
                            View.VISIBLE
                    } else {
                        activityVM.room = null
                        adapter3.datas.forEach {
                            (it as FormKeyEntryIconVo).value = null
                        }

                        adapter3.notifyDataSetChanged()
                        view.findViewById<RecyclerView>(R.id.rcv3_installsubdevice_two).visibility =
                            View.GONE
                    }
                    isBtnEnable()
                } else if (label == getString(R.string.overload_threshold)) {
                    // The choices are fixed kW strings. "0" is offered only when the chosen
                    // product is prepay N.
                    val items =
                        if (activityVM.productInfo?.preparePay == PreparePay.N.value) arrayListOf(
                            "0",
                            "13.2",
                            "1.32",
                            "2.2",
                            "4.4",
                            "8.8",
                            "17.6",
                            "22"
                        ) else arrayListOf(
                            "13.2",
                            "1.32",
                            "2.2",
                            "4.4",
                            "8.8",
                            "17.6",
                            "22"
                        )
                    // Picking an item writes the chosen string to both the view model and the
                    // clicked row, then re-checks the button; cancelling leaves both unchanged.
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setItems(items.toTypedArray()) { dialog, which ->
                        activityVM.overload_threshold = items[which]
                        (adapter2.datas[position] as FormKeyInputUnitVo).value = items[which]
                        adapter2.notifyItemChanged(position)
                        isBtnEnable()
                    }
                    builder.setCancelable(true)
                    builder.show()
                }
            }

            // Handles only row 0, the meter code; every other typed row is captured through
            // afterEdit below.
            override fun editFinish(position: Int, s: String) {
                if (position == 0) {
                    activityVM.elecmeterCode = s
                    isBtnEnable()
                }
            }
        })

        // Each edited row is matched by its key and copied into the matching view model field;
        // keys with no branch are ignored.
        adapter2.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                // Key matching, not index matching, lets the threshold rows work wherever they
                // currently sit after index 5.
                val key = adapter2.datas[pos].key
                if (key == getString(R.string.elemeter_code)) {
                    activityVM.elecmeterCode = content
                    isBtnEnable()
                } else if (key == getString(R.string.elemeter_name)) {
                    activityVM.elecmeterName = content
                    isBtnEnable()
                } else if (key == getString(R.string.hugan_beishu)) {
                    activityVM.huganbeishu = content

                    isBtnEnable()
                } else if (key == getString(R.string.level1_alarm)) {
                    activityVM.level1_alarm = content
                    isBtnEnable()
                } else if (key == getString(R.string.level2_alarm)) {
                    activityVM.level2_alarm = content
                    isBtnEnable()
                } else if (key == getString(R.string.credit_threshold)) {
                    activityVM.credit_threshold = content
                    isBtnEnable()
                } else if (key == getString(R.string.overload_threshold)) {
                    activityVM.overload_threshold = content
                    isBtnEnable()
                }
            }
        })


        (adapter2.datas[5] as FormKeyInputVo).value = "1"
        // The multiplier starts at 1 in both the row and the view model, so this field already
        // satisfies isBtnEnable.
        activityVM.huganbeishu = "1"
        adapter2.notifyItemChanged(5)



        // The room list has a single entry row; its value is filled by the room dialog and cleared
        // when the meter type leaves 2.
        val list3 = ArrayList<BaseFormVo>()
        list3.addAll(
            listOf(
                FormKeyEntryIconVo(
                    getString(R.string.room_num),
                    null,
                    getString(R.string.please_choose),
                    true,
                    R.mipmap.icon_arrow
                )
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv3_installsubdevice_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                needHead = false
            )
        )
        view.findViewById<RecyclerView>(R.id.rcv3_installsubdevice_two).adapter = adapter3
        adapter3.setDatas(list3)
        adapter3.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Any click in this list only asks the view model for rooms; the dialog opens when
                // secondSelectEventLiveData emits 2. editFinish is empty because the room row is
                // chosen, not typed.
                activityVM.getRoomList()
            }

            override fun editFinish(position: Int, s: String) {
            }
        })


        // The next button starts disabled; only isBtnEnable turns it on.
        view.findViewById<TextView>(R.id.tv_next_installsubdevice_two).isEnabled = false
        view.findViewById<TextView>(R.id.tv_next_installsubdevice_two).setOnClickListener {
            // Length is checked only at click time: a code of 12 or 14 characters calls
            // addElemeter, while any other length, such as 13, shows a format error toast.
            // isBtnEnable only requires the code to be non-null, so an empty code reaches this
            // check.
            if (activityVM.elecmeterCode!!.length == 12 || activityVM.elecmeterCode!!.length == 14) {
                activityVM.addElemeter()
            } else {
                toastUtils.show(getString(R.string.elemeter_code) + getString(R.string.meter_code_format_error))
            }

        }
    }

    /**
     * Enables the next button only when all of these hold: the code is non-null; name and
     * multiplier are non-empty; a product is chosen; for type 2, both building and room are set;
     * and for prepay Y with autoSwitch Y, all four threshold values are non-blank. For example,
     * type 2 with no room keeps the button disabled even if every other field is filled.
     */
    private fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.tv_next_installsubdevice_two).isEnabled =
            activityVM.elecmeterCode != null
                    && !TextUtils.isEmpty(activityVM.elecmeterName)
                    && activityVM.productInfo != null
                    && !TextUtils.isEmpty(activityVM.huganbeishu)
                    && !(activityVM.elemeterType == 2
                    && (activityVM.building == null || activityVM.room == null))
                    && if (
                activityVM.productInfo?.preparePay == PreparePay.Y.value &&
                activityVM.productInfo?.autoSwitch == "Y"
            ) listOf(
                activityVM.level1_alarm,
                activityVM.level2_alarm,
                activityVM.credit_threshold,
                activityVM.overload_threshold
            ).all { !it.isNullOrBlank() } else true
    }


    //继续添加 弹窗
    private fun showContinueDialog() {
        // Built on each add event and offers two choices: finish the activity, or return to step
        // one to add another device.
        val dialog = IOSDialog(requireContext())
        dialog.setTitle(getString(R.string.device_add_success))
        dialog.setContent(getString(R.string.if_continue_add))
        dialog.setTxt_left(getString(R.string.m_not_continue))
        dialog.setTxt_right(getString(R.string.m_continue))
        // Neither back nor an outside tap dismisses it, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : IOSDialog.IOSDialogListener {
            override fun clicked(isLeft: Boolean) {
                if (isLeft) {
                    //结束表计添加
                    requireActivity().finish()
                } else {
                    // Navigates back to step one to add another device; this listener does not
                    // reset any view model values.
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_installsubdevice_2_backto_1)
                }
            }
        })
        dialog.show()
    }


}

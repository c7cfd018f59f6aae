/*
 * Second page of a single-meter install form. It shows three RecyclerView forms: two read-only
 * rows, the meter's own fields, and a building/room picker that appears only for the second meter
 * type. Every input, scan and dialog choice is written into the activity-scoped
 * EngineerInstallElemeterVM, and each is followed by isBtnEnable to update the next button. The
 * launchers must be registered in onCreate before onViewCreated uses them. Several handlers reach
 * rows by fixed index, so they depend on the row layouts built in initData.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.EventObserver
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
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertProductSelectPosToVos
import com.pelralia.taldania.model.vo.convertRoomSelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.ScanResultContract
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 工程仪表安装 - 单只 第二页
 */
@AndroidEntryPoint
class EngineerInstallSingleTwoFragment : Hilt_EngineerInstallSingleTwoFragment() {
    /**
     * Holds the two read-only rows built in initData; adapter2 holds the meter rows, whose indexes
     * 0 to 5 are fixed and whose rows from 6 on are rebuilt per product; adapter3 holds building
     * at 0 and room at 1.
     */
    val adapter by lazy { FormAdapter() }
    val adapter2 by lazy { FormAdapter() }
    val adapter3 by lazy { FormAdapter() }
    /**
     * Scoped to the host activity, so its fields are shared with the first page and outlive this
     * fragment when navigating back to it.
     */
    internal val activityVM by activityViewModels<EngineerInstallElemeterVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_engineerinstallsingletwo, container, false)
    }

    /**
     * Both launchers are assigned in onCreate, because registerForActivityResult has to run before
     * the fragment starts; onViewCreated and the click handlers only launch them.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for the camera permission each time the view is created; the callback registered in
        // onCreate finishes the activity if it is denied.
        permissionLauncher.launch(Manifest.permission.CAMERA)

        // Runs before initData, which reads communitySelectPo, areaSelectPo and elemeterType from
        // the same ViewModel to fill its rows.
        activityVM.initSecondPartData()
        initData(view)
        // The event value picks the dialog: 0 opens the product list, 1 the building list, 2 the
        // room list; any other value is ignored.
        activityVM.secondSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            when(it) {
                0 -> showProductListDialog()
                1 -> showBuildingListDialog()
                2 -> showRoomListDialog()
            }
        })
        // Every event on addEventLiveData opens the continue-or-finish dialog.
        activityVM.addEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showContinueDialog()
        })
    }

    /**
     * If roomList is null the dialog is still shown, but it has no listener and no items.
     */
    private fun showRoomListDialog() {
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        dialog.setTitle(getString(R.string.room))
        activityVM.roomList?.apply {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // The converter gets size == 0 and R.string.empty, so an empty list can still
                    // show one placeholder row; tapping it gives pos 0 with size 0, and this guard
                    // ignores it.
                    if (pos < size) {
                        activityVM.room = this@apply[pos]
                        (adapter3.datas[1] as FormKeyEntryIconVo).value = activityVM.room?.name
                        // Only the room row, at index 1, has changed, so only that row is redrawn.
                        adapter3.notifyItemChanged(1)
                        isBtnEnable()
                    }
                }
            })
            // Built from the current room, so convertSelectStatus can mark it as selected when the
            // list opens.
            val selectPo = SelectVo(activityVM.room?.code, activityVM.room?.name)
            dialog.coverDatas(convertSelectStatus(selectPo, convertRoomSelectPosToVos(this, this.size == 0, R.string.empty)))
        }
        dialog.show()
    }

    /**
     * Same flow as the room dialog, but picking a building also clears the chosen room.
     */
    private fun showBuildingListDialog() {
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        dialog.setTitle(getString(R.string.building))
        activityVM.buildingList?.apply {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    if (pos < size) {
                        // The stored building object is taken from the VM list by position, not
                        // built from the clicked SelectVo.
                        activityVM.building = this@apply[pos]
                        // A room picked under a different building is cleared, so isBtnEnable
                        // again requires a room for the second meter type.
                        activityVM.room = null
                        (adapter3.datas[0] as FormKeyEntryIconVo).value = activityVM.building?.name
                        (adapter3.datas[1] as FormKeyEntryIconVo).value = ""
                        // Both rows change here (the building name and the cleared room), so a
                        // range of two starting at 0 is redrawn.
                        adapter3.notifyItemRangeChanged(0, 2)
                        isBtnEnable()
                    }
                }
            })
            // The current building's code and name mark its entry as selected in the list.
            val selectPo = SelectVo(activityVM.building?.code, activityVM.building?.name)
            dialog.coverDatas(convertSelectStatus(selectPo, convertBuildingSelectPosToVos(this, this.size == 0, R.string.empty)))
        }
        dialog.show()
    }

    /**
     * Picking a product fills rows 2 and 3, then rebuilds the rows from index 6 on according to
     * preparePay and autoSwitch.
     */
    private fun showProductListDialog() {
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        dialog.setTitle(getString(R.string.model_code))
        activityVM.productList?.apply {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    if (pos < size) {
                        activityVM.productInfo = this@apply[pos]

                        (adapter2.datas[2] as FormKeyEntryIconVo).value = activityVM.productInfo?.identifier
                        // Row 2 shows the product identifier and row 3 its name; both indexes come
                        // from the layout built in initData.
                        adapter2.notifyItemChanged(2)
                        (adapter2.datas[3] as FormKeyEntryVo).value = activityVM.productInfo?.name
                        adapter2.notifyItemChanged(3)
                        isBtnEnable()
                        // Dismissed here; the building and room listeners do not dismiss their
                        // dialogs in this file.
                        dialog.dismiss()

                        // When preparePay matches neither PreparePay.Y nor PreparePay.N, the extra
                        // rows and VM thresholds stay as they were.
                        if (activityVM.productInfo?.preparePay == PreparePay.Y.value) {
                            // 去除[6..adapter.size-1]数据
                            for (i in adapter2.datas.size - 1 downTo 6) {
                                // Removing from the end keeps the remaining indexes valid. With 10
                                // rows it removes 9, 8, 7 and 6, leaving the 6 fixed rows; with
                                // exactly 6 rows the range 5 downTo 6 is empty and nothing is
                                // removed.
                                adapter2.datas.removeAt(i)
                            }

                            // 插入数据
                            if (activityVM.productInfo?.autoSwitch == "Y") {
                                // 插入自动断电数据
                                adapter2.datas.addAll(
                                    adapter2.datas.size,
                                    List(4) {
                                        // The four new rows land at indexes 6 to 9, in the order
                                        // level1 alarm, level2 alarm, credit threshold, overload
                                        // threshold.
                                        when (it) {
                                            0 -> {
                                                FormKeyInputUnitVo(
                                                    getString(R.string.level1_alarm),
                                                    "30",
                                                    getString(R.string.please_input),
                                                    true,
                                                    getString(R.string.degree)
                                                )
                                            }
                                            1 -> {
                                                FormKeyInputUnitVo(
                                                    getString(R.string.level2_alarm),
                                                    "0",
                                                    getString(R.string.please_input),
                                                    true,
                                                    getString(R.string.degree)
                                                )
                                            }
                                            2 -> {
                                                FormKeyInputUnitVo(
                                                    getString(R.string.credit_threshold),
                                                    "0",
                                                    getString(R.string.please_input),
                                                    true,
                                                    getString(R.string.degree)
                                                )
                                            }
                                            else -> {
                                                FormKeyInputUnitVo(
                                                    getString(R.string.overload_threshold),
                                                    "13.2",
                                                    getString(R.string.please_input),
                                                    true,
                                                    getString(R.string.kw)
                                                )
                                            }
                                        }
                                    }
                                )

                                // The VM gets the same defaults the rows display, so isBtnEnable
                                // sees them filled before the user edits anything.
                                activityVM.level1_alarm = "30"
                                activityVM.level2_alarm = "0"
                                activityVM.credit_threshold = "0"
                                activityVM.overload_threshold = "13.2"

                                // The tips text is hidden in both preparePay Y branches and shown
                                // only in the N branch.
                                requireView().findViewById<TextView>(R.id.tv_tips).visibility =
                                    View.GONE
                            } else {
                                // 插入过载数据
                                adapter2.datas.addAll(
                                    adapter2.datas.size,
                                    List(1) {
                                        // Without autoSwitch only the overload threshold row is
                                        // added, at index 6.
                                        FormKeyInputUnitVo(
                                            getString(R.string.overload_threshold),
                                            "13.2",
                                            getString(R.string.please_input),
                                            true,
                                            getString(R.string.kw)
                                        )
                                    }
                                )

                                // Alarm and credit values left by a previously chosen product are
                                // cleared, so they do not carry over.
                                activityVM.level1_alarm = null
                                activityVM.level2_alarm = null
                                activityVM.credit_threshold = null
                                activityVM.overload_threshold = "13.2"

                                requireView().findViewById<TextView>(R.id.tv_tips).visibility =
                                    View.GONE
                            }

                            // The row count may have changed, so the whole list is refreshed
                            // rather than single items.
                            adapter2.notifyDataSetChanged()
                        } else if (activityVM.productInfo?.preparePay == PreparePay.N.value) {
                            // 去除[6..adapter.size-1]数据
                            for (i in adapter2.datas.size - 1 downTo 6) {
                                // Same trimming back to the six fixed rows as in the Y branch.
                                adapter2.datas.removeAt(i)
                            }

                            // 插入过载数据
                            adapter2.datas.addAll(
                                adapter2.datas.size,
                                List(1) {
                                    // This overload row defaults to "0" and, unlike the Y branch
                                    // rows, passes an extra false argument.
                                    FormKeyInputUnitVo(
                                        getString(R.string.overload_threshold),
                                        "0",
                                        getString(R.string.please_input),
                                        true,
                                        getString(R.string.kw),
                                        false
                                    )
                                }
                            )

                            // isBtnEnable checks these thresholds only for PreparePay.Y with
                            // autoSwitch "Y", so after this branch they do not affect the button.
                            activityVM.level1_alarm = null
                            activityVM.level2_alarm = null
                            activityVM.credit_threshold = null
                            activityVM.overload_threshold = "0"

                            // This is the only branch that shows the tips text.
                            requireView().findViewById<TextView>(R.id.tv_tips).visibility =
                                View.VISIBLE

                            // Refreshes the whole list after its length changed.
                            adapter2.notifyDataSetChanged()
                        }
                    }
                }
            })
            // The product's identifier is used as the select code, matching what row 2 shows.
            val selectPo = SelectVo(activityVM.productInfo?.identifier, activityVM.productInfo?.name)
            dialog.coverDatas(convertSelectStatus(selectPo, convertProductSelectPosToVos(this, this.size == 0, R.string.empty)))
        }
        dialog.show()
    }

    /**
     * Builds the three lists and their listeners. The index layout set here is what the dialogs,
     * the scan callback and the default below all depend on.
     */
    private fun initData(view: View) {
        val datas: java.util.ArrayList<BaseFormVo> = java.util.ArrayList()
        datas.addAll(
            List(2) {
                when (it) {
                    0 -> {
                        // Both rows show names already picked and held by the ViewModel.
                        FormKeyValueVo(
                            getString(R.string.village_name),
                            activityVM.communitySelectPo?.name
                        )
                    }
                    else -> {
                        FormKeyValueVo(getString(R.string.area), activityVM.areaSelectPo?.name)
                    }
                }
            }
        )

        // All three lists get the same divider decoration.
        requireView().findViewById<RecyclerView>(R.id.rcv_installsingle_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_installsingle_two).adapter = adapter
        adapter.datas = datas

        val datas2: java.util.ArrayList<BaseFormVo> = java.util.ArrayList()
        // Fixed indexes: 0 meter code (scan or type), 1 name, 2 model code (opens the picker), 3
        // model name (filled by the picker), 4 meter type buttons, 5 hugan_beishu.
        datas2.addAll(
            List(6) {
                when (it) {
                    0 -> {
                        FormKeyInputIconVo(
                            getString(R.string.elemeter_code),
                            null,
                            getString(R.string.please_scan_or_input),
                            true,
                            R.mipmap.navi_icon_scancode
                        )
                    }
                    1 -> {
                        FormKeyInputVo(
                            getString(R.string.elemeter_name),
                            null,
                            getString(R.string.please_input),
                            true
                        )
                    }
                    2 -> {
                        FormKeyEntryIconVo(
                            getString(R.string.model_code),
                            null,
                            getString(R.string.please_choose),
                            true,
                            R.mipmap.icon_arrow
                        )
                    }
                    3 -> {
                        FormKeyEntryVo(getString(R.string.model_name), null, getString(R.string.auto_input))
                    }
                    4 -> {
                        // The initial selected state comes from activityVM.elemeterType, so
                        // returning to this page keeps the last choice.
                        FormThreeButtonVo(getString(R.string.elemeter_type),
                            false,
                            null,
                            getString(R.string.household_electricmeter),
                            getString(R.string.public_electricmeter),
                            activityVM.elemeterType
                        )
                    }
                    else -> {
                        FormKeyInputVo(
                            getString(R.string.hugan_beishu),
                            null,
                            getString(R.string.please_input),
                            true
                        )
                    }
                }
            }
        )

        requireView().findViewById<RecyclerView>(R.id.rcv2_installsingle_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv2_installsingle_two).adapter = adapter2
        adapter2.coverDatas(datas2)
        // Clicks are matched by the row's key string rather than its index, so rows appended from
        // index 6 on, such as the overload threshold, are still found after the list is rebuilt.
        adapter2.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                when(adapter2.datas[position].key) {
                    getString(R.string.elemeter_code) -> {
                        // The scan result comes back through the scanLauncher callback registered
                        // in onCreate.
                        scanLauncher.launch(ScanInputBean("", "", true))
                    }
                    getString(R.string.model_code) -> {
                        // The product dialog itself opens from the secondSelectEventLiveData
                        // observer, not from this handler.
                        activityVM.getProductType(false)
                    }
                    getString(R.string.elemeter_type) -> {
                        // selectedState 2 shows the building/room list; any other value hides it
                        // and clears its data.
                        activityVM.elemeterType = (adapter2.datas[position] as FormThreeButtonVo).selectedState

                        if (activityVM.elemeterType == 2) {
                            requireView().findViewById<RecyclerView>(R.id.rcv3_installsingle_two).visibility =
                                View.VISIBLE
                        } else {
                            // Clearing both in the VM and in the rows means a later switch back to
                            // type 2 starts empty, and the button waits for fresh choices.
                            activityVM.building = null
                            activityVM.room = null
                            // The cast holds because initData only puts FormKeyEntryIconVo rows
                            // into adapter3.
                            adapter3.datas.forEach { (it as FormKeyEntryIconVo).value = null }
                            adapter3.notifyDataSetChanged()
                            requireView().findViewById<RecyclerView>(R.id.rcv3_installsingle_two).visibility =
                                View.GONE
                        }

                        // Type 2 adds the building and room requirement to the button check, so it
                        // is run again after every switch.
                        isBtnEnable()
                    }
                    getString(R.string.overload_threshold) -> {
                        // A fixed choice list. Picking index 2 writes "1.32" to both the VM and
                        // the row at the clicked position.
                        val items = arrayListOf("0", "13.2", "1.32", "2.2", "4.4", "8.8", "17.6", "22")
                        AlertDialog.Builder(requireContext())
                            .setItems(items.toTypedArray()) { _, which ->
                                activityVM.overload_threshold = items[which]
                                (adapter2.datas[position] as FormKeyInputUnitVo).value = items[which]
                                // Only the clicked row is redrawn; the list length is unchanged.
                                adapter2.notifyItemChanged(position)
                                isBtnEnable()
                            }
                            .setCancelable(true)
                            .show()
                    }
                }
            }

            // Intentionally empty; typed values arrive through the FormEditListener below.
            override fun editFinish(position: Int, s: String) {

            }
        })
        // Each edited field is copied into the matching VM field by key, and the button state is
        // then checked again.
        adapter2.setFormEditListener(object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) {
                // Keys not listed here, such as model name, are ignored.
                when (adapter2.datas[pos].key) {
                    getString(R.string.elemeter_code) -> {
                        activityVM.elecmeterCode = content
                        isBtnEnable()
                    }
                    getString(R.string.elemeter_name) -> {
                        activityVM.elecmeterName = content
                        isBtnEnable()
                    }
                    getString(R.string.hugan_beishu) -> {
                        activityVM.huganbeishu = content
                        isBtnEnable()
                    }
                    getString(R.string.level1_alarm) -> {
                        activityVM.level1_alarm = content
                        isBtnEnable()
                    }
                    getString(R.string.level2_alarm) -> {
                        activityVM.level2_alarm = content
                        isBtnEnable()
                    }
                    getString(R.string.credit_threshold) -> {
                        activityVM.credit_threshold = content
                        isBtnEnable()
                    }
                    getString(R.string.overload_threshold) -> {
                        activityVM.overload_threshold = content
                        isBtnEnable()
                    }
                }
            }
        })
        (adapter2.datas[5] as FormKeyInputVo).value = "1"
        adapter2.notifyItemChanged(5)
        activityVM.huganbeishu = "1"


        // Building and room rows; the list holding them is visible only when elemeterType is 2.
        val datas3: java.util.ArrayList<BaseFormVo> = java.util.ArrayList()
        datas3.addAll(
            List(2) {
                when (it) {
                    0 -> {
                        FormKeyEntryIconVo(
                            getString(R.string.building),
                            null,
                            getString(R.string.please_choose),
                            true,
                            R.mipmap.icon_arrow
                        )
                    }
                    else -> {
                        FormKeyEntryIconVo(
                            getString(R.string.room_num),
                            null,
                            getString(R.string.please_choose),
                            true,
                            R.mipmap.icon_arrow
                        )
                    }
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rcv3_installsingle_two).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv3_installsingle_two).adapter = adapter3
        adapter3.datas = datas3
        // Clicks are matched by position. The VM calls load the lists, and the
        // secondSelectEventLiveData observer then opens the dialogs.
        adapter3.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                when (position) {
                    0 -> {
                        activityVM.getBuildingList_2()
                    }
                    1 -> {
                        activityVM.getRoomList()
                    }
                }
            }

            override fun editFinish(position: Int, s: String) {
            }
        })

        // Disabled until isBtnEnable finds every required field set; isBtnEnable is the only place
        // in this file that can enable it.
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_two).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_two).setOnClickListener {
            // The button is enabled only when elecmeterCode is non-null, which the !! relies on.
            // It can still be empty after editing, so only lengths 12 and 14 pass; an 11-character
            // code shows the format toast instead.
            if (activityVM.elecmeterCode!!.length != 12 && activityVM.elecmeterCode!!.length != 14) {
                toastUtils.show(getString(R.string.elemeter_code) + getString(R.string.meter_code_format_error))
            } else {
                // On success the VM is expected to post to addEventLiveData, which opens the
                // continue dialog.
                activityVM.addElemeter()
            }
        }
    }

    /**
     * Enabled only when code, name, product and hugan_beishu are set, and, for type 2, building
     * and room as well. For PreparePay.Y with autoSwitch "Y", all four thresholds must also be
     * non-blank. For example, a blank level2_alarm in that case disables the button. && binds
     * tighter than ||, so the type-2 clause forms a single term.
     */
    internal fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_two).isEnabled =
            !(activityVM.elecmeterCode == null || TextUtils.isEmpty(activityVM.elecmeterName) ||
                    activityVM.productInfo == null || TextUtils.isEmpty(activityVM.huganbeishu) ||
                    (activityVM.elemeterType == 2) && ((activityVM.building == null) || (activityVM.room == null)))
                    && if (activityVM.productInfo?.preparePay == PreparePay.Y.value)
                // For PreparePay.Y without autoSwitch, and for any other preparePay value, the
                // threshold fields are not checked.
                if (activityVM.productInfo?.autoSwitch == "Y") {
                    !(activityVM.level1_alarm == null || activityVM.level1_alarm!!.isBlank() ||
                            activityVM.level2_alarm == null || activityVM.level2_alarm!!.isBlank() ||
                            activityVM.credit_threshold == null || activityVM.credit_threshold!!.isBlank() ||
                            activityVM.overload_threshold == null || activityVM.overload_threshold!!.isBlank())
                } else {
                    true
                }
            else
                true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Denying the camera permission closes the whole host activity, not just this page.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                requireActivity().finish()
            }
        }

        // A null result or a null code is ignored. Otherwise the code goes into the VM and row 0,
        // matching what typing it would do.
        scanLauncher = registerForActivityResult(ScanResultContract()) {
            it?.code?.let { code ->
                activityVM.elecmeterCode = code
                (adapter2.datas[0] as FormKeyInputIconVo).value = code
                adapter2.notifyItemChanged(0)
                isBtnEnable()
            }
        }
    }

    /**
     * Cannot be dismissed by back or an outside tap, so one of the two buttons must be chosen.
     */
    private fun showContinueDialog() {
        IOSDialog(requireContext()).apply {
            setTitle(requireContext().getString(R.string.device_add_success))
            setContent(context.getString(R.string.if_continue_add))
            txt_left = context.getString(R.string.m_not_continue)
            txt_right = context.getString(R.string.m_continue)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setListener(object : IOSDialog.IOSDialogListener{
                override fun clicked(isLeft: Boolean) {
                    if (isLeft) {
                        // The left button finishes the activity.
                        requireActivity().finish()
                    } else {
                        // The right button goes back to the first page. The activity-scoped
                        // ViewModel survives, while this fragment rebuilds its forms when shown
                        // again.
                        Navigation.findNavController(requireView()).navigate(R.id.action_installsingle_2_backto_1)
                    }
                }
            })
        }.show()
    }
}

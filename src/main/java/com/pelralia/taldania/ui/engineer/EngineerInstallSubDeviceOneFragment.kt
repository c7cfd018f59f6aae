/*
 * Runs the first step of a sub-device install. One list collects the auto-located address,
 * community, area and building, and a second list collects the gateway's communication code and
 * name. Every choice is stored in the activity-scoped EngineerInstallElemeterVM, so later steps
 * can read it. Tapping a row asks the view model to load data, and the view model then emits a
 * code on selectEventLiveData that opens the matching picker dialog. Picking a new parent value
 * clears the values that depend on it, and the next button is enabled only when isBtnEnable finds
 * every required value set.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.adapter.SelectGatewayAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.SelectGatewayVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.widget.GatewaySelectDialog
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallSubDeviceOneFragment : Hilt_EngineerInstallSubDeviceOneFragment() {
    /**
     * Holds four rows at fixed positions (0 location, 1 community, 2 area, 3 building), and the
     * code below casts by index, so this order must match the list built in initData.
     */
    val adapter by lazy { FormAdapter() }
    /**
     * Holds two rows: 0 is the communication code as an icon row, and 1 is the gateway name as a
     * plain entry row; the casts below rely on these two types.
     */
    val adapter2 by lazy { FormAdapter() }
    lateinit var activityResultLauncher: ActivityResultLauncher<String>
    /**
     * Scoped to the activity rather than this fragment, so selections outlive this view and
     * initData can pre-fill the rows from them when the view is rebuilt.
     */
    private val activityVM by activityViewModels<EngineerInstallElemeterVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_engineerinstallsubdeviceone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers are registered, because the location observer and the
        // dialogs write into adapter.datas by index, and an empty list would throw.
        initData(view)
        // 请求定位权限
        PermissionX.with(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onRequestRationale("APP需要获取位置权限，进行设备安装位置定位！")
            .request { result ->
                if (result.isAllGranted) {
                    // Location is started only after the permission is granted; its result comes
                    // back through locationLiveData, which is observed below.
                    activityVM.doLocation(requireContext())
                } else {
                    // Refusing the permission closes the whole activity, because the next button
                    // can never be enabled without a location.
                    requireActivity().finish()
                }
            }

        // Codes map to pickers as 1 community, 2 area, 3 gateway and 4 building, and any other
        // value is ignored; these codes do not match the adapter row positions.
        activityVM.selectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                1 -> {
                    showCommunityListDialog()
                }

                2 -> {
                    showAreaListDialog()
                }

                3 -> {
                    showGatewayListDialog()
                }

                4 ->{
                    showBuildingListDialog()
                }
            }
        })

        activityVM.locationLiveData.observe(viewLifecycleOwner) {
            // 自动定位的信息
            (adapter.datas[0] as FormKeyEntryIconVo).value = it
            // Only row 0 is redrawn, and isBtnEnable runs again because the location is one of its
            // conditions.
            adapter.notifyItemChanged(0)
            isBtnEnable()
        }
    }

    private fun showBuildingListDialog() {
        // Only the area is checked here, since changing the community already resets the area to
        // null.
        if (activityVM.areaSelectPo == null) {
            toastUtils.show("请选择区域")
            return
        }
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        dialog.setTitle("楼栋")
        // If buildingList is null, no listener or data is set, yet the dialog is still shown, with
        // nothing to pick.
        activityVM.buildingList?.let {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Positions at or past the end of the building list are ignored, so a click
                    // can never index past it.
                    if (pos < it.size) {
                        // Gateway values are cleared only when a building was already chosen and
                        // the new code differs; a first pick or a re-pick of the same building
                        // keeps them.
                        activityVM.building?.let { area ->
                            if (area.code != it[pos].code) {
                                // 清空网关和通信识别号
                                activityVM.gatewayCode = null
                                activityVM.gatewayId = null
                                activityVM.gatewayName = null
                                activityVM.communicationCode = null
                                (adapter2.datas[0] as FormKeyEntryIconVo).value = ""
                                (adapter2.datas[1] as FormKeyEntryVo).value = ""
                                // Redraws both rows of the second list (positions 0 and 1), which
                                // were just blanked.
                                adapter2.notifyItemRangeChanged(0, 2)
                            }
                        }
                        activityVM.building = it[pos]
                        (adapter.datas[3] as FormKeyEntryIconVo).value = activityVM.building?.name
                        // Refreshes only row 3, the building row.
                        adapter.notifyItemRangeChanged(3, 1)
                        isBtnEnable()
                    }
                }
            })
            dialog.coverDatas(
                convertSelectStatus(SelectVo(
                    activityVM.building?.code,
                    activityVM.building?.name
                ), convertBuildingSelectPosToVos(it, it.size == 0, R.string.empty))
            )
        }
        dialog.show()
    }

    private fun showCommunityListDialog() {
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        // With no community list loaded, nothing appears at all: no dialog and no toast.
        activityVM.communitySelectPos?.let {
            dialog.coverDatas(
                convertSelectStatus(SelectVo(
                    activityVM.communitySelectPo?.code,
                    activityVM.communitySelectPo?.name
                ),
                    convertComminitySelectPosToVos(it,
                        emptyResId = R.string.empty
                    )
                )
            )
            dialog.setTitle(getString(R.string.village))
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                // Unlike the other pickers, this listener has no bounds check, so pos must be a
                // valid index into communitySelectPos.
                override fun clicked(pos: Int, data: SelectVo) {
                    // Changing the community clears the area, building and gateway, but only when
                    // an earlier community differs from the new one; the first pick clears
                    // nothing.
                    activityVM.communitySelectPo?.let { old ->
                        if (old.code != it[pos].code) {
                            // 清空区域和网关和通信识别号
                            activityVM.areaSelectPo = null
                            (adapter.datas[2] as FormKeyEntryIconVo).value = ""
                            activityVM.building = null
                            (adapter.datas[3] as FormKeyEntryIconVo).value = ""
                            activityVM.gatewayCode = null
                            activityVM.gatewayId = null
                            activityVM.gatewayName = null
                            activityVM.communicationCode = null
                            (adapter2.datas[0] as FormKeyEntryIconVo).value = ""
                            (adapter2.datas[1] as FormKeyEntryVo).value = ""
                            adapter2.notifyItemRangeChanged(0, 2)
                        }
                    }
                    activityVM.communitySelectPo = it[pos]
                    (adapter.datas[1] as FormKeyEntryIconVo).value = activityVM.communitySelectPo?.name
                    // The range (1, 3) covers rows 1, 2 and 3, so the cleared area and building
                    // rows are redrawn along with the community row.
                    adapter.notifyItemRangeChanged(1, 3)
                    isBtnEnable()
                }
            })
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    private fun showAreaListDialog() {
        // The area list depends on the community, so the picker is refused until one is chosen.
        if (activityVM.communitySelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community))
            return
        }
        val dialog = SelectDialog(requireContext(), R.string.no_data)
        dialog.setTitle(getString(R.string.area))
        activityVM.areaSelectPos?.let {
            dialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    if (pos < it.size) {
                        // Switching to a different area clears the building and gateway; a first
                        // pick or the same area leaves them intact.
                        activityVM.areaSelectPo?.let { area ->
                            if (area.code != it[pos].code) {
                                // 清空楼栋和网关和通信识别号
                                activityVM.building = null
                                (adapter.datas[3] as FormKeyEntryIconVo).value = ""
                                activityVM.gatewayCode = null
                                activityVM.gatewayId = null
                                activityVM.gatewayName = null
                                activityVM.communicationCode = null
                                (adapter2.datas[0] as FormKeyEntryIconVo).value = ""
                                (adapter2.datas[1] as FormKeyEntryVo).value = ""
                                adapter2.notifyItemRangeChanged(0, 2)
                            }
                        }
                        activityVM.areaSelectPo = it[pos]
                        (adapter.datas[2] as FormKeyEntryIconVo).value = activityVM.areaSelectPo?.name
                        // Refreshes only row 2; row 3 was blanked above but is not redrawn here.
                        adapter.notifyItemRangeChanged(2, 1)
                        isBtnEnable()
                    }
                }
            })
            dialog.coverDatas(
                convertSelectStatus(SelectVo(
                    activityVM.areaSelectPo?.code,
                    activityVM.areaSelectPo?.name
                ), convertAreaSelectPosToVos(it, it.size == 0, R.string.empty))
            )
        }
        dialog.show()
    }

    private fun showGatewayListDialog() {
        // Gateways are tied to the full location chain, so all three choices must be set before
        // the picker opens.
        if (activityVM.communitySelectPo == null || activityVM.areaSelectPo == null || activityVM.building == null) {
            toastUtils.show("请先选择小区、区域和楼栋")
            return
        }
        val dialog = GatewaySelectDialog(requireContext())
        dialog.setTitle(getString(R.string.imei))
        dialog.setTitle2(getString(R.string.gateway_name))
        activityVM.gatewayList?.let {
            // An empty gateway list shows a toast and returns before dialog.show, while a null
            // list falls through and shows an empty dialog.
            if (it.size == 0) {
                toastUtils.show(getString(R.string.no_data))
                return
            }
            dialog.setListener(object : SelectGatewayAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectGatewayVo) {
                    if (pos < it.size) {
                        // gatewayCode is the value isBtnEnable checks, while communicationCode and
                        // gatewayName are what the two rows display.
                        activityVM.gatewayCode = it[pos].code
                        activityVM.gatewayId = it[pos].id
                        activityVM.gatewayName = it[pos].name
                        activityVM.communicationCode = it[pos].communicationCode
                        (adapter2.datas[0] as FormKeyEntryIconVo).value = activityVM.communicationCode
                        (adapter2.datas[1] as FormKeyEntryVo).value = activityVM.gatewayName
                        adapter2.notifyItemRangeChanged(0, 2)
                        isBtnEnable()
                    }
                }
            })
            dialog.coverDatas(
                it.map {
                    SelectGatewayVo(
                        it.communicationCode,
                        it.name,
                        null
                    )
                }.toMutableList()
            )
        }
        dialog.show()
    }

    /**
     * Builds both forms from the current view-model values, so returning to this step shows
     * earlier choices; the location row always starts blank until locationLiveData emits.
     */
    private fun initData(view: View) {
        val formElements = arrayListOf<BaseFormVo>()
        formElements.addAll(
            listOf<BaseFormVo>(
                FormKeyEntryIconVo(
                    getString(R.string.province_city_district),
                    getString(R.string.auto_location),
                    "",
                    true,
                    R.mipmap.icon_arrow
                ),
                FormKeyEntryIconVo(
                    getString(R.string.village),
                    activityVM.communitySelectPo?.name,
                    getString(R.string.please_choose),
                    true,
                    R.mipmap.icon_arrow
                ),
                FormKeyEntryIconVo(
                    getString(R.string.area),
                    activityVM.areaSelectPo?.name,
                    getString(R.string.please_choose),
                    true,
                    R.mipmap.icon_arrow
                ),
                FormKeyEntryIconVo(
                    "楼栋",
                    activityVM.building?.name,
                    getString(R.string.please_choose),
                    true,
                    R.mipmap.icon_arrow
                )
            )
        )
        // The divider decoration uses a gray color at 0.5dp, and the final false is passed through
        // unchanged to LineItemExceptionHeadDecoration.
        requireView().findViewById<RecyclerView>(R.id.rcv_installsubdevice_one).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5, false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_installsubdevice_one).adapter = adapter
        adapter.datas = formElements
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Row 0 (location) has no click action. Rows 1 to 3 only trigger loads, and the
                // dialog opens later when selectEventLiveData emits its code.
                when (position) {
                    1 -> {
                        activityVM.getCommunityList()
                    }

                    2 -> {
                        activityVM.getAreaList()
                    }
                    3 ->{
                        activityVM.getBuildingList_2()
                    }
                }
            }

            override fun editFinish(position: Int, char: String) {
            }
        })


        val formElements2 = arrayListOf<BaseFormVo>()
        formElements2.addAll(
            listOf<BaseFormVo>(
                FormKeyEntryIconVo(
                    getString(R.string.communication_code),
                    activityVM.communicationCode?:getString(R.string.please_choose),
                    "",
                    true,
                    R.mipmap.icon_arrow
                ),
                FormKeyEntryVo(
                    getString(R.string.gateway_name),
                    activityVM.gatewayName,
                    getString(R.string.scan_auto_input),
                    false
                ),
            )
        )

        requireView().findViewById<RecyclerView>(R.id.rcv2_installsubdevice_one).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5, false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv2_installsubdevice_one).adapter = adapter2
        adapter2.datas = formElements2
        adapter2.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                when (position) {
                    0 -> {
                        // Only row 0 responds to clicks; the gateway name row is filled from the
                        // picker and not by tapping it.
                        activityVM.getGatewayList_2()
                    }
                }
            }

            override fun editFinish(position: Int, char: String) {

            }
        })
        // Starts disabled even if the view model already holds every value; it only changes at the
        // next isBtnEnable call, such as on a location update.
        requireView().findViewById<TextView>(R.id.tv_next_installsubdevice_one).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_next_installsubdevice_one)
            .setOnClickListener {
                Navigation.findNavController(view)
                    .navigate(R.id.action_installsubdevice_1_to_2)
            }
    }

    /**
     * All five values must be non-null. For example, after a gateway is picked while
     * locationLiveData.value is still null, the button stays disabled until the location arrives.
     */
    private fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.tv_next_installsubdevice_one).isEnabled =
            activityVM.communitySelectPo != null && activityVM.areaSelectPo != null && activityVM.locationLiveData.value != null && activityVM.gatewayCode != null && activityVM.building != null
    }
}

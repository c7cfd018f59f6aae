/*
 * This is the first step of a gateway installation flow: a four-row form for location, community,
 * area and building, shown in a RecyclerView. When the view is created, the fragment builds the
 * rows, asks for fine location permission and then starts locating through the activity-scoped
 * view model. Tapping rows 1 to 3 asks the view model to load a list. The view model then emits a
 * select code of 1, 2 or 3, which opens the matching dialog, and each pick is stored back in the
 * view model. The next button is enabled only once all three picks and a location value exist, and
 * it navigates to step two.
 */
package com.pelralia.taldania.ui.engineer

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertAreaSelectPosToVos
import com.pelralia.taldania.model.vo.convertBuildingSelectPosToVos
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM
import com.pelralia.taldania.utils.LocationExt
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EngineerInstallGatewayOneFragment : Hilt_EngineerInstallGatewayOneFragment() {

    /**
     * Row order is fixed by initAll: index 0 is location, 1 is community, 2 is area and 3 is
     * building, and every cast by index below relies on that order.
     */
    val adapter: FormAdapter by lazy { FormAdapter() }

    /**
     * The view model is scoped to the host activity, so picks made here survive navigating to step
     * two and back, and initAll reads them to prefill the rows.
     */
    private val activityVM: EngineerInstallGatewayVM by activityViewModels()

    @Inject
    lateinit var locationExt: LocationExt

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_engineerinstallgatewayone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initAll must run before the observers are registered, because LiveData delivers its
        // latest value on observe and the location observer indexes adapter.datas[0] straight
        // away.
        initAll(view)
        //权限申请
        PermissionX.with(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onRequestRationale("APP需要获取位置权限，进行设备定位操作！")
            .request { result ->
                if (result.isAllGranted) {
                    doLocation()
                } else {
                    // Denying location permission closes the whole activity, because the form
                    // cannot be completed without a location.
                    requireActivity().finish()
                }
            }

        // Codes 1, 2 and 3 match the form positions that trigger the list loads in initAll; any
        // other value is ignored.
        activityVM.selectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                1 -> showCommunityListDialog()
                2 -> showAreaListDialog()
                3 -> showBuildingDialog()
            }
        })
        activityVM.locationLiveData.observe(viewLifecycleOwner) {
            // The location value updates row 0 in place and then re-checks whether the next button
            // can be enabled.
            val vo = adapter.datas[0] as FormKeyEntryIconVo
            vo.value = it
            adapter.notifyItemChanged(0)
            isBtnEnable()
        }
    }

    private fun doLocation() {
        activityVM.doLocation(requireContext())
    }


    private fun showCommunityListDialog() {
        val selectDialog = SelectDialog(
            requireContext(), R.string.no_data
        )
        // If the community list has not been loaded, no dialog appears at all.
        activityVM.communitySelectPos?.let {
            selectDialog.coverDatas(
                convertSelectStatus(
                    SelectVo(
                        activityVM.communitySelectPo?.code, activityVM.communitySelectPo?.name
                    ),
                    convertComminitySelectPosToVos(it, emptyResId = R.string.empty)
                )
            )
            selectDialog.setTitle(getString(R.string.village))
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Picking a community clears area and building, because those lists depend on
                    // the chosen community.
                    activityVM.communitySelectPo = it[pos]
                    activityVM.areaSelectPo = null
                    activityVM.buildingSelectPo = null

                    val vo = adapter.datas[1] as FormKeyEntryIconVo
                    vo.value = activityVM.communitySelectPo?.name

                    val voArea = adapter.datas[2] as FormKeyEntryIconVo
                    voArea.value = ""

                    val vo2 = adapter.datas[3] as FormKeyEntryIconVo
                    vo2.value = ""
                    // A range starting at 1 with a count of 3 redraws positions 1, 2 and 3.
                    adapter.notifyItemRangeChanged(1, 3)
                    isBtnEnable()
                }
            })
            selectDialog.setCancelable(true)
            selectDialog.show()
        }
    }

    private fun showAreaListDialog() {
        // An area can only be listed after a community has been picked; otherwise the user gets a
        // toast and nothing else happens.
        if (activityVM.communitySelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community))
            return
        }
        val selectDialog = SelectDialog(
            requireContext(), R.string.no_data
        )
        selectDialog.setTitle(getString(R.string.area))
        activityVM.areaSelectPos?.let {
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // The empty flag passed to convertAreaSelectPosToVos below means the dialog
                    // can show rows beyond the real data. A tap at pos >= size, such as pos 0 when
                    // the size is 0, therefore changes nothing.
                    if (pos < it.size) {
                        activityVM.areaSelectPo = it[pos]
                        activityVM.buildingSelectPo = null
                        val vo = adapter.datas[2] as FormKeyEntryIconVo
                        vo.value = activityVM.areaSelectPo?.name

                        val vo2 = adapter.datas[3] as FormKeyEntryIconVo
                        vo2.value = ""
                        // A range starting at 2 with a count of 2 redraws the area row and the
                        // cleared building row.
                        adapter.notifyItemRangeChanged(2, 2)
                        isBtnEnable()
                    }

                }

            })
            // The current pick's code and name are passed along with the options.
            selectDialog.coverDatas(
                convertSelectStatus(
                    SelectVo(
                        activityVM.areaSelectPo?.code, activityVM.areaSelectPo?.name
                    ),
                    convertAreaSelectPosToVos(it, it.size == 0, R.string.empty)
                )
            )
        }
        // When areaSelectPos is null, the dialog is still shown, but with only its title and no
        // data or listener.
        selectDialog.show()
    }

    private fun showBuildingDialog() {
        // A building needs both a community and an area to be picked first.
        if (activityVM.communitySelectPo == null || activityVM.areaSelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community_area))
            return
        }
        val selectDialog = SelectDialog(
            requireContext(), R.string.no_data
        )
        selectDialog.setTitle(getString(R.string.building))

        activityVM.buildingSelectPos?.let {
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // This uses the same bounds guard as the area dialog, so a tap on a row
                    // without a matching building is ignored.
                    if (pos < it.size) {
                        activityVM.buildingSelectPo = it[pos]
                        val vo = adapter.datas[3] as FormKeyEntryIconVo
                        vo.value = activityVM.buildingSelectPo?.name
                        adapter.notifyItemChanged(3)
                        isBtnEnable()
                    }
                }

            })
            selectDialog.coverDatas(
                convertSelectStatus(
                    SelectVo(
                        activityVM.buildingSelectPo?.code, activityVM.buildingSelectPo?.name
                    ),
                    convertBuildingSelectPosToVos(it, it.size == 0, R.string.empty)
                )
            )
        }
        selectDialog.show()
    }

    /**
     * This builds the four rows, attaches the adapter and click handling, and wires the next
     * button.
     */
    private fun initAll(view: View) {
        val list = arrayListOf<BaseFormVo>()
        // The location row starts with the auto-location text and is filled later by the
        // locationLiveData observer.
        val voProvince = FormKeyEntryIconVo(
            getString(R.string.province_city_district),
            getString(R.string.auto_location),
            "",
            true,
            R.mipmap.icon_arrow
        )
        // Each selection row shows the stored pick's name, or the please-choose hint when nothing
        // has been picked yet.
        val voCommunity = FormKeyEntryIconVo(
            getString(R.string.village),
            activityVM.communitySelectPo?.name,
            getString(R.string.please_choose),
            true,
            R.mipmap.icon_arrow
        )

        val voArea = FormKeyEntryIconVo(
            getString(R.string.area),
            activityVM.areaSelectPo?.name,
            getString(R.string.please_choose),
            true,
            R.mipmap.icon_arrow
        )

        val voBuilding = FormKeyEntryIconVo(
            getString(R.string.building),
            activityVM.buildingSelectPo?.name,
            getString(R.string.please_choose),
            true,
            R.mipmap.icon_arrow
        )
        list.addAll(
            listOf(
                voProvince, voCommunity, voArea, voBuilding
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_installgateway_one).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(), R.color.gray_eee, R.dimen.dp_0_5, false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_installgateway_one).adapter = adapter
        adapter.datas = list
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Position 0, the location row, has no click action; location comes only from
                // doLocation.
                when (position) {
                    1 -> {
                        activityVM.getCommunityList()
                    }
                    2 -> {
                        activityVM.getAreaList()
                    }
                    3 -> {
                        activityVM.getBuildingList()
                    }
                }
            }

            override fun editFinish(position: Int, str: String) {

            }

        })

        // The button starts disabled even when prefilled picks exist; it becomes enabled only
        // after isBtnEnable runs on a later location or selection change.
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_one).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_one)
            .setOnClickListener {
                Navigation.findNavController(view).navigate(R.id.action_installgateway_1_to_2)
            }
    }


    /**
     * All four values must be non-null. For example, with community and area picked but no
     * building, the button stays disabled.
     */
    private fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.tv_next_installgateway_one).isEnabled =
            activityVM.communitySelectPo != null && activityVM.areaSelectPo != null && activityVM.buildingSelectPo != null && activityVM.locationLiveData.value != null
    }

}

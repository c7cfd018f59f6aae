/*
 * Shows the first step of an install flow as a three-row form (location, community, area) and
 * enables a next button only once all three hold values. Choices live in an activity-scoped view
 * model. A row click asks the view model to load a list. The view model then posts event 1 or 2,
 * which opens a SelectDialog. A pick in that dialog is written back to the view model and into the
 * matching adapter row. The location row is filled from locationLiveData once the fine-location
 * permission is granted.
 */
package com.pelralia.taldania.ui.engineer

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
import com.pelralia.taldania.model.vo.convertComminitySelectPosToVos
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import com.pelralia.taldania.utils.LocationExt
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import com.lws.permissionx.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EngineerInstallSingleOneFragment : Hilt_EngineerInstallSingleOneFragment() {

    @Inject
    lateinit var locationExt: LocationExt

    /**
     * Scoped to the activity, so the community and area picks are shared with the activity's other
     * fragments and survive this view being rebuilt. initData reads them back into rows 1 and 2.
     */
    private val activityVM: EngineerInstallElemeterVM by activityViewModels()
    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated.
     */
    val adapter: FormAdapter by lazy { FormAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_engineerinstallsingleone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData must run before the observers are registered, because they cast and index
        // adapter.datas at positions 0 to 2.
        super.onViewCreated(view, savedInstanceState)
        // 初始化数据
        initData(view)

        //申请权限
        PermissionX.with(this)
            .permissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onRequestRationale("APP需要获取位置权限，进行设备定位操作！")
            .request { result ->
                if (result.isAllGranted) {
                    //开始定位
                    activityVM.doLocation(requireContext())
                } else {
                    //获取不到权限直接返回上一个页面
                    requireActivity().finish()
                }
            }

        //观察所有点击事件【1：社区弹窗；2：区域弹窗】
        activityVM.selectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // Any event code other than 1 or 2 is ignored.
            when (it) {
                1 -> {
                    //展示社区弹窗
                    showCommunityListDialog()
                }
                2 -> {
                    //展示区域弹窗
                    showAreaListDialog()
                }
            }
        })

        //定位赋地址
        activityVM.locationLiveData.observe(viewLifecycleOwner) {
            (adapter.datas[0] as FormKeyEntryIconVo).value = it

            // Only position 0, the location row, is rebound, so the community and area rows are
            // not redrawn.
            adapter.notifyItemChanged(0)

            //检查下一步是否可以点击
            isBtnEnable()
        }

    }

    /**
     * 展示社区选择弹窗
     */
    private fun showCommunityListDialog() {
        // A new dialog is built on every call, so no list or selection is kept in the dialog
        // between openings.
        val selectDialog: SelectDialog = SelectDialog(requireContext(), R.string.no_data)

        // If communitySelectPos is still null, the whole block is skipped and no dialog appears,
        // because show() is inside this let.
        activityVM.communitySelectPos?.let { selectPos ->
            //设置选中数据
            selectDialog.coverDatas(convertSelectStatus(
                SelectVo(activityVM.communitySelectPo?.code,activityVM.communitySelectPo?.name)
                ,convertComminitySelectPosToVos(selectPos, emptyResId = R.string.empty)))
            //设置标题
            selectDialog.title = getString(R.string.village)
            //列表条目点击事件回调
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(position: Int, selectVo: SelectVo) {
                    //1.赋值给全局变量
                    activityVM.communitySelectPo = selectPos[position]
                    // A new community invalidates the previous area. Clearing it also keeps the
                    // next button disabled until an area is chosen again.
                    activityVM.areaSelectPo = null

                    //2.修改界面展示文字
                    (adapter.datas[1] as FormKeyEntryIconVo).value = activityVM.communitySelectPo?.name
                    (adapter.datas[2] as FormKeyEntryIconVo).value = ""
                    // Start 1 with count 2 rebinds positions 1 and 2, the community row and the
                    // cleared area row.
                    adapter.notifyItemRangeChanged(1, 2)

                    //3.检查下一步是否可以点击
                    isBtnEnable()
                }
            })
            selectDialog.setCancelable(true)
            selectDialog.show()
        }
    }

    private fun showAreaListDialog() {
        // The area list depends on the chosen community, so the dialog is refused until one
        // exists.
        if (activityVM.communitySelectPo == null) {
            toastUtils.show(getString(R.string.please_choose_community))
            return
        }
        //创建弹窗
        val selectDialog: SelectDialog = SelectDialog(requireContext(), R.string.no_data)
        //设置标题
        selectDialog.title = getString(R.string.area)
        // Unlike the community dialog, show() at the end runs even when areaSelectPos is null; the
        // dialog then opens without a listener or data.
        activityVM.areaSelectPos?.let { selectPos ->
            //列表条目点击事件回调
            selectDialog.setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(position: Int, selectVo: SelectVo) {
                    //1.赋值给全局变量
                    activityVM.areaSelectPo = selectPos[position]

                    //2.修改界面展示文字
                    (adapter.datas[2] as FormKeyEntryIconVo).value = activityVM.areaSelectPo?.name
                    // Start 2 with count 1 rebinds only the area row.
                    adapter.notifyItemRangeChanged(2, 1)

                    //3.检查下一步是否可以点击
                    isBtnEnable()
                }
            })

            // The current area, which may be null, is wrapped as a SelectVo and passed together
            // with the converted list. The converter also receives whether the list is empty and
            // the R.string.empty resource.
            selectDialog.coverDatas(convertSelectStatus(
                SelectVo(activityVM.areaSelectPo?.code,activityVM.areaSelectPo?.name)
                ,convertAreaSelectPosToVos(selectPos,selectPos.size==0,R.string.empty)))
        }

        selectDialog.show()
    }

    private fun initData(view: View) {
        //初始化列表数据源
        val items: ArrayList<BaseFormVo> = arrayListOf()
        // Row order is fixed: 0 is location, 1 is community and 2 is area. The click handler,
        // observers and dialog callbacks all use these indices and cast to FormKeyEntryIconVo, so
        // reordering or changing row types breaks them.
        items.addAll(
            listOf(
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
            )
        )

        //列表分割线及适配器设置数据源
        requireView().findViewById<RecyclerView>(R.id.rcv_installsingle_one).addItemDecoration(
            LineItemExceptionHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_installsingle_one).adapter = this@EngineerInstallSingleOneFragment.adapter
        adapter.datas = items
        adapter.setFormClickListener(object : FormAdapter.FormClickListener {
            override fun clicked(position: Int) {
                // Position 0 does nothing because location is filled automatically. Clicks on rows
                // 1 and 2 only request data; the dialog opens later, when selectEventLiveData
                // fires.
                when (position) {
                    1 -> {
                        activityVM.getCommunityList()
                    }
                    2 -> {
                        activityVM.getAreaList()
                    }
                }
            }

            // Text edits are not handled in this step.
            override fun editFinish(position: Int, char: String) {

            }
        })

        //设置下一步不可点击
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_one).isEnabled = false
        //下一步点击事件
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_one).setOnClickListener {
            // Uses the view passed to initData to find the NavController for the move to step two.
            Navigation.findNavController(view)
                .navigate(R.id.action_installsingle_1_to_2)
        }
    }

    /**
     * Called after every location update or pick. The button stays disabled unless all three
     * values exist; for example, with a community and area picked but no location yet, it stays
     * off. Because initData disables it first, values restored from the view model only enable it
     * at the next update.
     */
    private fun isBtnEnable() {
        requireView().findViewById<TextView>(R.id.tv_next_installsingle_one).isEnabled =
            activityVM.communitySelectPo != null &&
                    activityVM.areaSelectPo != null &&
                    activityVM.locationLiveData.value != null
    }
}

/*
 * Inflates the shared tab layout, attaches the LandlordDeviceFragmentAdapter pages to the
 * ViewPager and links the TabLayout to it. It then shows the community label and drives it from
 * DeviceCommunityVM. Each event on communitySelectEventLiveData opens a SelectDialog whose pick is
 * written back into communitySelectVoLiveData, which updates the label. Loading and error events
 * show or hide the progress dialog or pass the exception to handleException.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordDeviceFragmentAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.widget.SelectDialog
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东端设备页：电表和网关两个列表，均按本页所选小区筛选（子页共用本页的DeviceCommunityVM）
 */
@AndroidEntryPoint
class LandlordDeviceFragment : Hilt_LandlordDeviceFragment() {

    private val vm by viewModels<DeviceCommunityVM>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_landlord_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title_bar).text = "设备"
        val vp = view.findViewById<ViewPager>(R.id.vp)
        // childFragmentManager makes the tab pages children of this fragment, so their lifecycle
        // follows it rather than the activity.
        vp.adapter = LandlordDeviceFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(vp)

        val tvCommunity = view.findViewById<TextView>(R.id.tv_community)
        tvCommunity.visibility = View.VISIBLE
        // Tapping only calls the VM; no dialog is opened here, since that happens in the
        // communitySelectEventLiveData observer below.
        tvCommunity.setOnClickListener { vm.getCommunityList() }
        vm.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            // A null selection sets the label text to null, which a TextView shows as empty.
            tvCommunity.text = it?.convertVOValue(requireActivity())
        }
        vm.communitySelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            SelectDialog(requireContext()).apply {
                setListener(object : SelectAdapter.SelectDialogListener {
                    override fun clicked(pos: Int, data: SelectVo) {
                        // Writing the pick back updates the label through the observer above.
                        vm.communitySelectVoLiveData.value = data
                    }
                })
                coverDatas(convertSelectStatus(vm.communitySelectVoLiveData.value, vm.communitySelectPos))
            }.show()
        })
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver { handleException(it, requireActivity(), toastUtils) })
        // 首个小区作为初始选择，子页据此加载列表
        vm.getCommunityList(true)
    }
}

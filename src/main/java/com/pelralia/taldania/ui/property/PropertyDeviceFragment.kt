/*
 * Hosts the device pager and a header that shows the chosen community. The choice is held in
 * DeviceCommunityVM and mirrored into PropertyMainActivity.shareCommunitySelectVo. On first resume
 * the fragment adopts the shared choice, or asks the VM to load the community list if there is
 * none. Later resumes adopt the shared choice only when it differs. A tap on the header reloads
 * the list, and the VM's select event opens a dialog whose pick updates both the VM and the shared
 * field.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyDeviceFragmentAdapter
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
 * Device tab: meters and gateways of one community. The list fragments read the community from
 * this fragment's DeviceCommunityVM.
 */
@AndroidEntryPoint
class PropertyDeviceFragment : Hilt_PropertyDeviceFragment() {

    /**
     * viewModels() scopes this VM to the fragment rather than to the activity, so each instance of
     * this tab keeps its own community.
     */
    private val vm: DeviceCommunityVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_propertydevice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vp = view.findViewById<ViewPager>(R.id.vp)
        // childFragmentManager makes the device pages children of this fragment, so their
        // lifecycle follows it.
        vp.adapter = PropertyDeviceFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tab).setupWithViewPager(vp)
        // The header tap calls getCommunityList() with no argument, while the first resume passes
        // true.
        view.findViewById<TextView>(R.id.tv_head).setOnClickListener { vm.getCommunityList() }

        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver { handleException(it, requireActivity(), toastUtils) })
        // A null selection sets the header text to null, which shows it empty.
        vm.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_head).text = it?.convertVOValue(requireActivity())
        }
        vm.communitySelectEventLiveData.observe(viewLifecycleOwner, EventObserver { showCommunityDialog() })
    }

    // Like the other tabs, a community chosen elsewhere on the main screen is taken over.
    override fun fragmentOnFirstResume() {
        val share = (requireActivity() as PropertyMainActivity).shareCommunitySelectVo
        // With no shared choice yet, getCommunityList(true) loads the list. Otherwise the shared
        // choice is shown without a request.
        if (share == null) vm.getCommunityList(true) else vm.communitySelectVoLiveData.value = share
    }

    override fun fragmentOnLaterResume() {
        val share = (requireActivity() as PropertyMainActivity).shareCommunitySelectVo
        // Comparing by equality means that resuming with the same choice posts nothing, so the
        // observers do not run again.
        if (share != null && share != vm.communitySelectVoLiveData.value) vm.communitySelectVoLiveData.value = share
    }

    private fun showCommunityDialog() {
        // With zero or one community there is nothing to choose, so no dialog opens.
        if (vm.communitySelectPos.size <= 1) return
        SelectDialog(requireContext(), R.string.no_data).apply {
            setTitle(getString(R.string.village))
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    vm.communitySelectVoLiveData.value = data
                    (requireActivity() as PropertyMainActivity).shareCommunitySelectVo = data
                }
            })
            // The dialog's items are built by convertSelectStatus from the current choice and the
            // community list.
            coverDatas(convertSelectStatus(vm.communitySelectVoLiveData.value, vm.communitySelectPos))
        }.show()
    }
}

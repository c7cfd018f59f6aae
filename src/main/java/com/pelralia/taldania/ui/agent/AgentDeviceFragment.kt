/*
 * Lets the user pick a property and then a community, and shows each choice above a tabbed pager
 * of child fragments. Tapping a label asks the view model for a list. The view model answers with
 * a select event that opens a SelectDialog, and a click in the dialog writes the chosen SelectVo
 * into the matching LiveData. Picking a property reloads the community list, while loading and
 * error events drive the progress dialog and exception handling.
 */
package com.pelralia.taldania.ui.agent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.AgentDeviceFragmentAdapter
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
 * Device tab: the chosen property company and community drive the meter and gateway lists, which
 * share this fragment's DeviceCommunityVM.
 */
@AndroidEntryPoint
class AgentDeviceFragment : Hilt_AgentDeviceFragment() {

    /**
     * Owned by this fragment, not the activity, so it lives as long as the fragment does.
     */
    private val vm: DeviceCommunityVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vp = view.findViewById<ViewPager>(R.id.vp_device)
        // childFragmentManager ties the page fragments to this fragment rather than to the
        // activity.
        vp.adapter = AgentDeviceFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tablayout_device).setupWithViewPager(vp)

        val tvProperty = view.findViewById<TextView>(R.id.tv_property_device)
        tvProperty.visibility = View.VISIBLE
        tvProperty.setOnClickListener { vm.getPropertyList() }
        val tvCommunity = view.findViewById<TextView>(R.id.tv_community_device)
        tvCommunity.setOnClickListener { vm.getCommunityList() }

        // A new property reloads its communities and selects the first one.
        vm.propertySelectVoLiveData.observe(viewLifecycleOwner) {
            // A null selection passes null text, which a TextView shows as empty.
            tvProperty.text = it?.convertVOValue(requireContext())
            vm.getCommunityList(true)
        }
        // Tapping tvProperty calls getPropertyList(); this event then opens the dialog over
        // propertySelectPos. A click sets propertySelectVoLiveData, and the observer above updates
        // the label and reloads communities.
        vm.propertySelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showSelectDialog(vm.propertySelectPos, vm.propertySelectVoLiveData)
        })
        vm.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            tvCommunity.text = it?.convertVOValue(requireContext())
        }
        vm.communitySelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showSelectDialog(vm.communitySelectPos, vm.communitySelectVoLiveData)
        })
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        // The first property request goes out only after every observer above is registered.
        vm.getPropertyList(true)
    }

    private fun showSelectDialog(datas: ArrayList<SelectVo>, selected: MutableLiveData<SelectVo?>) {
        SelectDialog(requireContext()).apply {
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // setValue on the main thread notifies the observers registered in
                    // onViewCreated right away.
                    selected.value = data
                }
            })
            // The dialog is filled with convertSelectStatus's result for the current selection,
            // which may be null.
            coverDatas(convertSelectStatus(selected.value, datas))
            show()
        }
    }
}

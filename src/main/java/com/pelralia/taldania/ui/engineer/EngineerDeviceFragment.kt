/*
 * Builds a tabbed ViewPager of child pages and a community label bound to
 * vm.communitySelectVoLiveData. Clicking the label asks vm for the community list; when
 * communitySelectEventLiveData fires, a SelectDialog opens and the user's pick is written back
 * into communitySelectVoLiveData, which updates the label through its observer. Loading and error
 * events from vm drive the progress dialog and handleException.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.EngineerDeviceFragmentAdapter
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
 * Device tab: the chosen community drives the meter and gateway lists, which share this
 * fragment's DeviceCommunityVM.
 */
@AndroidEntryPoint
class EngineerDeviceFragment : Hilt_EngineerDeviceFragment() {

    /**
     * Scoped to this fragment, so the chosen community outlives view recreation.
     */
    private val vm: DeviceCommunityVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_community, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vp = view.findViewById<ViewPager>(R.id.vp_device)
        // childFragmentManager ties the pages to this fragment rather than to the activity.
        vp.adapter = EngineerDeviceFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tablayout_device).setupWithViewPager(vp)

        val tvCommunity = view.findViewById<TextView>(R.id.tv_community_device)
        tvCommunity.setOnClickListener { vm.getCommunityList() }
        // Tied to viewLifecycleOwner so the observer ends with the view; a null selection clears
        // the label.
        vm.communitySelectVoLiveData.observe(viewLifecycleOwner) {
            tvCommunity.text = it?.convertVOValue(requireContext())
        }
        vm.communitySelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            SelectDialog(requireContext()).apply {
                setListener(object : SelectAdapter.SelectDialogListener {
                    override fun clicked(pos: Int, data: SelectVo) {
                        vm.communitySelectVoLiveData.value = data
                    }
                })
                // convertSelectStatus gets the current selection and communitySelectPos, and its
                // result fills the dialog before show().
                coverDatas(convertSelectStatus(vm.communitySelectVoLiveData.value, vm.communitySelectPos))
                show()
            }
        })
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            // Errors go to handleException with the host activity and the base fragment's
            // toastUtils.
            handleException(it, requireActivity(), toastUtils)
        })
        // The first community becomes the selection, which loads both lists.
        vm.getCommunityList(true)
    }
}

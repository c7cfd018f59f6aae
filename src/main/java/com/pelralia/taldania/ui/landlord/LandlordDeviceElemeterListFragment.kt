/*
 * Shows the landlord's electricity meter list inside a parent fragment and hides the area,
 * building and search filters. One lazily built adapter is bound to the RecyclerView and also
 * handed to the base class through provideAdapter. Loading is driven by vm: a new community
 * selection from the parent fragment's DeviceCommunityVM, a "Refresh1" event or a DeleteElecEvent
 * each trigger getElectricList. Both EventBus keys registered while the view is set up are removed
 * again in onDestroyView.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.model.event.DeleteElecEvent
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.ui.user.UserInsertRoomActivity
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import com.pelralia.taldania.widget.SearchEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class LandlordDeviceElemeterListFragment : Hilt_LandlordDeviceElemeterListFragment() {

    /**
     * Built once per fragment instance with the argument 2, so the RecyclerView and provideAdapter
     * always refer to the same object.
     */
    private val adapter by lazy { ElectricityMeterListAdapter(2) }

    // Shares the community selection VM owned by the parent fragment
    private val parentFragmentVM by viewModels<DeviceCommunityVM>(ownerProducer = {
        requireParentFragment()
    })

    override fun provideAdapter(): ElectricityMeterListAdapter {
        return this.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll()

        // LiveData also redelivers the latest selection whenever a new view lifecycle starts
        // observing, so a recreated view reloads for the current community. The selection is
        // copied into vm before resetAllSelect and getElectricList(true), so the reload uses the
        // new community.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner){
            vm.communitySelectVo=it
            vm.resetAllSelect()
            vm.getElectricList(true)
        }
        // Delivered on Dispatchers.Main so the handler can touch vm and the list directly. The key
        // "Refresh1" must match the one removed in onDestroyView.
        EventBus.register(
            "Refresh1",
            Dispatchers.Main,
            RefreshEvent::class.java
        ) {
            Log.e("LandlordHomeFragmentRefresh", it.msg)
            vm.resetAllSelect()
            vm.getElectricList(true)
        }
    }

    private fun initAll(){
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).visibility=View.GONE
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility=View.GONE
        requireView().findViewById<SearchEditText>(R.id.et_search).visibility=View.GONE

        val rcvElemeterlist = requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist)
        rcvElemeterlist.addItemDecoration(
            LineItemDecoration(
                requireContext(),
                R.color.transparent,
                R.dimen.dp_16
            )
        )
        rcvElemeterlist.adapter = adapter
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            // pos indexes adapter.datas, and the cast assumes the item at that position is an
            // EleMeterListVo.
            override fun elemeterClicked(pos: Int) {
                LandlordElemeterDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as EleMeterListVo).id
                )
            }

            override fun addElemeterClicked(pos: Int) {
                UserInsertRoomActivity.open(requireContext())
            }
        }

        // After a deletion the list reloads with false and without resetAllSelect, unlike the
        // refresh and community paths, which reset and pass true.
        EventBus.register(
            "LandlordDeviceElemeterListFragment",
            Dispatchers.Main,
            DeleteElecEvent::class.java
        ) {
            vm.getElectricList(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes both registrations made while the view was created. Any exception from unRegister
        // is discarded, so teardown of the view still finishes.
        try {
            EventBus.unRegister("LandlordDeviceElemeterListFragment")
            EventBus.unRegister("Refresh1")
        } catch (e: Exception) {
        }
    }

}

/*
 * Lists the electricity meters of the community selected in the parent fragment. Each new
 * selection clears the current selections and fetches the meter list again through vm. Tapping a
 * meter opens its detail screen by id. The adapter and the add-device flag are handed to the base
 * class through the overrides at the end.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerDeviceElemeterListFragment : Hilt_EngineerDeviceElemeterListFragment() {

    /**
     * The owner is the parent fragment, so this instance is shared with it, and a community chosen
     * there reaches this fragment.
     */
    private val parentFragmentVM by viewModels<DeviceCommunityVM>({ requireParentFragment() })

    private val adapter: ElectricityMeterListAdapter by lazy {
        ElectricityMeterListAdapter(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. For
        // each new community the order is: store it, clear selections, then request the list with
        // true.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner, {
            vm.communitySelectVo = it
            vm.resetAllSelect()
            vm.getElectricList(true)
        })
        // LiveData delivers only once the lifecycle is at least started, which comes after
        // onViewCreated returns, so the adapter is attached before the first list arrives.
        initAll()
    }

    private fun initAll() {
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(
            LineItemDecoration(
                requireContext(),
                android.R.color.transparent,
                R.dimen.dp_16
            )
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            override fun elemeterClicked(pos: Int) {
                // Opens the detail screen with the id of the tapped item. The cast requires that
                // item to be an EleMeterListVo.
                EngineerElemeterDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as EleMeterListVo).id
                )
            }

            override fun addElemeterClicked(pos: Int) {
            }

        }
    }

    /**
     * Returns the same lazy adapter that is attached to the RecyclerView, so the base class and
     * this fragment work on one data set.
     */
    override fun provideAdapter(): ElectricityMeterListAdapter = adapter

    override fun isAddDevice(): Boolean = false
}

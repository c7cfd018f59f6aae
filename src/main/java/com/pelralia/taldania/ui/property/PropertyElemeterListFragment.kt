/*
 * Lists electricity meters for the community chosen in the parent fragment and opens a meter's
 * detail screen on tap. Each new community selection from the shared DeviceCommunityVM is copied
 * into vm, all selections are reset and the list is fetched again.
 */
package com.pelralia.taldania.ui.property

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
class PropertyElemeterListFragment : Hilt_PropertyElemeterListFragment() {
    private val adapter by lazy { ElectricityMeterListAdapter(2) }
    /**
     * Scoped to requireParentFragment(), so this is the parent's instance and sees the community
     * the parent selects.
     */
    private val parentFragmentVM: DeviceCommunityVM by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll()
        // Tied to viewLifecycleOwner, so the observer is removed along with the view rather than
        // the fragment.
        parentFragmentVM.communitySelectVoLiveData.observe(viewLifecycleOwner){
            vm.communitySelectVo = it
            vm .resetAllSelect()
            vm.getElectricList(true)
        }

    }


    /**
     * Uses view!!, so it must run after onCreateView has returned a view, as it does when called
     * from onViewCreated.
     */
    private fun initAll() {
        //初始化本页内容
        view!!.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(LineItemDecoration(requireContext(), R.color.transparent, R.dimen.dp_16))
        view!!.findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
        adapter.elemetricityMeterListListener = object :
            ElectricityMeterListAdapter.ElemetricityMeterListListener {
            override fun elemeterClicked(pos: Int) {
                PropertyElemeterDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as EleMeterListVo).id
                )
            }

            override fun addElemeterClicked(pos: Int) {
            }

        }
    }

    override fun provideAdapter(): ElectricityMeterListAdapter {
        return adapter
    }

    override fun isAddDevice(): Boolean {
        return false
    }

}

/*
 * Shows the electricity meters of the village passed in under the "vo" argument and routes row
 * actions to other screens or to the view model. On view creation the argument is stored on vm,
 * the selection is reset and the list is requested, and then doInit attaches the adapter and its
 * listeners. A tap opens the meter's detail screen by id. The swipe action either opens the
 * replace screen with the meter code or asks vm to delete that row once the user confirms in a
 * dialog.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.RoundedRectLineItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallRecordVillageElectricityMeterListFragment: Hilt_EngineerInstallRecordVillageElectricityMeterListFragment(){

    /**
     * Built once on first use, so the RecyclerView and provideAdapter get the same instance.
     */
    private val adapter by lazy { ElectricityMeterListAdapter(2, true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "vo" key must match what the caller put in the arguments; a missing bundle or key
        // leaves communitySelectVo null.
        vm.communitySelectVo = arguments?.getParcelable("vo")
        vm.resetAllSelect()
        vm.getElectricList(true)
        doInit()
    }

    private fun doInit(){
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).addItemDecoration(
            RoundedRectLineItemDecoration(requireContext(), android.R.color.transparent, R.dimen.dp_16))
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist).adapter = adapter
        adapter.elemetricityMeterListListener = object: ElectricityMeterListAdapter.ElemetricityMeterListListener{
            override fun elemeterClicked(pos: Int) {
                EngineerElemeterDetailActivity.open(
                    requireContext(),
                    (adapter.datas[pos] as EleMeterListVo).id
                )
            }

            override fun addElemeterClicked(pos: Int) {
            }

        }
        adapter.swipeClickListener = object: ElectricityMeterListAdapter.SwipeClickListener{
            override fun itemClick(pos: Int, isReplace: Boolean) {
                // isReplace picks between the two swipe actions: replacing opens the replace
                // screen directly, while deleting goes through a confirm dialog first.
                if(isReplace){
                    ReplaceElectricityMeterActivity.open(
                        requireContext(),
                        (adapter.datas[pos] as EleMeterListVo).code
                    )

                }else {
                    IOSDialog(requireContext()).apply {
                        setTxt_right(getString(R.string.confirm))
                        setTxt_left(getString(R.string.cancel))
                        setTitle(getString(R.string.delete_confirm))
                        setListener(object : IOSDialog.IOSDialogListener {
                            override fun clicked(isLeft: Boolean) {
                                // The right button is labelled confirm, so only it (isLeft false)
                                // deletes; the cancel button triggers nothing here.
                                if (!isLeft) {
                                    vm.deleteElemeter(pos)
                                }
                            }
                        })
                    }.show()
                }
            }

        }
    }

    /**
     * Gives the base class the same lazily built adapter that is attached to the list.
     */
    override fun provideAdapter(): ElectricityMeterListAdapter {
        return adapter
    }
}

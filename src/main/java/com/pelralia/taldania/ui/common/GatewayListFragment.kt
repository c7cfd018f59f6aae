/*
 * Abstract screen that shows a gateway list narrowed by area, building, online and state filters,
 * a search box, and pull-to-refresh and load-more paging. Tapping a filter row only asks the view
 * model for that filter's options; the view model then fires an event LiveData, and that event
 * opens a SelectDialog built from the loaded options. Picking an entry writes it back into the
 * matching selection LiveData and reloads the list, and the observers redraw the labels.
 * Subclasses must supply the adapter, and observers must be registered before initAll wires the
 * click and paging listeners.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.GatewayListAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.common.vm.GatewayListVM
import com.pelralia.taldania.widget.SelectDialog
import kotlinx.android.synthetic.main.fragment_gatewaylist.*

abstract class GatewayListFragment:BaseFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gatewaylist,container,false)
    }

    // Returning null by default means list data and the inserted-range notifications are silently
    // dropped, so a subclass must override this to show any rows.
    protected open fun provideAdapter():GatewayListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rcv_gatewaylist.setEmptyView(empty)

        // The building row is hidden whenever the selected area is the "all" choice, and it is
        // shown again once a specific area is picked.
        vm.areaSelectLiveData.observe(viewLifecycleOwner, Observer {
            if(it.isAll){
                ll_building_gatewaylist.visibility = View.GONE
            }else{
                ll_building_gatewaylist.visibility = View.VISIBLE
            }
            tv_area_gatewaylist.text = it.convertVOValue(requireActivity())
        })
        // The dialog opens on this event rather than on the click itself, so it reads
        // vm.areaSelectVos only after the view model has filled it.
        vm.areaSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showAreaDialog()
        })
        vm.buildingSelectLiveData.observe(viewLifecycleOwner, Observer {
            tv_building_gatewaylist.text = it.convertVOValue(requireActivity())
        })
        vm.buildingSelectEventLiveData.observe(viewLifecycleOwner, EventObserver { showBuildingDialog() })
        vm.isOnlineSelectLiveData.observe(viewLifecycleOwner, Observer {
            tv_isonline_gatewaylist.text = it.convertVOValue(requireActivity())
        })
        vm.onlineSelectEventLiveData.observe(viewLifecycleOwner, EventObserver { showIsonlineDialog()})
        vm.stateLiveData.observe(viewLifecycleOwner, Observer {
            tv_status_gatewaylist.text = it.convertVOValue(requireActivity())
        })
        vm.stateSelectEventLiveData.observe(viewLifecycleOwner, EventObserver { showStateDialog() })
        vm.gatewayCountLiveData.observe(viewLifecycleOwner, Observer {
            tv_count_gatewaylist.text = it
        })
        vm.onlineCountLiveData.observe(viewLifecycleOwner, Observer {
            tv_online_gatewaylist.text = it
        })
        vm.switchoffCountLiveData.observe(viewLifecycleOwner, Observer {
            tv_faultcount.text = it
        })
        // A new full list replaces the adapter data, and the no-more-data flag is cleared so
        // load-more works again after an earlier page run hit the end.
        vm.gatewayListLiveData.observe(viewLifecycleOwner, Observer {
            provideAdapter()?.converDatas(it)
            srl.resetNoMoreData()
        })
        // These events only stop the refresh layout's refresh or load-more animations; the data
        // itself arrives through the LiveData observers above.
        vm.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver { srl.finishRefresh() })
        vm.loadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver { srl.finishLoadMoreWithNoMoreData()})
        vm.loadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // Only the appended range is notified as inserted, using the position and count carried by the
            // event.
            provideAdapter()?.notifyItemRangeInserted(it.pos, it.count)
            srl.finishLoadMore()
        })

        // Called last so every observer is registered before the listeners can start requests.
        initAll()
    }

    private fun showAreaDialog(){
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener{
            override fun clicked(pos: Int, data: SelectVo) {
                vm.areaSelectLiveData.value = data
                // Changing the area clears the building choice before the reload, so the query
                // never pairs the new area with a building picked under the old one.
                vm.buildingSelectLiveData.value = SelectVo(null, null, true, R.string.building)//重置楼栋选择状态
                vm.getGatewayList(true)
            }
        })
        // If the options were never loaded the dialog still opens, but with no entries; otherwise
        // the current selection is passed along with the options.
        vm.areaSelectVos?.let {
            val data = convertSelectStatus(vm.areaSelectLiveData.value,it)
            dialog.coverDatas(data)
        }
        dialog.show()
    }

    private fun showBuildingDialog(){
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener{
            override fun clicked(pos: Int, data: SelectVo) {
                vm.buildingSelectLiveData.value = data
                vm.getGatewayList(true)
            }
        })
        vm.buildingSelectVos?.let {
            dialog.coverDatas(convertSelectStatus(vm.buildingSelectLiveData.value,it))
        }
        dialog.show()
    }

    private fun showIsonlineDialog(){
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener{
            override fun clicked(pos: Int, data: SelectVo) {
                vm.isOnlineSelectLiveData.value = data
                vm.getGatewayList(true)
            }
        })
        vm.onlineSelectVos?.let {
            dialog.coverDatas(convertSelectStatus(vm.isOnlineSelectLiveData.value,it))
        }
        dialog.show()
    }

    private fun showStateDialog(){
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener{
            override fun clicked(pos: Int, data: SelectVo) {
                vm.stateLiveData.value = data
                vm.getGatewayList(true)
            }
        })
        vm.stateSelectVos?.let {
            dialog.coverDatas(convertSelectStatus(vm.stateLiveData.value,it))
        }
        dialog.show()
    }

    // Scoped to this fragment and protected so subclasses share the same filter and list state.
    protected val vm by viewModels<GatewayListVM>()

    private fun initAll(){
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit only stores the text; no request is made until the keyboard's search
                // action.
                vm.searchData = s.toString()
            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Returning false leaves the editor's default action handling in place; the keyboard is
        // hidden only if the input method reports itself active.
        et_search.setOnEditorActionListener{ v,actionId,_->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if(inputManager.isActive){
                    inputManager.hideSoftInputFromWindow(v.windowToken,0)
                }
                vm.getGatewayList(true)
            }
            false
        }

        ll_area_gatewaylist.setOnClickListener { vm.getAreaSelectList() }
        ll_building_gatewaylist.setOnClickListener { vm.getBuildingSelectList() }
        ll_isonline_gatewaylist.setOnClickListener { vm.getOnlineSelectList() }
        ll_status_gatewaylist.setOnClickListener { vm.getStateSelectList() }

        // Pull-to-refresh calls getGatewayList with no argument, while the filter dialogs and
        // search pass true.
        srl.setOnRefreshListener { vm.getGatewayList() }
        srl.setOnLoadMoreListener { vm.loadmoreGatewayList() }
        // Auto load-more lets the next page load when the list is scrolled to its end, without a
        // manual pull.
        srl.setEnableAutoLoadMore(true)
    }

    // Left empty, so resuming after the first time triggers no reload here.
    override fun fragmentOnLaterResume() {

    }

    // Defaults to false; nothing in this class reads it.
    protected open fun isAddDevice() = false
}

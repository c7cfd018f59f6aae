/*
 * Abstract fragment that shows a searchable list of electricity meters, with filters and paging,
 * driven by an ElectricityMeterListVM. onViewCreated first copies the subclass hooks (add-device
 * flag and gateway id) into the view model, then binds observers that update filter labels,
 * counters, list rows and the refresh layout. A tap on a filter row asks the view model for that
 * filter's options, and the matching select event then opens a SelectDialog. The dialog's choice
 * is written back into the view model's LiveData and followed by a list reload. Subclasses supply
 * the adapter; with the default null adapter, list, insert and remove updates are skipped.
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
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ElectricityMeterListAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.SearchEditText
import com.pelralia.taldania.widget.SelectDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Subclasses tailor behaviour only through the three open hooks; the view model is scoped to this
 * fragment through viewModels().
 */
abstract class ElectricityMeterListFragment : BaseFragment() {
    val vm: ElectricityMeterListVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_electricitymeterlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the empty-state layout to the meter list widget so the list has a view to pair
        // with having no rows.
        requireView().findViewById<EmptyRecyclerView>(R.id.rcv_elemeterlist)
            .setEmptyView(requireView().findViewById<ConstraintLayout>(R.id.empty))
        // These are set before initAll wires any listener, so a load started by the user already
        // sees the subclass's mode and gateway.
        vm.isNeedAdd = isAddDevice()
        vm.gatewayId = provideGatewayId()
        // The building row is hidden while the area selection is "all" (isAll), and shown once a
        // specific area is chosen.
        vm.areaSelectLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).visibility = if (it.isAll) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_area_elemeter).text =
                it.convertVOValue(requireActivity())
        })
        // The area dialog opens only from this event, not from the row click, so by then
        // vm.areaSelectVos can hold the options to list.
        vm.areaSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showAreaDialog()
        })
        vm.buildingSelectLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_building_elemeter).text =
                it.convertVOValue(requireActivity())
        })
        vm.buildingSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showBuildingDialog()
        })
        vm.isOnlineSelectLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_isonline_elemeter).text =
                it.convertVOValue(requireActivity())
        })
        vm.onlineSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showIsonlineDialog()
        })
        vm.stateLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_elemeterstatus_elemeter).text =
                it.convertVOValue(requireActivity())
        })
        vm.stateSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showStateDialog()
        })
        // The three counters arrive as ready-made strings and are shown as they are.
        vm.electricCountLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_elemetercount).text = it
        })
        vm.onlineCountLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_elemeteronline).text = it
        })
        vm.switchoffCountLiveData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.tv_elemeterswitchoff).text = it
        })
        // A new full list replaces the adapter data, and resetNoMoreData re-enables load-more
        // after an earlier finishLoadMoreWithNoMoreData.
        vm.electricListLiveData.observe(viewLifecycleOwner, {
            provideAdapter()?.converDatas(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).resetNoMoreData()
        })
        vm.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        })
        vm.loadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
        })
        // The event carries where the appended rows start and how many there are; for example pos
        // 20 and count 10 marks rows 20 to 29 as inserted without rebinding the earlier rows.
        vm.loadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            provideAdapter()?.notifyItemRangeInserted(it.pos, it.count)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        })
        // true shows the progress dialog and false dismisses it.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            handleException(it, requireActivity(), toastUtils)
        })
        // The payload is the adapter position of the removed row.
        vm.itemRemovedEventLiveData.observe(viewLifecycleOwner, EventObserver {
            provideAdapter()?.notifyItemRemoved(it)
        })
        initAll()
    }

    /**
     * Default hooks give no add mode, no gateway and no adapter; a subclass that shows meters must
     * override provideAdapter.
     */
    protected open fun isAddDevice(): Boolean {
        return false
    }

    protected open fun provideGatewayId(): String? {
        return null
    }

    protected open fun provideAdapter(): ElectricityMeterListAdapter? {
        return null
    }

    /**
     * Builds an area picker that marks the current selection through convertSelectStatus and
     * reloads the list when an item is tapped.
     */
    private fun showAreaDialog() {
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                vm.areaSelectLiveData.value = data
                // A new area resets the building filter to "all"
                vm.buildingSelectLiveData.value =
                    SelectVo(null, null, true, R.string.building)
                // Every filter change and search reloads with true, while pull-to-refresh calls
                // getElectricList with no argument.
                vm.getElectricList(true)
            }
        })
        // When no options are loaded, the dialog is shown with nothing passed to coverDatas.
        vm.areaSelectVos?.also {
            dialog.coverDatas(convertSelectStatus(vm.areaSelectLiveData.value, it))
        }
        dialog.show()
    }

    /**
     * Same pattern for buildings; unlike the area picker, it leaves the other filters unchanged.
     */
    private fun showBuildingDialog() {
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                vm.buildingSelectLiveData.value = data
                vm.getElectricList(true)
            }
        })
        vm.buildingSelectVos?.also {
            dialog.coverDatas(convertSelectStatus(vm.buildingSelectLiveData.value, it))
        }
        dialog.show()
    }

    /**
     * Same pattern for the online filter.
     */
    private fun showIsonlineDialog() {
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                vm.isOnlineSelectLiveData.value = data
                vm.getElectricList(true)
            }
        })
        vm.onlineSelectVos?.also {
            dialog.coverDatas(convertSelectStatus(vm.isOnlineSelectLiveData.value, it))
        }
        dialog.show()
    }

    /**
     * Same pattern for the meter status filter.
     */
    private fun showStateDialog() {
        val dialog = SelectDialog(requireContext())
        dialog.setListener(object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                vm.stateLiveData.value = data
                vm.getElectricList(true)
            }
        })
        vm.stateSelectVos?.also {
            dialog.coverDatas(convertSelectStatus(vm.stateLiveData.value, it))
        }
        dialog.show()
    }

    private fun initAll() {
        requireView().findViewById<SearchEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The query is stored on every edit, but the list reloads only on the keyboard's
            // search action below.
            override fun afterTextChanged(s: Editable?) {
                vm.searchData = s.toString()
            }
        })
        requireView().findViewById<SearchEditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.apply {
                    // The keyboard is hidden and the list reloaded only while the input method is
                    // active, so a search action without an active IME triggers no reload.
                    if (isActive) {
                        hideSoftInputFromWindow(v.windowToken, 0)
                        vm.getElectricList(true)
                    }
                }
            }
            // Returning false leaves the editor action unconsumed, so the widget's default
            // handling still runs.
            false
        }
        // Each filter row only asks for its options; the dialog itself opens from the matching
        // select event observed above.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_area_elemeter).setOnClickListener {
            vm.getAreaSelectList()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_building_elemeter).setOnClickListener {
            vm.getBuildingSelectList()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_isonline_elemeter).setOnClickListener {
            vm.getOnlineSelectList()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_elemeterstatus_elemeter).setOnClickListener {
            vm.getStateSelectList()
        }
        // Pull-to-refresh reloads the first page; finishRefresh runs when refreshEventLiveData
        // fires.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            vm.getElectricList()
        }
        // Load-more appends the next page; the insert and load-more finish calls happen in the
        // observers above.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            vm.loadmoreElectricList()
        }
        // SmartRefreshLayout then starts load-more on its own when the list is scrolled to the
        // end.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)
    }

    /**
     * Left empty, so nothing is reloaded when the fragment resumes later.
     */
    override fun fragmentOnLaterResume() {
    }
}

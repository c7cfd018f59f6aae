/*
 * Shows a community's room list with four filters: community, area, room status and meter status.
 * The list sits in a pull-to-refresh, load-more container. View clicks call into
 * PropertyRoomListVM. The fragment observes its LiveData, showing selections as text and turning
 * one-shot Events into selection dialogs, list reloads and refresh-state updates. The chosen
 * community is shared with PropertyMainActivity through shareCommunitySelectVo, which is read on
 * resume and written when the user picks a community.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyRoomAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.Event
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM
import com.pelralia.taldania.widget.LineHeadDecoration
import com.pelralia.taldania.widget.SelectDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_propertyroom.*

@AndroidEntryPoint
class PropertyRoomManagerFragment : Hilt_PropertyRoomManagerFragment() {
    // Scoped to this fragment by viewModels(), so filter selections and loaded lists outlive a
    // recreated view but not the fragment itself.
    private val vm: PropertyRoomListVM by viewModels()

    // Created lazily once per fragment instance; initAll attaches this same instance to the
    // RecyclerView each time a view is created.
    private val adapter by lazy { PropertyRoomAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_propertyroom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers below are registered, so the adapter, listeners and refresh
        // settings are in place when LiveData delivers its current values.
        initAll()

        // Whether loading starts or stops, both the refresh and load-more indicators are ended
        // here, so a spinner is not left running after a request finishes.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver { loading ->
            if (loading) {
                showDialog()
            } else {
                dismissDialog()
            }
            srl.finishRefresh()
            srl.finishLoadMore()
        })

        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver { throwable ->
            throwable.handleException(requireActivity(), toastUtils)
        })


        //小区
        vm.communitySelectVoLiveData.observe(viewLifecycleOwner, { selectVo ->
            tv_head.text = selectVo.convertVOValue(requireActivity())
        })
        vm.communitySelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showCommnityDialog()
        })
        // Community, area and status changes all reload with the same positional flag that other
        // calls pass by name as isShowDialog.
        vm.communityLoadListEventLiveData.observe(viewLifecycleOwner, EventObserver {
            vm.getRoomList(true)
        })
        //片区
        vm.areaSelectLiveData.observe(viewLifecycleOwner, { selectVo ->
            tv_area.text = selectVo.convertVOValue(requireActivity())
        })
        vm.areaSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showAreaDialog()
        })
        vm.areaLoadListEventLiveData.observe(viewLifecycleOwner, EventObserver {
            vm.getRoomList(true)
        })

        //房间状态点击
        vm.statusSelectEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showStatusDialog()
        })
        vm.statusSelectLiveData.observe(viewLifecycleOwner, { selectVo ->
            tv_status.text = selectVo.convertVOValue(requireActivity())

        })
        //电表状态
        vm.breakGateStatusSelectLiveData.observe(viewLifecycleOwner, { selectVo ->
            tv_elemeterstatus.text = selectVo.convertVOValue(requireActivity())

        })

        //房间列表data
        vm.roomListLiveData.observe(viewLifecycleOwner, { list ->
            adapter.coverDatas(list)
        })

        vm.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishRefresh()
        })
        vm.loadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishLoadMore()

        })
        // Marks the list as exhausted so further load-more gestures stop; fragmentOnLaterResume
        // clears this with setNoMoreData(false).
        vm.loadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishLoadMoreWithNoMoreData()
        })
    }

    // Runs on resumes after the first. A community stored on the activity replaces the view
    // model's value. If any community is then set, the list reloads without a dialog and the
    // no-more-data flag is cleared so paging can resume.
    override fun fragmentOnLaterResume() {
        //设置了新小区就刷新列表
        if ((requireActivity() as PropertyMainActivity).shareCommunitySelectVo != null) {
            vm.communitySelectVoLiveData.value =
                (requireActivity() as PropertyMainActivity).shareCommunitySelectVo
        }
        vm.communitySelectVoLiveData.value?.run {
            vm.getRoomList(isShowDialog = false)
            srl.setNoMoreData(false)
        }
    }

    override fun fragmentOnFirstResume() {

        // With no shared community yet, the community list is fetched with a dialog. Otherwise the
        // shared community is applied and rooms load without one.
        if ((requireActivity() as PropertyMainActivity).shareCommunitySelectVo == null) {
            vm.getCommunityList(isShowDialog = true)
        } else {
            vm.communitySelectVoLiveData.value =
                (requireActivity() as PropertyMainActivity).shareCommunitySelectVo
            vm.getRoomList(isShowDialog = false)
        }
    }

    private fun showAreaDialog() {
        SelectDialog(requireContext()).apply {
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Setting the area and then posting the load event makes the
                    // areaLoadListEventLiveData observer call getRoomList(true).
                    vm.areaSelectLiveData.value = data
                    vm.areaLoadListEventLiveData.value = Event(Unit)
                }
            })
            val list = vm.areaSelectVos
            val status = vm.areaSelectLiveData.value
            coverDatas(convertSelectStatus(status, list))
        }.show()
    }

    private fun showCommnityDialog() {
        // With zero or one community there is nothing to choose, so no dialog is shown.
        if (vm.communitySelectVos.size == 0 || vm.communitySelectVos.size == 1) {
            return
        }
        SelectDialog(requireContext(), R.string.no_data).apply {
            setTitle(getString(R.string.village))
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Filters are reset before the new community is set and the reload event is
                    // posted, so the reload does not carry area or status picks made under the
                    // previous community.
                    vm.resetAllSelect()

                    vm.communitySelectVoLiveData.value = data
                    vm.communityLoadListEventLiveData.value = Event(Unit)

                    (requireActivity() as PropertyMainActivity).shareCommunitySelectVo = data

                }
            })
            val list = vm.communitySelectVos
            val status = vm.communitySelectVoLiveData.value
            coverDatas(convertSelectStatus(status, list))
        }.show()
    }

    private fun showStatusDialog() {
        SelectDialog(requireContext()).apply {
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    // Unlike the area pick, the status pick reloads directly rather than through
                    // an event.
                    vm.statusSelectLiveData.value = data
                    vm.getRoomList(true)

                }
            })
            val list = vm.statusSelectVos
            val status = vm.statusSelectLiveData.value
            coverDatas(convertSelectStatus(status, list))
        }.show()
    }

    // Opened straight from the tv_elemeterstatus click, not through a view model event like the
    // other filters.
    private fun showElemeterStatusDialog() {
        SelectDialog(requireContext()).apply {
            setListener(object : SelectAdapter.SelectDialogListener {
                override fun clicked(pos: Int, data: SelectVo) {
                    vm.breakGateStatusSelectLiveData.value = data
                    vm.getRoomList(true)

                }
            })
            val list = vm.breakGateStatusSelectVos
            val status = vm.breakGateStatusSelectLiveData.value
            coverDatas(convertSelectStatus(status, list))
        }.show()
    }

    private fun initAll() {
        rcv_propertyroom.adapter = adapter
        rcv_propertyroom.addItemDecoration(
            LineHeadDecoration(
                requireContext(),
                R.color.gray_eee,
                R.dimen.dp_0_5,
                R.dimen.dp_16
            )
        )
        adapter.roomListener = object : PropertyRoomAdapter.RoomListener {
            override fun clicked(pos: Int) {
                // Row data is read from adapter.datas at the clicked position. The community code
                // is null if no community has been selected yet.
                RoomDetailActivity.open(
                    requireContext(),
                    adapter.datas[pos].id,
                    1,
                    adapter.datas[pos].deviceId,
                    vm.communitySelectVoLiveData.value?.code,
                    adapter.datas[pos].roomName,
                    adapter.datas[pos].user,
                    adapter.datas[pos].switchOffName
                )
            }
        }
        rcv_propertyroom.setEmptyView(empty)
        iv_search.setOnClickListener {
            // Passes the current community, which may be null.
            PropertyRoomQueryactivity.open(requireContext(), vm.communitySelectVoLiveData.value)
        }
        tv_head.setOnClickListener {
            // Only fetches communities; the dialog opens when the view model posts
            // communitySelectEventLiveData.
            vm.getCommunityList()
        }
        tv_area.setOnClickListener {
            vm.getAreaSelectList()
        }
        tv_status.setOnClickListener {
            vm.getRoomStatus()
        }
        tv_elemeterstatus.setOnClickListener {
            showElemeterStatusDialog()
        }
        // Refresh reloads without the blocking dialog; the pull indicator is ended by the loading
        // or refresh event observers.
        srl.setOnRefreshListener {
            vm.getRoomList(isShowDialog = false)
        }
        srl.setOnLoadMoreListener {
            vm.loadmoreRoomList()
        }

        //开启加载更多
        srl.setEnableLoadMore(true)
        //内容不满屏幕时不允许加载更多
        srl.setEnableLoadMoreWhenContentNotFull(false)
    }
}

/*
 * Shows the rooms of one community in a two-column grid and lets the landlord switch, rename or
 * delete communities, open rooms and start recharges. The community name shown in building_name_tv
 * drives everything: every room query, rename and delete sends that text to the view model. Clicks
 * and refresh gestures call the activity-scoped view model, and the results come back through its
 * LiveData observers, which update the header, the grid and the refresh widget. The community list
 * request takes a flag: true reselects a community and reloads its rooms, while false opens a
 * picker.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.RoomListAdapter
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.model.vo.convertSelectStatus
import com.pelralia.taldania.model.vo.landlord.LandlordRoomVo
import com.pelralia.taldania.ui.landlord.addDevice.LandlordAddDeviceActivity
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM
import com.pelralia.taldania.ui.property.RoomDetailActivity
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.PopDialog
import com.pelralia.taldania.widget.SelectDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_landlord_room.*

@AndroidEntryPoint
class LandlordRoomManagerFragment : Hilt_LandlordRoomManagerFragment() {

    // Scoped to the host activity, so this fragment shares its state and events with anything else
    // in that activity that uses LandlordMainVM.
    private val vm by activityViewModels<LandlordMainVM>()

    private val adapter by lazy { RoomListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landlord_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and observers are set up before initData sends the first community request, so
        // its first result is handled.
        initView()
        startObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        recycler.setHasFixedSize(true)
        // Two vertical columns of staggered items; each item can have its own height.
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter

        adapter.roomListListener = object : RoomListAdapter.RoomListListener {
            override fun addRoomClicked(pos: Int) {
                val communityName = building_name_tv.text.toString()
                LandlordAddDeviceActivity.open(requireContext(), communityName,getString(R.string.add_room))
            }

            override fun roomClicked(pos: Int) {
                // The cast assumes every entry in adapter.datas at a clickable position is a
                // LandlordRoomVo; the room id, mode 0 and the device id are passed on.
                RoomDetailActivity.open(requireContext(), (adapter.datas[pos] as LandlordRoomVo).id,0,deviceId = (adapter.datas[pos] as LandlordRoomVo).deviceId)
            }

            override fun roomRecharge(pos: Int, item: LandlordRoomVo) {
                // Picks a recharge mode from the two payment types: a prepaid device gives mode 0;
                // a post-paid device gives mode 1 for a prepaid room or mode 2 for a post-paid
                // room; any other combination does nothing.
                when (item.devicePaymentType) {
                    PaidType.PREPAID -> {
                        LandlordRechargeActivity.open(requireContext(), item.id, 0)
                    }
                    PaidType.POST_PAID -> {
                        when (item.roomPaymentType) {
                            PaidType.PREPAID -> {
                                //预付费
                                LandlordRechargeActivity.open(requireContext(), item.id, 1)
                            }
                            PaidType.POST_PAID -> {
                                //后付费
                                LandlordRechargeActivity.open(
                                    requireContext(),
                                    item.id,
                                    2,
                                    item.balance.toString().replace("-", "")
                                )
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }

        // Pull-to-refresh reloads the first page of the displayed community, and load-more fetches
        // the next page; both send the header text as the community key.
        refresh.setOnRefreshListener {
            vm.refreshRoomList(building_name_tv.text.toString())
        }
        refresh.setOnLoadMoreListener {
            vm.getRoomList(building_name_tv.text.toString())
        }

        building_name_tv.setOnClickListener {
            // false tells the community-name observer to open the picker instead of reselecting a
            // name.
            vm.getCommunityNameList(false)
        }

        more_iv.setOnClickListener {
            val list = ArrayList<String>()
            list.add(getString(R.string.rename_community))
            list.add(getString(R.string.delete_community))

            PopDialog(requireContext()).apply {
                setList(list)
                setListener(object : PopDialog.ItemListener {
                    override fun clicked(position: Int) {
                        // Positions follow the order of the list above: 0 is rename and 1 is
                        // delete.
                        when (position) {
                            0 -> {
                                LandlordRenameCommunityActivity.open(
                                    requireContext(),
                                    building_name_tv.text.toString()
                                )
                            }
                            1 -> {
                                showDeleteDialog()
                            }
                        }
                    }
                })
            }.show()
        }
    }

    override fun fragmentOnLaterResume() {
        val name = building_name_tv.text?.toString()
        if (name.isNullOrBlank() || building_name_tv?.text == getString(R.string.no_data)) {
            //没有小区，需要重新刷新一波数据
            vm.getCommunityNameList(true)
        } else {
            // Either way the list is reloaded with true, so the observer keeps the displayed name
            // if it still exists, or else takes the first one, and then reloads the rooms.
            vm.getCommunityNameList(true)
        }
    }

    private fun startObserver() {
        vm.apply {
            loadingLiveData.observe(requireActivity(), EventObserver {
                if (it) showDialog() else dismissDialog()
            })

            toastErrorLiveData.observe(requireActivity(), EventObserver {
                handleException(it, requireActivity(), toastUtils)
                // Both refresh states are ended so that neither spinner keeps running after a
                // failed request.
                refresh.finishRefresh()
                refresh.finishLoadMore()
            })

            roomErrorEventLiveData.observe(viewLifecycleOwner, EventObserver {
                refresh.finishLoadMore()
                refresh.finishRefresh()
            })

            communityNameRefreshLiveData.observe(requireActivity(), EventObserver {
                // Clears any earlier no-more-data state on the footer, because a new community
                // list means the rooms are about to be reloaded from the start.
                refresh.setNoMoreData(false)
                more_iv.visibility =
                    if (communityNameListLiveData.value!!.size > 0) View.VISIBLE else View.GONE
                // true means reselect a community and reload, and false means the user asked for
                // the picker.
                if (it) {
                    if (communityNameListLiveData.value!!.size > 0) {
                        val isContain =
                            communityNameListLiveData.value!!.any { name -> name == building_name_tv.text }
                        if (!isContain) {
                            // The current name is kept when it is still in the list; otherwise the
                            // first entry is chosen. For example, after deleting "B" from
                            // ["A","B"], the list ["A"] does not contain "B", so "A" is shown.
                            building_name_tv.text = communityNameListLiveData.value!![0]
                        }
                        building_name_tv.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            if (communityNameListLiveData.value!!.size <= 1) null
                            else
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.mipmap.icon_arrow_down_w
                                ),
                            null
                        )
                        vm.refreshRoomList(building_name_tv.text.toString())
                    } else {
                        building_name_tv.setCompoundDrawables(null, null, null, null)
                        building_name_tv.text = getString(R.string.no_data)
                        // With no communities the header shows the no-data text and the room list
                        // is reloaded with an empty name.
                        vm.refreshRoomList("")
                    }
                } else {
                    // The picker is skipped when there are no communities, or when the only one is
                    // already shown. For example, ["A"] with "A" shown opens nothing, while
                    // ["A","B"] opens the dialog.
                    if (!(communityNameListLiveData.value?.size == 0 ||
                                (communityNameListLiveData.value?.size == 1 &&
                                        (communityNameListLiveData.value?.get(0)
                                            ?: null) == building_name_tv.text))
                    ) {
                        SelectDialog(requireContext(), R.string.no_data).apply {
                            communityNameListLiveData.value?.apply nameList@{
                                coverDatas(
                                    convertSelectStatus(
                                        SelectVo(
                                            building_name_tv.text.toString(),
                                            building_name_tv.text.toString()
                                        ), ArrayList<SelectVo>().apply {
                                            // One selectable row is added per community, using the
                                            // name as both values.
                                            this@nameList.forEach { name ->
                                                add(SelectVo(name, name))
                                            }
                                            if (this@nameList.size == 0) {
                                                add(
                                                    SelectVo(
                                                        null,
                                                        null,
                                                        true,
                                                        R.string.empty
                                                    )
                                                )
                                            }
                                        }
                                    )
                                )
                                setTitle(getString(R.string.village))
                                setListener(object : SelectAdapter.SelectDialogListener {
                                    override fun clicked(pos: Int, data: SelectVo) {
                                        // The bounds check stops a click on any row past the real
                                        // names, such as the empty placeholder, from indexing the
                                        // list.
                                        if (pos < communityNameListLiveData.value!!.size) {
                                            building_name_tv.text =
                                                communityNameListLiveData.value!![pos]
                                            vm.refreshRoomList(building_name_tv.text.toString())
                                        }
                                    }
                                })
                                setCancelable(true)
                                show()
                            }
                        }
                    }
                }
            })

            roomLiveData.observe(requireActivity()) { room ->
                refresh.setNoMoreData(room.list.size < vm.pageNum.value!! * 20)
                adapter.setDatas(room.list)
                refresh.finishRefresh()
                refresh.finishLoadMore()
                //新增房间成功
                EventBus.post(RefreshEvent("新增房间成功"))
            }

            deleteCommunityLiveData.observe(requireActivity(), EventObserver {
                // The deleted name is no longer in the reloaded list, so the reselect path moves
                // the header to the first remaining community or to the no-data state.
                vm.getCommunityNameList(true)
                //删除小区成功1
                EventBus.post(RefreshEvent("删除小区成功1"))
            })
        }
    }

    fun showDeleteDialog() {
        IOSDialog(requireContext()).apply {
            setTitle(getString(R.string.delete_community))
            setContent(getString(R.string.delete_community_notice))
            setTxt_left(getString(R.string.cancel))
            setTxt_right(getString(R.string.confirm))
            setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    // Only the right-hand confirm button deletes; the name sent is whatever the
                    // header shows at the moment of the click.
                    if (!isLeft) {
                        vm.deleteCommunity(building_name_tv.text.toString())
                    }
                }
            })
        }.show()
    }

    private fun initData() {
        // true makes the first result pick a community and load its rooms.
        vm.getCommunityNameList(true)
    }
}

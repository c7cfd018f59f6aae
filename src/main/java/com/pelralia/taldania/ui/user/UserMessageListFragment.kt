/*
 * Shows a paged list of messages for the one MessageType in its arguments, using UserMessageVM for
 * loading. Pull-to-refresh and load-more both call the view model with that type. The list reloads
 * on every resume. One observer ends both refresh indicators and sets the no-more-data flag; an
 * error also ends them.
 */
package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserMessageAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.ui.common.MessageDetailActivity
import com.pelralia.taldania.ui.user.vm.UserMessageVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserMessageListFragment(
    type: MessageType? = null
) : Hilt_UserMessageListFragment() {
    // Kept in the arguments, which the system hands back to a fragment it makes again.
    init { arguments = bundleOf("type" to type) }
    /**
     * Null when the fragment was built without a type.
     */
    val type: MessageType? get() = arguments?.getSerializable("type") as MessageType?

    private val vm: UserMessageVM by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val adapter by lazy {
        UserMessageAdapter(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_message_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startObserver()
    }

    /**
     * 初始化"可视化"
     */
    private fun initView() {

        requireView().findViewById<EmptyRecyclerView>(R.id.recycler).apply {
            adapter =
                this@UserMessageListFragment.adapter
        }

        adapter.listener = object : UserMessageAdapter.ItemListener {
            override fun clicked(pos: Int, item: MessageVo) {
                // The detail screen gets the push time, content and id taken from the tapped item.
                MessageDetailActivity.open(requireContext(), item.pushTime, item.content, item.id)
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshListener {
                // The same type is passed here and on load-more, so both always ask for the list
                // this fragment was made for.
                vm.refreshList(type)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnLoadMoreListener {
                vm.getList(type)
            }

        requireView().findViewById<EmptyRecyclerView>(R.id.recycler)
            .setEmptyView(requireView().findViewById<ConstraintLayout>(R.id.empty))

    }

    override fun onResume() {
        super.onResume()
        // Runs on first display too, and again after returning from the detail screen.
        vm.refreshList(type)

    }

    /**
     * 开始监听
     */
    private fun startObserver() {

        // True shows the loading dialog and false dismisses it.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver(onEventUnhandledContent = {
            if (it) {
                this@UserMessageListFragment.showDialog()
            } else {
                this@UserMessageListFragment.dismissDialog()
            }
        }))

        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver(onEventUnhandledContent = {
            handleException(it, requireActivity(), toastUtils)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()

        }))


        // Expects pageNum to hold a value. With pageNum 2, fewer than 40 items, such as 35, marks
        // the end so load-more stops.
        vm.list.observe(viewLifecycleOwner) { list ->
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                .setNoMoreData(list.size < vm.pageNum.value!! * 20)
            adapter.setDatas(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }

    }


}

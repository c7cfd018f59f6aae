/*
 * Shows a paged, pull-to-refresh list of messages held by PropertyMsgVM, with an optional
 * MessageType from the constructor handed to the view model. onViewCreated sets that type, wires
 * the refresh layout and the adapter, subscribes to the view model and then starts the first load.
 * Loading and error events drive the dialog and error handling. Refresh, load-more and end-of-data
 * events close the matching state of srl, and msgListLiveData replaces the adapter rows. Tapping a
 * row opens MessageDetailActivity, and fragmentOnLaterResume reloads the list.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserMessageAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.ui.common.MessageDetailActivity
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_propertymsglist.*

@AndroidEntryPoint
class PropertyMsgListFragment(private val type: MessageType? = null) : Hilt_PropertyMsgListFragment() {
    // Scoped to this fragment by viewModels, so msgType and list state survive configuration
    // changes and every load call shares them.
    private val vm: PropertyMsgVM by viewModels()
    // Lazy because requireContext needs an attached fragment; it is first touched in initView.
    private val adapter:UserMessageAdapter by lazy {
        UserMessageAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_propertymsglist, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the first getMsgList so the first load already uses the type. It is null
        // when the fragment is built without an argument.
        // A fragment restored without a type keeps the type the view model already holds.
        if (type != null || savedInstanceState == null) {
            vm.msgType = type
        }

        initView()
        // Observers are tied to viewLifecycleOwner, so they stop updating once the view is
        // destroyed.
        startObserve()

        // The first load passes isFirst = true; the later resume load passes false.
        vm.getMsgList(isFirst = true)
    }

    private fun startObserve() {
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            // true shows the loading dialog and false dismisses it.
            if(it){
                showDialog()
            }else{
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
            // Each error goes to handleException together with the hosting activity and
            // toastUtils.
            handleException(it,requireActivity(),toastUtils)
        })

        vm.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishRefresh()
        })
        vm.loadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishLoadMore()

        })
        // 最后一页了
        vm.loadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // Ends the load-more state and marks that no further pages remain.
            srl.finishLoadMoreWithNoMoreData()
        })
        // A plain observer rather than an EventObserver, so the whole current list replaces the
        // adapter data on every emission.
        vm.msgListLiveData.observe(viewLifecycleOwner) {
            adapter.setDatas(it)
        }
    }

    override fun fragmentOnLaterResume() {
        // Reloads with isFirst = false each time the base class calls this hook.
        vm.getMsgList(isFirst = false)
    }

    private fun initView(){
        srl.setOnRefreshListener {
            // Pull-to-refresh relies on the default isFirst value of getMsgList.
            vm.getMsgList()
        }

        srl.setOnLoadMoreListener {
            vm.loadmoreMsgList()
        }
        // Load-more stays off while the content does not fill the screen, so a short first page
        // cannot trigger loadmoreMsgList.
        srl.setEnableLoadMoreWhenContentNotFull(false)

        rcv.setEmptyView(empty)

        rcv.adapter = adapter

        adapter.listener = object: UserMessageAdapter.ItemListener{
            override fun clicked(pos: Int, item: MessageVo) {
                // Only the push time, content and id are passed, not the whole MessageVo.
                MessageDetailActivity.open(requireContext(),item.pushTime,item.content,item.id)
            }
        }
    }
}

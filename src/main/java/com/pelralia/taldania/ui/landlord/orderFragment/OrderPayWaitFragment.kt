/*
 * Lists orders queried with the status argument "WAIT_BUYER_PAY" in pages of pageSize. Results
 * come from this fragment's own LandlordPaymentVM. pageNum is shared between the query methods and
 * the transactionPageData observer. The observer overwrites the rows on page 1 and appends them
 * after that. Resume, pull-to-refresh and a RefreshEvent start again at page 1. Scrolling to the
 * bottom asks for the next page.
 */
package com.pelralia.taldania.ui.landlord.orderFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.OrderItemAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.RefreshEvent
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_order_list.*
import kotlinx.android.synthetic.main.no_data_view.view.*
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class OrderPayWaitFragment : Hilt_OrderPayWaitFragment() {

    /**
     * Each fragment instance gets its own view model, so its results and loading flag are not
     * shared with other screens.
     */
    private val vm by viewModels<LandlordPaymentVM>()

    /**
     * Assigned in initView. onViewCreated calls initView before initLoadMore and before observing,
     * because both use the adapter.
     */
    lateinit var mAdapter: OrderItemAdapter

    /**
     * Must hold the requested page when the response arrives, because the observer compares it
     * with 1 to pick between overwriting and appending.
     */
    var pageNum = 1

    /**
     * Rows requested per page; a short page does not end paging.
     */
    var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, restarting from page 1 so the response replaces the list.
        pageNum = 1
        queryList()
    }


    fun queryList() {
        vm.transactionPage(pageNum, pageSize, "", "WAIT_BUYER_PAY", "APP", "", "", "", "", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RefreshEvent reruns the query from page 1 with the same arguments as
        // queryList.
        EventBus.register("Refresh", Dispatchers.Main, RefreshEvent::class.java) {
            pageNum = 1
            vm.transactionPage(pageNum, pageSize, "", "WAIT_BUYER_PAY", "APP", "", "", "", "", "")
        }
        initView()
        initLoadMore()
        initRefreshLayout()
        // Each response stops the refresh spinner and re-allows load-more. For example, pageNum 3
        // with 40 rows shown and 20 returned gives 60 rows. An empty page returned marks the end.
        vm.transactionPageData.observe(viewLifecycleOwner) {
            srl_order.finishRefresh()
            mAdapter.loadMoreModule.isEnableLoadMore = true
            if (pageNum == 1) {
                mAdapter.setList(it.list)
            } else {
                // Adds into the adapter's data list, then resubmits that list to refresh the view.
                mAdapter.data.addAll(it.list)
                mAdapter.setList(mAdapter.data)
            }
            if (it.list.size <= 0) mAdapter.loadMoreModule.loadMoreEnd()
            else mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun initView() {
        rv_order.layoutManager = LinearLayoutManager(context)
        mAdapter = OrderItemAdapter(R.layout.item_order_list)
        // The lookup is through the accumulated adapter data, so positions past the first page map
        // to the right order.
        mAdapter.setOnItemClickListener { _, _, pos -> openOrderDetail(requireContext(), mAdapter.data[pos]) }
        rv_order.adapter = mAdapter
        // Inflated against rv_order for layout params but left detached; setEmptyView displays it
        // when there are no rows.
        LayoutInflater.from(requireContext()).inflate(R.layout.no_data_view, rv_order, false)
            .apply {
                tv_empty_text.text = "无订单数据"
                mAdapter.setEmptyView(this)
            }
        // Mirrors the view model's loading flag with the progress dialog.
        vm.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advancing first makes queryList request the following page and the observer append
            // it.
            pageNum++
            queryList()
        }
        // Also fires when page one is too short to fill the screen.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    private fun initRefreshLayout() {
        srl_order.setOnRefreshListener {
            // Prevents a load-more from bumping pageNum during the refresh. The next response
            // enables it again.
            mAdapter.loadMoreModule.isEnableLoadMore = false
            pageNum = 1
            queryList()
        }
    }
}

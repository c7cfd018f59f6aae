/*
 * Shows a landlord's paged list of all orders, fetched through LandlordPaymentVM.transactionPage
 * with only the "APP" argument set and every other filter empty. Three triggers reset pageNum to 1
 * and reload: onResume, the "Refresh" event and a pull on the refresh layout. Scrolling to the end
 * of the list raises pageNum and asks for the next page. Every result arrives through
 * transactionPageData, whose observer reads the current pageNum to choose between replacing and
 * appending. initView must run before initLoadMore and initRefreshLayout, because it assigns the
 * lateinit mAdapter that both of them use.
 */
package com.pelralia.taldania.ui.landlord.orderFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.OrderDetail
import com.pelralia.taldania.adapter.OrderItemAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.OrderNewDetailActivity
import com.pelralia.taldania.ui.landlord.OrderNewDetailCancelActivity
import com.pelralia.taldania.ui.landlord.OrderNewDetailWaitPayActivity
import com.pelralia.taldania.ui.landlord.RefreshEvent
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class OrderAllFragment : Hilt_OrderAllFragment() {
    private val vm: LandlordPaymentVM by viewModels()
    /**
     * The page requested most recently. The result observer checks it, so it must be set before
     * each transactionPage call; pageSize stays at 20.
     */
    var pageNum = 1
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
        // Starts again from page 1, so returning to the screen replaces the list instead of
        // appending to it.
        pageNum = 1
        vm.transactionPage(pageNum, pageSize, "", "", "APP", "", "", "", "", "")
    }

    lateinit var mAdapter: OrderItemAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "Refresh" event re-runs the same query on the main thread, starting again from
        // page 1.
        EventBus.register("Refresh", Dispatchers.Main, RefreshEvent::class.java) {
            pageNum = 1
            vm.transactionPage(pageNum, pageSize, "", "", "APP", "", "", "", "", "")
        }
        initView()
        initLoadMore()
        initRefreshLayout()

        // Each result ends the pull-to-refresh animation. On page 1 it replaces the list and
        // re-enables load-more, which a pull refresh turned off. Later pages are appended, so 20
        // rows plus a page-2 result of 20 rows gives 40 rows.
        vm.transactionPageData.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_order).finishRefresh()
            if (pageNum == 1) {
                mAdapter.setList(it.list)
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.data.addAll(it.list)
                mAdapter.setList(mAdapter.data)
            }
            // An empty page marks the end, so load-more stops firing. Any non-empty page, even one
            // shorter than pageSize, leaves load-more active.
            if (it.list.size > 0) {
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_order).layoutManager =
            LinearLayoutManager(context)

        mAdapter = OrderItemAdapter(R.layout.item_order_list)
        mAdapter.setOnItemClickListener { _, _, pos -> openOrderDetail(requireContext(), mAdapter.data[pos]) }

        requireView().findViewById<RecyclerView>(R.id.rv_order).adapter = mAdapter

        val noDataView = LayoutInflater.from(requireContext())
            .inflate(R.layout.no_data_view, requireView().findViewById<RecyclerView>(R.id.rv_order), false)

        noDataView.findViewById<TextView>(R.id.tv_empty_text).text = "无订单数据"
        mAdapter.setEmptyView(noDataView)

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
            pageNum += 1
            vm.transactionPage(pageNum, pageSize, "", "", "APP", "", "", "", "", "")
        }

        mAdapter.loadMoreModule.isAutoLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    private fun initRefreshLayout() {
        // Load-more is switched off for the reload so a scroll cannot advance pageNum before the
        // page-1 result arrives; the observer turns it back on.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_order).setOnRefreshListener { refreshLayout ->
            mAdapter.loadMoreModule.isEnableLoadMore = false
            pageNum = 1

            vm.transactionPage(pageNum, pageSize, "", "", "APP", "", "", "", "", "")
        }
    }
}

/**
 * 订单行打开与其状态对应的详情：支付成功、待支付（可重新支付）、支付取消
 */
internal fun openOrderDetail(context: Context, item: OrderDetail) {
    // Statuses other than these three open nothing.
    when (item.traStatus) {
        "TRADE_SUCCESS" -> OrderNewDetailActivity.open(context, item.traNo)
        "WAIT_BUYER_PAY" -> OrderNewDetailWaitPayActivity.open(context, item.traNo)
        "TRADE_CLOSED" -> OrderNewDetailCancelActivity.open(context, item.traNo)
    }
}

/*
 * Shows the paged list of closed orders, where every query passes "TRADE_CLOSED" as the status
 * filter, through queryList or the matching inline call in the event handler. Reloads from page 1
 * happen on onResume, the "Refresh" event and pull-to-refresh, while reaching the list end raises
 * pageNum for the next page. The transactionPageData observer reads pageNum to decide whether a
 * result replaces or extends the list. initView must run first, since it creates the lateinit
 * mAdapter used by the other init methods.
 */
package com.pelralia.taldania.ui.landlord.orderFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.OrderItemAdapter
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.RefreshEvent
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class OrderPayCancelFragment : Hilt_OrderPayCancelFragment() {

    private val vm: LandlordPaymentVM by viewModels()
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
        pageNum = 1
        queryList()
    }

    /**
     * Reads the shared pageNum, so callers set it before calling: to 1 to reload, or incremented
     * to fetch the next page.
     */
    fun queryList() {
        vm.transactionPage(pageNum, pageSize, "", "TRADE_CLOSED", "APP", "", "", "", "", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.register("Refresh", Dispatchers.Main, RefreshEvent::class.java) {
            pageNum = 1
            vm.transactionPage(pageNum, pageSize, "", "TRADE_CLOSED", "APP", "", "", "", "", "")
        }
        initView()
        initLoadMore()
        initRefreshLayout()

        vm.transactionPageData.observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_order).finishRefresh()
            // Load-more is re-enabled for every result, undoing the switch-off made by a pull
            // refresh. Page 1 replaces the rows and later pages are appended.
            mAdapter.loadMoreModule.isEnableLoadMore = true
            if (pageNum == 1) {
                mAdapter.setList(it.list)
            } else {
                mAdapter.data.addAll(it.list)
                mAdapter.setList(mAdapter.data)
            }
            // An empty page ends paging. For example, if page 3 returns no rows, the 40 rows of
            // pages 1 and 2 stay and further load-more calls stop.
            if (it.list.size > 0) {
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    lateinit var mAdapter: OrderItemAdapter
    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_order).layoutManager =
                LinearLayoutManager(context)

        mAdapter = OrderItemAdapter(R.layout.item_order_list)
        // Rows open the detail screen that openOrderDetail picks from the order status, which is
        // the cancelled-order screen when traStatus is "TRADE_CLOSED".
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
            queryList()
        }

        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh turns load-more off before reloading page 1, so a scroll cannot advance
        // pageNum while the reload is pending.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_order).setOnRefreshListener {
            mAdapter.loadMoreModule.isEnableLoadMore = false
            pageNum = 1

            queryList()

        }
    }

}

/*
 * Shows a paged list of tenant rooms for one payment mode, picked by the "type" argument, and
 * drives a pull-to-refresh and load-more layout from an activity-scoped view model. onViewCreated
 * first wires the layout, listeners and adapter, then subscribes only to the LiveData of the
 * chosen mode. List updates replace the adapter data, and one-shot events stop the refresh or
 * load-more animations. Tapping a row turns the tenant's device and room payment types into a code
 * and opens the recharge screen.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordPayAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.landlord.LandlordTenantVo
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_landlord_pay.*

@AndroidEntryPoint
class LandlordPayFragment : Hilt_LandlordPayFragment() {
    /**
     * 0 预付费，1 后付费
     */
    private var type = 0

    private val adapter by lazy {
        LandlordPayAdapter()
    }

    // Scoped to the host activity, so every fragment in that activity shares one instance; each
    // fragment reads only the LiveData of its own mode.
    private val vm by activityViewModels<LandlordPayVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key both fall back to 0, the prepaid mode.
        type = arguments?.getInt("type", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landlord_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll()
        // Values other than 0 and 1 register no observers.
        when (type) {
            0 -> {
                initPreObserver()
            }
            1 -> {
                initAfterObserver()
            }
        }
    }

    private fun initAfterObserver() {
        vm.afterpayListLiveData.observe(
            viewLifecycleOwner
        ) {
            // Each emission replaces the whole list through the adapter's datas setter.
            this.adapter.datas = it
        }
        vm.afterLoadmoreEndEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                srl.finishLoadMoreWithNoMoreData()
            }
        )
        vm.afterLoadmoreFinishEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                // The event carries the range to redraw. For example, pos 20 with count 10 redraws
                // rows 20 to 29 before the footer stops loading.
                this.adapter.notifyItemRangeChanged(it.pos, it.count)
                srl.finishLoadMore()
            }
        )
        vm.afterRefreshEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // Only stops the header animation; the refreshed rows arrive through
            // afterpayListLiveData.
            srl.finishRefresh()
        })
    }

    private fun initPreObserver() {
        vm.prepayListLiveData.observe(
            viewLifecycleOwner
        ) {
            this.adapter.datas = it
        }
        vm.preLoadmoreEndEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                srl.finishLoadMoreWithNoMoreData()
            }
        )
        vm.preLoadmoreFinishEventLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                this.adapter.notifyItemRangeChanged(it.pos, it.count)
                srl.finishLoadMore()
            }
        )
        vm.preRefreshEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishRefresh()
        })
    }

    private fun initAll() {
        // Paging starts only when the user pulls up, not when the list end scrolls into view.
        srl.setEnableAutoLoadMore(false)
        srl.setOnLoadMoreListener {
            // Checked when the user pulls, and any nonzero type takes the post-paid path.
            if (type == 0) {
                vm.loadmorePrePay()
            } else {
                vm.loadmoreAfterPay()
            }
        }
        srl.setOnRefreshListener {
            if (type == 0) {
                vm.getPrePay(true)
            } else {
                vm.getAfterPay(true)
            }
        }
        rcv_pay.adapter = adapter
        adapter.payListener = object : LandlordPayAdapter.LandlordPayListener {
            override fun clicked(pos: Int) {
                val data = adapter.datas[pos]
                // The cast throws ClassCastException if a row is not a LandlordTenantVo.
                val vo = data as LandlordTenantVo
                // 0: device prepaid, 1: device post-paid with room prepaid, 2: all post-paid
                val paymentType = when (vo.devicePaymentType) {
                    PaidType.PREPAID -> {
                        0
                    }
                    PaidType.POST_PAID -> {
                        when (vo.roomPaymentType) {
                            PaidType.PREPAID -> 1
                            PaidType.POST_PAID -> 2
                        }
                    }
                }
                // Hands the room id, the computed payment code and the current balance to the
                // recharge screen.
                LandlordRechargeActivity.open(
                    requireContext(),
                    vo.roomId,
                    paymentType,
                    vo.balance
                )
            }
        }
        rcv_pay.setEmptyView(empty)
    }
}

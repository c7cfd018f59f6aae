/*
 * Shows one of two paged payment lists, picked by the integer "type" argument: 0 binds the prepaid
 * list and events of the activity-scoped PropertyManualPayVM, and 1 binds the post-paid ones.
 * onCreate reads the type. onViewCreated sets up the refresh layout, adapter and tap handling in
 * initAll, then subscribes the matching observers. Pull-to-refresh and load-more call into the
 * view model, and its LiveData and one-shot events then set the adapter rows, report appended
 * rows, or stop the refresh and load-more animations. Tapping a row opens one of three payment
 * screens, chosen by the row's room and device payment types.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.ManualPayAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayVo
import com.pelralia.taldania.model.vo.property.PostPayParams
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.LineItemDecoration

import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_propertypay.*

@AndroidEntryPoint
class PropertyPayFragment : Hilt_PropertyPayFragment() {

    // In the refresh and load-more listeners, 0 takes the prepaid path and any other value takes
    // the post-paid path.
    private var type = 0
    private val adapter by lazy { ManualPayAdapter() }
    var dialogWy: IOSDialog? = null
    // Scoped to the host activity, so the same view model instance is shared with other fragments
    // in that activity that request it.
    private val vm: PropertyManualPayVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no "type" key, the value is 0, which selects the prepaid
        // list.
        type = arguments?.getInt("type") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_propertypay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAll()
        // Only 0 and 1 subscribe observers; for any other type, no list data or events are
        // observed.
        when(type){
            0-> initPreObserver()
            1-> initAfterObserver()
        }
    }

    /**
     * 后缴观察
     */
    private fun initAfterObserver() {
        vm.afterpayListLiveData.observe(viewLifecycleOwner){
            adapter.datas = it
        }
        vm.afterLoadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishLoadMoreWithNoMoreData()
        })
        vm.afterLoadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // pos is the list size after the rows were appended, so they start at pos - count.
            adapter.notifyItemRangeInserted(it.pos - it.count,it.count)
            srl.finishLoadMore()
        })
        vm.afterRefreshEventLiveData.observe(viewLifecycleOwner, EventObserver{
            srl.finishRefresh()
        })
    }

    /**
     * 先缴观察
     */
    private fun initPreObserver() {
        vm.prepayListLiveData.observe(viewLifecycleOwner){
            adapter.datas = it
        }
        vm.preLoadmoreEndEventLiveData.observe(viewLifecycleOwner, EventObserver {
            srl.finishLoadMoreWithNoMoreData()
        })
        vm.preLoadmoreFinishEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // pos is the list size after the rows were appended, so they start at pos - count.
            adapter.notifyItemRangeInserted(it.pos - it.count,it.count)
            srl.finishLoadMore()
        })
        vm.preRefreshEventLiveData.observe(viewLifecycleOwner, EventObserver{
            srl.finishRefresh()
        })
    }

    private fun initAll() {
        // Load-more starts only when the user pulls up, and not while the rows are too few to fill
        // the list.
        srl.setEnableAutoLoadMore(false)
        srl.setEnableLoadMoreWhenContentNotFull(false)
        srl.setOnLoadMoreListener {
           if (type == 0){
               vm.loadmorePrePay()
           }else{
               vm.loadmoreAfterPay()
           }
        }
        srl.setOnRefreshListener {
           if (type == 0){
               // Passing true asks the view model to reload the prepaid list from the start.
               vm.getPrePay(true)
           }else{
               vm.getAfterPay(true)
           }
        }
        rcv_pay.adapter = adapter
        rcv_pay.addItemDecoration(LineItemDecoration(requireContext(),android.R.color.transparent,R.dimen.dp_16))
        adapter.payListener = object : ManualPayAdapter.ManualPayListener {
            override fun clicked(pos: Int) {
                // pos comes from the adapter's click callback, so it indexes the current datas
                // list.
                val data = adapter.datas[pos] as PayVo
                when{
                    // A null payment type becomes "", which matches no branch. Any other pairing,
                    // such as a post-paid room with a prepaid device, does nothing on tap.
                    data.roomPaymentType ?:"" == PaidType.POST_PAID.value && data.devicePaymentType ?:"" == PaidType.POST_PAID.value->{
                        // With both room and device post-paid, only the row's balance is passed in
                        // PostPayParams; its first two arguments are null.
                        ToPayPostElePostRoomActivity.open(requireContext(),data.roomId, PostPayParams(null, null, (adapter.datas[pos] as PayVo).balance), (adapter.datas[pos] as PayVo).roomNum)
                    }
                    data.roomPaymentType ?:"" == PaidType.PREPAID.value && data.devicePaymentType ?:"" == PaidType.PREPAID.value->{
                        PropertyToPayActivity.open(requireContext(),data.roomId ,(adapter.datas[pos] as PayVo).roomNum)
                    }
                    data.roomPaymentType ?:"" == PaidType.PREPAID.value && data.devicePaymentType ?:"" == PaidType.POST_PAID.value->{
                        ToPayPostElePreRoomActivity.open(requireContext(),data.roomId ,(adapter.datas[pos] as PayVo).roomNum)
                    }
                }
            }
        }
        rcv_pay.setEmptyView(empty)
    }
}

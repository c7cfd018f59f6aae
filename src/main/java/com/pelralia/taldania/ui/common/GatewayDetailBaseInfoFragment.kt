/*
 * Shows a gateway's basic details as a six-row label/value form in a RecyclerView, and lets
 * subclasses change the rows or supply the view model. onViewCreated attaches the adapter and a
 * divider, fills the rows from initData unless needParentInitData returns false, and then calls
 * startObserver. When needParentObserveAndGetVM returns a view model, its gateway detail LiveData
 * writes values into the existing rows, and its loading and error events control the dialog and
 * exception handling.
 */
package com.pelralia.taldania.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseFragment
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.deviceManager.GatewayDetailVo
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration

abstract class GatewayDetailBaseInfoFragment : BaseFragment() {

    /**
     * Created lazily, so one adapter exists per fragment instance; subclasses reach it to change
     * or replace rows.
     */
    protected val adapter: FormAdapter by lazy { FormAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gatewaydetailbaseinfo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rcv_baseinfo).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rcv_baseinfo).addItemDecoration(LineItemExceptionHeadDecoration(requireContext(), R.color.gray_eee, R.dimen.dp_0_5, false))
        // When a subclass returns false it must fill the adapter itself; if a view model is also
        // given, positions 0 to 5 must still hold FormKeyValueVo rows or the casts below fail.
        if (needParentInitData()) {
            adapter.coverDatas(initData(requireContext()))
        }
        startObserver()
    }

    protected open fun startObserver() {
        // The default null view model means no LiveData is observed at all; run makes the view
        // model the receiver of the calls below.
        needParentObserveAndGetVM()?.run {
            // Rows follow the order built in initData
            gatewayDetailVoLiveData.observe(viewLifecycleOwner) { vo: GatewayDetailVo ->
                (adapter.datas[0] as FormKeyValueVo).value = vo.code
                (adapter.datas[1] as FormKeyValueVo).value = vo.name
                (adapter.datas[2] as FormKeyValueVo).value = vo.productName
                (adapter.datas[3] as FormKeyValueVo).value = vo.communityName
                (adapter.datas[4] as FormKeyValueVo).value = vo.locationAddress
                (adapter.datas[5] as FormKeyValueVo).value = vo.lastCommunicationTime
                // Rows are changed in place, so only positions 0 to 5 (a count of 6) are redrawn
                // instead of the whole list.
                adapter.notifyItemRangeChanged(0, 6)
            }
            loadingLiveData.observe(viewLifecycleOwner, EventObserver {
                // true shows the loading dialog and false dismisses it.
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })
            toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
                handleException(it, requireActivity(), toastUtils)
            })
        }
    }

    /**
     * Each row starts with a localized label and an empty value that the observer fills in later,
     * so this order must match the indices used in startObserver.
     */
    protected open fun initData(context: Context): ArrayList<BaseFormVo> {
        return arrayListOf<BaseFormVo>().apply {
            addAll(
                listOf(
                    FormKeyValueVo(
                        context.getString(R.string.gateway_code),
                        ""
                    ),
                    FormKeyValueVo(
                        context.getString(R.string.gateway_name),
                        ""
                    ),
                    FormKeyValueVo(
                        context.getString(R.string.product_type),
                        ""
                    ),
                    FormKeyValueVo(
                        context.getString(R.string.belong_village),
                        ""
                    ),
                    FormKeyValueVo(
                        context.getString(R.string.location_address),
                        ""
                    ),
                    FormKeyValueVo(
                        context.getString(R.string.last_communication_time),
                        ""
                    )
                )
            )
        }
    }

    /**
     * Subclasses return false to build their own rows instead of these defaults.
     */
    protected open fun needParentInitData() = true

    protected open fun needParentObserveAndGetVM(): GatewayDetailVM? = null

}

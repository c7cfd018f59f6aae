/*
 * Displays a gateway's basic details as a five-row key/value form. initData builds the rows with
 * localized labels and empty values, in a fixed order. startObserver writes each field of the
 * GatewayDetailVM's detail into the row at a fixed index and refreshes those rows. The same VM
 * also drives the loading dialog and error toasts.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordDeviceGatewayDetailBaseInfoFragment :
    Hilt_LandlordDeviceGatewayDetailBaseInfoFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same GatewayDetailVM instance as other
     * fragments of the gateway detail screen.
     */
    private val vm by activityViewModels<GatewayDetailVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun needParentObserveAndGetVM(): GatewayDetailVM? {
        return vm
    }

    /**
     * Row order is a contract with startObserver, which writes by index: 0 code, 1 name, 2 product
     * type, 3 address, 4 last communication time.
     */
    override fun initData(context: Context): ArrayList<BaseFormVo> {
        val datas = arrayListOf<BaseFormVo>()
        datas.addAll(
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
                    context.getString(R.string.location_address),
                    ""
                ),
                FormKeyValueVo(
                    context.getString(R.string.last_communication_time),
                    ""
                )
            )
        )
        return datas
    }

    override fun startObserver() {
        needParentObserveAndGetVM()?.apply {
            // For example, productName lands in row 2 under the product_type label.
            // notifyItemRangeChanged(0, 5) redraws exactly those five rows, so adding a row means
            // changing initData, these assignments and the count together.
            gatewayDetailVoLiveData.observe(viewLifecycleOwner) {
                (adapter.datas[0] as FormKeyValueVo).value = it.code
                (adapter.datas[1] as FormKeyValueVo).value = it.name
                (adapter.datas[2] as FormKeyValueVo).value = it.productName
                (adapter.datas[3] as FormKeyValueVo).value = it.locationAddress
                (adapter.datas[4] as FormKeyValueVo).value = it.lastCommunicationTime
                adapter.notifyItemRangeChanged(0, 5)
            }
            // true shows the loading dialog and false dismisses it.
            loadingLiveData.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })
            // Each error is handed to handleException together with the activity and toastUtils
            // for display.
            toastErrorLiveData.observe(viewLifecycleOwner, EventObserver {
                handleException(it, requireActivity(), toastUtils)
            })
        }
    }
}

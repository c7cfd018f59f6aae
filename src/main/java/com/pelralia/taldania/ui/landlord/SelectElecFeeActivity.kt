/*
 * Lists the landlord's fee plans so the user can pick an electricity plan, then returns the chosen
 * plan to the caller. Plans load through ElecFeeVM on each refresh and reach adapter2 via
 * feeplanLiveData. On arrival, the first plan allowed by the payment-type extras is marked
 * selected. Arrow taps on stepped plans are refused for prepaid devices, and item taps open the
 * plan editor. Confirm puts the selected plan's id and name into the result and finishes.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FeePlanAdapter
import com.pelralia.taldania.adapter.FeePlanPayModeAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.FeePlanHeadVo
import com.pelralia.taldania.model.vo.property.FeePlanVo
import com.pelralia.taldania.ui.property.vm.ElecFeeVM
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_elec_fee.*

@AndroidEntryPoint
class SelectElecFeeActivity: Hilt_SelectElecFeeActivity() {

    companion object {
        const val BILL_SCHEME_ID = "billScheme_id" // 选中的计费方案id回传值
        const val BILL_SCHEME_ID_NAME = "billScheme_id_name" // 选中的计费方案名称回传值
        const val DEVICE_PAYMENT_TYPE = "device_payment_type" // 设备付费类型
        const val ROOM_PAYMENT_TYPE = "room_payment_type" // 房间付费类型
        /**
         * The intent built here carries no extras, so both payment-type checks below treat the
         * screen as prepaid.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, SelectElecFeeActivity::class.java))
        }
    }
    private val vm by viewModels<ElecFeeVM>()
    private val adapter by lazy { FeePlanPayModeAdapter() }
    private val adapter2 by lazy { FeePlanAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elec_fee)
        // Set before the observers start, so every list load from this screen uses type 0.
        vm.type = 0
        initView()
        startObserve()
    }

    private fun startObserve() {
        // Stops the pull-to-refresh spinner, whether a pull or autoRefresh started it.
        vm.refreshLiveData.observe(this, EventObserver {
            srl.finishRefresh()
        })
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        vm.payModelLiveData.observe(this) {
            adapter.coverDatas(it)
        }
        vm.feeplanLiveData.observe(this) {
            // 默认选中第一个可选的计费方案：预付费时不能选择TOU或阶梯方案
            try {
                // Walks the plans in order. A TOU plan is skipped when the room type is prepaid,
                // and a stepped plan is skipped when the device type is prepaid. A missing extra
                // counts as prepaid because ?: binds tighter than ==. Example: [TOU, stepped,
                // flat] under prepaid selects only flat.
                for (feePlanVo in it) {
                    if ( (feePlanVo as FeePlanVo).billMode == BillModel.TOU.value
                        && intent.getStringExtra(ROOM_PAYMENT_TYPE) ?: PaidType.PREPAID.value == PaidType.PREPAID.value){
                        continue
                    }else if (feePlanVo.containSteps
                        && intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value == PaidType.PREPAID.value) {
                        continue
                    }else{
                        feePlanVo.isSelect = true
                        // The throw leaves the loop right after the first selection and is
                        // swallowed by the empty catch, so at most one plan is marked here. If
                        // every plan is skipped, none is selected.
                        throw Exception()
                    }
                }
            }catch (e: Exception) {
            }
            if (vm.type == 1) {
                // 类型计费方案的话，加头部方案类型
                it.add(0, FeePlanHeadVo(getString(R.string.fee_plan)))
            }
            adapter2.coverDatas(it)
        }
        vm.submitEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.modify_success))
            finish()
        })
    }

    private fun initView() {
        tv_title_bar.text = getString(R.string.fee_plan)
        tv_right_bar.text = getString(R.string.add_plan)
        tv_right_bar.singleClick {
            LandlordEditPlanActivity.open(this)
        }
        iv_back_bar.setOnClickListener {
            finish()
        }
        notice_tv.visibility = View.GONE
        tv_confirm.text = getString(R.string.sure_electric_plan)


        val deviceType = intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID
        if (deviceType == PaidType.PREPAID.value) {

        }


        srl.setOnRefreshListener {
            vm.getList()
        }
        // 不加载更多
        srl.setEnableLoadMore(false)


        adapter2.feePlanListener = object: FeePlanAdapter.FeePlanListener {
            override fun arrowClicked(pos: Int): Boolean {
                // pos indexes the same list handed to adapter2. Returning true after the toast
                // tells the adapter the tap was handled, which happens only for a stepped plan on
                // a prepaid device.
                if ((vm.feeplanLiveData.value!![pos] as FeePlanVo).containSteps
                    && intent.getStringExtra(DEVICE_PAYMENT_TYPE) ?: PaidType.PREPAID.value == PaidType.PREPAID.value){
                    toastUtils.show(getString(R.string.when_device_payment_type_no_choose_containstep))
                    return true
                }
                return false
            }

        }
        adapter2.itemListener = object : FeePlanAdapter.ItemOnClickListener{
            override fun itemOnClick(pos: Int) {
                // Opens the editor for the tapped plan's id. onResume reloads the list when the
                // user comes back.
                LandlordEditPlanActivity.open(
                    this@SelectElecFeeActivity,
                    (vm.feeplanLiveData.value!![pos] as FeePlanVo).id
                )
            }
        }

        rcv.adapter = adapter
        rcv.addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))

        rcv2.adapter = adapter2
        rcv2.addItemDecoration(
            LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5, needHead = false),
        )
        // Only the fee-plan list in rcv2 stays visible. The pay-mode list is still filled by its
        // observer.
        rcv.visibility = View.GONE

        tv_confirm.setOnClickListener {
            val intent = Intent()
            // If several plans are selected, the last one wins. The header row is skipped by the
            // type check. With no selection, the result is still RESULT_OK, with no extras.
            vm.feeplanLiveData.value?.forEach {
                if (it is FeePlanVo) {
                    if (it.isSelect) {
                        intent.putExtra(BILL_SCHEME_ID, it.id ?: "")
                        intent.putExtra(BILL_SCHEME_ID_NAME, it.name ?: "")
                    }
                }
            }

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener set in initView, so the list reloads on every
        // return to this screen, for example after adding a plan.
        srl.autoRefresh()

    }

    override fun onFirstEnterAnimationComplete() {
        // The first load waits until the enter animation has finished.
        vm.getList(true)
    }

}

/*
 * open packs the room and meter details into an intent. onCreate copies them into ElecFeeVM and
 * builds the mode list according to type. It then wires two lists, the second of which follows the
 * pay mode selected in the first. The data loads once the enter animation ends and again on pull
 * to refresh, and a successful submit closes the screen.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FeePlanAdapter
import com.pelralia.taldania.adapter.FeePlanPayModeAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.FeePlanHeadVo
import com.pelralia.taldania.model.vo.property.FeePlanPayModeVo
import com.pelralia.taldania.ui.property.vm.ElecFeeVM
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_elec_fee.*

/**
 * Tariff scheme of one room: pay mode and fee plan, saved through ElecFeeVM.submitScheme.
 */
@AndroidEntryPoint
class ElecFeeActivity : Hilt_ElecFeeActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, type: Int, roomId: String?, communityId: String?, billSchemeId: String?,
                 productKey: String?, isRoomPrePaid: Boolean?, isElemeterPrePaid: Boolean?) {
            val intent = Intent(context, ElecFeeActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("roomId", roomId)
            intent.putExtra("communityId", communityId)
            intent.putExtra("billSchemeId", billSchemeId)
            intent.putExtra("productKey", productKey)
            // The two Boolean? arguments go into the intent as boxed Serializable values, so a
            // null survives the trip and onCreate reads them back with getSerializableExtra.
            intent.putExtra("isRoomPrePaid", isRoomPrePaid)
            intent.putExtra("isElemeterPrePaid", isElemeterPrePaid)
            context.startActivity(intent)
        }
    }

    private val vm by viewModels<ElecFeeVM>()
    private val adapter by lazy { FeePlanPayModeAdapter() }
    private val adapter2 by lazy { FeePlanAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elec_fee)
        // A missing type reads as 1. Only 0 calls parseLandlordModes, so 1, 2 or a missing extra
        // all call parsePropertyModes.
        vm.type = intent.getIntExtra("type", 1)
        vm.roomId = intent.getStringExtra("roomId")
        vm.communityId = intent.getStringExtra("communityId")
        vm.theBillSchemeId = intent.getStringExtra("billSchemeId")
        vm.productKey = intent.getStringExtra("productKey")
        vm.isRoomPrePaid = intent.getSerializableExtra("isRoomPrePaid") as Boolean?
        vm.isElemeterPrePaid = intent.getSerializableExtra("isElemeterPrePaid") as Boolean?
        if (vm.type == 0) vm.parseLandlordModes() else vm.parsePropertyModes()

        tv_title_bar.text = getString(R.string.electricity_plan)
        iv_back_bar.setOnClickListener { finish() }
        tv_confirm.text = getString(R.string.sure_electric_plan)
        tv_confirm.setOnClickListener { vm.submitScheme() }
        // Pull to refresh reloads the whole list; paging is switched off on the next line.
        srl.setOnRefreshListener { vm.getList() }
        srl.setEnableLoadMore(false)
        adapter.isPrePaidElemeter = vm.isElemeterPrePaid
        adapter2.isPrepayElecmeter = vm.isElemeterPrePaid
        // The plans a prepaid room may use differ, so a new pay mode redraws the plan list.
        adapter.payModeListener = object : FeePlanPayModeAdapter.PayModeListener {
            override fun clicked(pos: Int) {
                // Prepay mode is on only when the clicked row is a FeePlanPayModeVo whose value
                // equals PREPAID's; any other row turns it off.
                adapter2.isPrepayMode = (vm.payModelLiveData.value?.get(pos) as? FeePlanPayModeVo)?.value == PaidType.PREPAID.value
                adapter2.notifyDataSetChanged()
            }
        }
        rcv.adapter = adapter
        rcv.addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5))
        rcv2.adapter = adapter2
        rcv2.addItemDecoration(LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5, false))

        vm.refreshLiveData.observe(this, EventObserver { srl.finishRefresh() })
        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        vm.payModelLiveData.observe(this) { modes ->
            adapter2.isPrepayMode = modes.any { it is FeePlanPayModeVo && it.isSelect && it.value == PaidType.PREPAID.value }
            adapter.coverDatas(modes)
        }
        vm.feeplanLiveData.observe(this) {
            // Property plans come under a head row, as in the landlord's plan picker.
            if (vm.type == 1 && it.firstOrNull() !is FeePlanHeadVo) it.add(0, FeePlanHeadVo(getString(R.string.fee_plan)))
            adapter2.coverDatas(it)
        }
        vm.submitEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.modify_success))
            finish()
        })
    }

    override fun onFirstEnterAnimationComplete() {
        // The first load waits for the enter animation, so the request starts after the screen is
        // shown.
        vm.getList(true)
    }
}

/*
 * Lists landlord tenants from LandlordPayVM and, when an item's pay action is clicked, opens
 * LandlordRechargeActivity for that room with a mode chosen from the device and room payment
 * types. initObserver wires loading, error and list events from the view model, and each list
 * emission replaces the adapter data. initView attaches the adapter and its click listener. Text
 * from the inherited search hook goes to the view model's roomSearch.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordPayAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.landlord.LandlordTenantVo
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordToRechargeQueryActivity : Hilt_LandlordToRechargeQueryActivity() {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordToRechargeQueryActivity::class.java))
        }
    }

    private val adapter: LandlordPayAdapter by lazy { LandlordPayAdapter() }
    private val vm by viewModels<LandlordPayVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        initView()
    }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).run {
            adapter = this@LandlordToRechargeQueryActivity.adapter
            // The list background is made transparent so the screen's own background shows
            // through.
            setBackgroundColor(Color.TRANSPARENT)
        }

        adapter.apply {
            payListener = object : LandlordPayAdapter.LandlordPayListener {
                override fun clicked(pos: Int) {
                    // Items are cast to LandlordTenantVo, so every entry in the adapter's datas
                    // must be of that type.
                    val vo = datas[pos] as LandlordTenantVo
                    val activity = this@LandlordToRechargeQueryActivity
                    // Mode passed on: device PREPAID gives 0 whatever the room type, device
                    // POST_PAID with room PREPAID gives 1, and both POST_PAID gives 2. Any other
                    // combination opens nothing.
                    when (vo.devicePaymentType) {
                        PaidType.PREPAID -> {
                            //电价充值模式是预付费
                            LandlordRechargeActivity.open(activity, vo.roomId, 0, vo.balance)
                        }
                        PaidType.POST_PAID -> {
                            //电价充值模式是后付费
                            when (vo.roomPaymentType) {
                                PaidType.PREPAID -> {
                                    //房间的支付模式是预付费
                                    LandlordRechargeActivity.open(activity, vo.roomId, 1, vo.balance)
                                }
                                PaidType.POST_PAID -> {
                                    //房间的支付模式是后付费
                                    LandlordRechargeActivity.open(activity, vo.roomId, 2, vo.balance)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initObserver() {
        vm.apply {
            loadingLiveData.observe(this@LandlordToRechargeQueryActivity, EventObserver {
                if (it) showDialog() else dismissDialog()
            })
            toastErrorLiveData.observe(this@LandlordToRechargeQueryActivity, EventObserver {
                handleException(it, this@LandlordToRechargeQueryActivity, toastUtils)
            })
            allListLiveData.observe(this@LandlordToRechargeQueryActivity) {
                adapter.datas = it
                // Asks the list to lay itself out again after its data is swapped.
                findViewById<EmptyRecyclerView>(R.id.rcv).requestLayout()
            }
        }
    }

    /**
     * Forwards the typed text unchanged to the view model's room search.
     */
    override fun search(content: String) {
        vm.roomSearch(content)
    }
}

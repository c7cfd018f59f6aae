/*
 * Shows a landlord's recharge records for a date range and payment type that arrive in the
 * launching intent, filtered by a search term passed to the inherited search hook. LiveData from
 * LandlordRechargeHistoryVM drives the list adapter, a loading dialog, error toasts and a
 * total-amount label. In the code here, refreshList is called only from search. onCreate registers
 * the observers before it sets up the views.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordRechargeHistoryAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordRechargeHistoryQueryActivity : Hilt_LandlordRechargeHistoryQueryActivity() {
    private val adapter by lazy {
        LandlordRechargeHistoryAdapter()
    }
    private val vm: LandlordRechargeHistoryVM by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObserver()
        initView()
    }

    private fun initView(){
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter
        findViewById<EmptyRecyclerView>(R.id.rcv).setBackgroundColor(Color.TRANSPARENT)
        // The money total is shown; INVISIBLE hides the electricity total but keeps its layout
        // space.
        findViewById<TextView>(R.id.total_money_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.total_elec_tv).visibility = View.INVISIBLE
    }

    private fun initObserver(){
        vm.loadingLiveData.observe(this, EventObserver{if (it) showDialog() else dismissDialog()})
        vm.toastErrorLiveData.observe(this, EventObserver{it.handleException(this, toastUtils)})
        vm.list.observe(this){ data ->
            adapter.datas = data.list
            // Replacing the adapter's data is followed by requestLayout, so the recycler measures
            // itself again for the new row count.
            findViewById<EmptyRecyclerView>(R.id.rcv).requestLayout()
        }
        vm.statLiveDate.observe(this){
            // A stat of 120.5 becomes the total_money string, a full-width colon, 120.5, then the
            // yuan1 string.
            findViewById<TextView>(R.id.total_money_tv).text = "${getString(R.string.total_money)}：$it${getString(R.string.yuan1)}"
        }
    }

    /**
     * Date range and payment type come from the launching intent. Missing dates become empty
     * strings and a missing type falls back to PaidType.PREPAID.
     */
    override fun search(content: String) {
        vm.refreshList(
            intent.getStringExtra(START) ?: "",
            intent.getStringExtra(END) ?: "",
            intent.getStringExtra(
                PAYMENT_TYPE)?:PaidType.PREPAID.value,
            content,
            5000
        )
    }

    companion object{
        const val START = "start"
        const val END = "end"
        const val PAYMENT_TYPE = "payment_type"

        @JvmStatic
        fun open(context: Context, startDate: String, endDate: String, paymentType: String) {
            context.startActivity(
                Intent(context, LandlordRechargeHistoryQueryActivity::class.java)
                    .putExtra(START, startDate)
                    .putExtra(END, endDate)
                    .putExtra(PAYMENT_TYPE, paymentType)
            )
        }
    }
}

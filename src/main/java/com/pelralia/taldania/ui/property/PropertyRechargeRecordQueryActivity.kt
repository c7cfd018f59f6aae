/*
 * Shows a query screen of recharge records whose filters arrive as Intent extras written by open.
 * onCreate copies the community, payment type, area, start and end values onto
 * PropertyRechargeRecordVM before wiring observers and views, so a later getRecord call reads
 * them. Search text from the search override is stored on the view model and then triggers
 * getRecord. Results flow back through dataLiveData into the adapter and through countLiveData
 * into the total-money label. Loading and error events drive the dialog and the exception
 * handling.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM
import com.pelralia.taldania.widget.EmptyRecyclerView
import com.pelralia.taldania.widget.LineItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyRechargeRecordQueryActivity : Hilt_PropertyRechargeRecordQueryActivity() {

    private val adapter by lazy { PropertyRechargeRecordAdapter() }
    private val vm: PropertyRechargeRecordVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read with the same key that open writes; a missing extra yields null on
        // the view model.
        vm.communityId = intent.getStringExtra(COMMUNITY_ID_KEY)
        vm.paymentType = intent.getStringExtra(PAYMENTTYPE_KEY)
        vm.areaLiveData.value = intent.getParcelableExtra(AREA_KEY)
        vm.start = intent.getStringExtra(START_KEY)
        vm.end = intent.getStringExtra(END_KEY)
        vm.PAGE_SIZE = 5000

        // Observers are attached before the views are set up; the adapter is lazy, so whichever of
        // initView or the first data emission touches it first creates it.
        initObserver()
        initView()
    }

    private fun initView() {
        findViewById<EmptyRecyclerView>(R.id.rcv).adapter = adapter
        findViewById<EmptyRecyclerView>(R.id.rcv).setBackgroundColor(Color.TRANSPARENT)
        findViewById<EmptyRecyclerView>(R.id.rcv)
            .addItemDecoration(LineItemDecoration(this, android.R.color.transparent, R.dimen.dp_16))
        // Only the money total is shown; INVISIBLE keeps the electricity total's layout space,
        // whereas GONE would remove it.
        findViewById<TextView>(R.id.total_money_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.total_elec_tv).visibility = View.INVISIBLE
    }

    private fun initObserver() {
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
        // Each emission replaces the adapter's entire list and rebinds every row.
        vm.dataLiveData.observe(this) {
            adapter.setDatas(it)
        }
        vm.countLiveData.observe(this) {
            // The count arrives as text and is parsed as a float, e.g. "12.5" puts 12.5 into
            // total_money_withunit; null or unparseable text leaves the label unchanged.
            if (it != null) {
                val money = it.toFloatOrNull()
                if (money != null) {
                    findViewById<TextView>(R.id.total_money_tv).text = getString(R.string.total_money_withunit,
                        money)
                }
            }
        }
    }

    /**
     * The search text is stored before reloading so getRecord() queries with
     * it.
     */
    override fun search(content: String) {
        vm.searchContent = content
        vm.getRecord()
    }

    companion object {
        const val COMMUNITY_ID_KEY = "community_id_key"
        const val PAYMENTTYPE_KEY = "paymenttype_key"
        const val AREA_KEY = "area_key"
        const val START_KEY = "start_key"
        const val END_KEY = "end_key"

        /**
         * JvmStatic lets Java callers invoke open directly on the class without the Companion
         * qualifier.
         */
        @JvmStatic
        fun open(context: Context, communityId: String?, paymentType: String?, areaVo: SelectVo?, start: String?, end: String?) {
            val intent = Intent(context, PropertyRechargeRecordQueryActivity::class.java)
            intent.putExtra(COMMUNITY_ID_KEY, communityId)
            intent.putExtra(PAYMENTTYPE_KEY, paymentType)
            intent.putExtra(AREA_KEY, areaVo)
            intent.putExtra(START_KEY, start)
            intent.putExtra(END_KEY, end)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows a list of entries from LandlordPaymentVM, lets the user keep exactly one chosen, and
 * submits the chosen entry's id together with the number passed in through the launching intent.
 * On each onResume the list is queried again, and the result preselects its first item and
 * replaces the adapter data. Checkbox taps and RefreshEvent both clear every flag before setting
 * one. The commit button calls applyInvoice, and the applyInvoiceData observer shows a toast and
 * closes the screen.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.TicketItemChooseAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.singleClick
import com.pelralia.taldania.widget.PopupTicketInfo
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class TicketListChooseActivity : Hilt_TicketListChooseActivity(), CoroutineScope by MainScope() {
    val vm: LandlordPaymentVM by viewModels()
    lateinit var adapter: TicketItemChooseAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_list_choose)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "开发人信息列表"
        findViewById<TextView>(R.id.tv_right_bar_1).text = "录入"
        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_right_bar_1).singleClick {
            TicketAddActivity.open(this)
        }
        // The adapter is lateinit and is created in initTks, so this call has to come before every
        // adapter use below, or they throw UninitializedPropertyAccessException.
        initTks()
        // On refresh, select the last entry in the list
        EventBus.register("TicketListChooseActivity", Dispatchers.Main, RefreshEvent::class.java) {
            adapter.data.forEach {
                it.choose = false
            }
            adapter.data.lastOrNull()?.choose = true
            adapter.notifyDataSetChanged()
        }
        vm.queryUserApplyInvoiceMsgData.observe(this) {
            // An empty result is ignored, so the adapter keeps the rows it showed before.
            if (it.size > 0) {
                it.first().choose = true
                adapter.setList(it)
            }
        }
        // Supplied by open() under the "data" key and read once, when the click handler is set up.
        val troNo = intent.getStringExtra("data")
        findViewById<Button>(R.id.bt_commit).singleClick {
            var id = ""
            // The whole list is scanned, so if several items were flagged the last one's id wins;
            // the selection handlers keep at most one flagged.
            adapter.data.forEach {
                if (it.choose) {
                    id = it.id
                }
            }
            vm.applyInvoice(troNo!!, id)
        }
        vm.applyInvoiceData.observe(this) {
            toastUtils.show("发票申请成功！")
            finish()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            view.run {
                // Single selection, for example tapping row 2 of 4 clears rows 0 to 3, then flags
                // row 2 and redraws.
                if (id == R.id.cb_check) {
                    adapter.data.forEach {
                        it.choose = false
                    }
                    adapter.data[position].choose = true
                    adapter.notifyDataSetChanged()
                }
                if (id == R.id.ll_content) {
                    XPopup.Builder(this@TicketListChooseActivity).asCustom(PopupTicketInfo(this@TicketListChooseActivity, adapter.data[position])).show()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Requeried on every resume, so entries added in TicketAddActivity show up on return.
        vm.queryUserApplyInvoiceMsg()
    }

    private fun initTks() {
        findViewById<RecyclerView>(R.id.rv_fk).layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 off-screen rows bound instead of recycling them.
        findViewById<RecyclerView>(R.id.rv_fk).setItemViewCacheSize(100)
        adapter = TicketItemChooseAdapter(R.layout.item_ticket_choose)
        val dividerItemDecoration = DividerItemDecoration(
            this,
            RecyclerView.VERTICAL
        )
        dividerItemDecoration.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        findViewById<RecyclerView>(R.id.rv_fk).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.rv_fk).adapter = adapter
        // The RecyclerView is passed only for layout params; attachToRoot is false because the
        // adapter attaches the empty view itself.
        val adapterView =
            LayoutInflater.from(this).inflate(
                R.layout.no_data_view,
                findViewById<RecyclerView>(R.id.rv_fk),
                false
            )
        adapterView.findViewById<TextView>(R.id.tv_empty_text).text = "无开票人信息，请先录入"
        adapter.setEmptyView(adapterView)
        // Load more is off, since the whole list arrives in a single query.
        adapter.loadMoreModule.isEnableLoadMore = false
    }

    companion object {
        @JvmStatic
        fun open(context: Context, troNo: String) {
            val intent = Intent(context, TicketListChooseActivity::class.java)
            intent.putExtra("data", troNo)
            context.startActivity(intent)
        }
    }
}

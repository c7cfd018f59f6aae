/*
 * Shows the landlord's invoice list and routes each row action to a screen or dialog. Every
 * onResume asks the view model to re-query, and the result LiveData replaces the adapter's list.
 * Row taps do one of three things: a delete confirmation, an edit screen that gets the row as
 * JSON, or a detail popup. A successful delete shows a toast and runs the query again, and the
 * loading LiveData shows or hides a progress dialog.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.TicketDetail
import com.pelralia.taldania.adapter.TicketItemAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.PopupTicketInfo
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_ticket_list.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// Runs [block] only if at least [time] ms passed since the last accepted click on this view.
private inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            // Checkable views skip the interval check. With time 1000, a tap 800 ms after the last
            // accepted one is dropped, while one 1200 ms later runs.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                block(this)
            }
        } catch (e: Throwable) {
            // Any exception from block is caught and printed here, so it does not reach the click
            // dispatch.
            e.printStackTrace()
        }
    }
}

@AndroidEntryPoint
class TicketListActivity : Hilt_TicketListActivity(), CoroutineScope by MainScope() {

    /**
     * Created through Hilt and scoped to this activity, so every observer below shares one view
     * model.
     */
    private val vm: LandlordPaymentVM by viewModels()

    companion object{
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, TicketListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_list)
        initView()
        tv_title_bar.text = "发票列表"
        tv_right_bar_1.text = "新增"
        iv_back_bar.singleClick {
            finish()
        }
        this.vm.loadingLiveData.observe(this, EventObserver{
            if (it) {
                this.showDialog()
            } else {
                this.dismissDialog()
            }
        })
    }
    private fun initView() {
        tv_right_bar_1.singleClick {
            TicketAddActivity.open(this)
        }
        initTks()
        // Registered once in onCreate, and each emission swaps in the whole list.
        vm.queryUserApplyInvoiceMsgData.observe(this) {
            adapter.setList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from the add or edit screens, so their
        // changes appear.
        vm.queryUserApplyInvoiceMsg()
    }
    /**
     * Assigned in initTks; touching it before initView runs throws.
     */
    lateinit var adapter: TicketItemAdapter
    private fun initTks(){
        rv_fk.layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 off-screen rows bound instead of rebinding them on scroll.
        rv_fk.setItemViewCacheSize(100)
        adapter = TicketItemAdapter(R.layout.item_ticket)
        rv_fk.adapter = adapter
        val itemDecor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecor.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        rv_fk.addItemDecoration(itemDecor)

        val emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_view, rv_fk, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "无发票信息"
        adapter.setEmptyView(emptyView)
        // Paging is off, so the list holds exactly what the query returned.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.setOnItemChildClickListener { adapter, view, i ->
            if(view.id == R.id.iv_del){
                XPopup.Builder(this)
                    .asConfirm("删除", "您确认要删除？") {
                        // The row is read by index only when the user confirms, not when the popup
                        // opens.
                        val item = adapter.data[i] as TicketDetail
                        vm.deleteInvoiceMsg(item.id, this)
                    }
                    .show()
            }
            if(view.id == R.id.iv_edit){
                val item = adapter.data[i] as TicketDetail
                // The row crosses to the edit screen as a Gson JSON string.
                TicketEditActivity.open(this, Gson().toJson(item))
            }
            if(view.id == R.id.ll_content){
                val item = adapter.data[i] as TicketDetail
                XPopup.Builder(this)
                    .asCustom(PopupTicketInfo(this, item))
                    .show()
            }
        }
        // A successful delete triggers a fresh query so the removed row disappears.
        vm.deleteInvoiceMsgData.observe(this) {
            toastUtils.show("删除成功")
            vm.queryUserApplyInvoiceMsg()
        }
    }
}

/*
 * Shows one order's details, fetched by trade number through LandlordPaymentVM. open passes the
 * trade number as the "data" extra. onCreate runs initView, which builds the device-list adapter
 * in initTks, then requests the detail and observes transactionDetailData. When the detail
 * arrives, the observer fills in the order number, creation time, rule text, paid amount and a
 * computed discount, and gives the adapter the unit price and device rows. loadingLiveData shows
 * or hides the progress dialog, and a debounced copy icon puts the order number on the clipboard.
 */
package com.pelralia.taldania.ui.landlord

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.OrderItemNewAdapter
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class OrderNewDetailActivity : Hilt_OrderNewDetailActivity(), CoroutineScope by MainScope() {
    companion object {
        @JvmStatic
        fun open(context: Context, data: String) {
            val intent = Intent(context, OrderNewDetailActivity::class.java)
            // The key "data" must match the getStringExtra call in initView.
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initTks, which runs before the detail observer can touch it.
     */
    lateinit var adapter: OrderItemNewAdapter
    private val vm: LandlordPaymentVM by viewModels()

    /**
     * Formats createTime for the order-time field.
     */
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_new_detail)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "订单详情"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Ignore repeated clicks within 1000 ms
                if (currentTimeMillis - backView.getLastClickTime() > 1000L || backView is Checkable) {
                    backView.setLastClickTime(currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        vm.loadingLiveData.observe(this,EventObserver{
            // True shows the progress dialog and false dismisses it.
            if(it){
                showDialog()
            }else{
                dismissDialog()
            }
        })
    }

    private fun initView() {
        // initTks must come first, so the lateinit adapter exists before any detail is delivered.
        initTks()
        val tradeNo = intent.getStringExtra("data")
        // The !! throws if the activity was started without the extra, so open is the expected way
        // in.
        vm.transactionDetail(tradeNo!!)
        vm.transactionDetailData.observe(this){ detail->
            adapter.unitPrice = detail.unitPrice.toFloat()
            findViewById<TextView>(R.id.tv_ddbh).text = detail.traNo
            val pasteView = findViewById<ImageView>(R.id.iv_paste)
            // The listener is replaced on each emission and captures that detail's traNo.
            pasteView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    if (currentTimeMillis - pasteView.getLastClickTime() > 1000L || pasteView is Checkable) {
                        pasteView.setLastClickTime(currentTimeMillis)
                        copyTextToClipboard(detail.traNo)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            findViewById<TextView>(R.id.tv_xdsj).text = formate.format(detail.createTime)
            findViewById<TextView>(R.id.tv_zftc).text = detail.ruleDesc
            findViewById<TextView>(R.id.tv_sfje).text = "¥"+detail.amount
            // The discount is the list price minus the amount paid. For example, year 2 ×
            // unitPrice 30 × deviceNum 3 = 180, and 180 − amount 150 = 30.
            val totalFee = BigDecimal(detail.year) * BigDecimal(detail.unitPrice) * BigDecimal(detail.deviceNum) - BigDecimal(detail.amount)
            // HALF_UP at two decimals turns 30 into 30.00 and 12.345 into 12.35.
            val s = totalFee.setScale(2, RoundingMode.HALF_UP)
            findViewById<TextView>(R.id.tv_yhje).text = "¥"+s
            // A null deviceList leaves the adapter's current rows unchanged.
            if(detail.deviceList!= null){
                adapter.setList(detail.deviceList)
            }
        }
    }

    fun copyTextToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        toastUtils.show("订单编号复制成功")
    }

    private fun initTks() {
        findViewById<RecyclerView>(R.id.rv_order).layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 off-screen rows cached instead of rebinding them on scroll.
        findViewById<RecyclerView>(R.id.rv_order).setItemViewCacheSize(100)
        adapter = OrderItemNewAdapter(R.layout.item_order_detail_new)
        val divide = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The divider drawable may be null, so the tint is applied only when one exists.
        divide.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        findViewById<RecyclerView>(R.id.rv_order).addItemDecoration(divide)
        findViewById<RecyclerView>(R.id.rv_order).adapter = adapter
        // The parent is passed only for layout params and is not attached here. The adapter shows
        // this view while it has no rows.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_view, findViewById<RecyclerView>(R.id.rv_order), false)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "无信息"
        adapter.setEmptyView(emptyView)
        // Load-more is off because all rows arrive at once with the detail.
        adapter.loadMoreModule.isEnableLoadMore = false
    }

}

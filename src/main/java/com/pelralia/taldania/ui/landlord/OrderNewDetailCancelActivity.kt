/*
 * Shows one transaction's details: it is started with a transaction id and an optional "res" flag,
 * asks LandlordPaymentVM for the detail, and fills the order number, time, plan, amounts and
 * device list when the detail LiveData emits. A second LiveData shows or hides a loading dialog.
 * The back and copy icons ignore repeated taps within one second.
 */
package com.pelralia.taldania.ui.landlord

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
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
class OrderNewDetailCancelActivity : Hilt_OrderNewDetailCancelActivity(), CoroutineScope by MainScope() {
    lateinit var adapter: OrderItemNewAdapter
    private val vm by viewModels<LandlordPaymentVM>()
    /**
     * Only used inside the LiveData observer on the main thread. format() accepts a Date or a
     * Number, so createTime must be one of these.
     */
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    companion object {
        @JvmStatic
        fun open(context: Context, data: String, res: String = "") {
            context.startActivity(Intent(context, OrderNewDetailCancelActivity::class.java).apply {
                putExtra("data", data)
                putExtra("res", res)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_new_detail_cancel)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "订单详情"
        val ivBack = findViewById<ImageView>(R.id.iv_back_bar)
        ivBack.setOnClickListener {
            // ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // A tap goes through only if more than 1000 ms have passed since the last recorded
                // one, or if the view is Checkable. Any exception is printed and the screen stays
                // open.
                if (currentTimeMillis - ivBack.getLastClickTime() > 1000L || ivBack is Checkable) {
                    ivBack.setLastClickTime(currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        vm.loadingLiveData.observe(this@OrderNewDetailCancelActivity, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    private fun initView() {
        // Must run first because adapter is lateinit. The observer below writes to it, and would
        // throw if it were still unset.
        initTks()
        val data = intent.getStringExtra("data")
        // getStringExtra returns null when the extra is absent. open always puts both extras, so
        // this holds for screens started through it.
        val res = intent.getStringExtra("res")!!
        if (res.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_reason).text = "支付失败"
        }
        // The request starts before observing. LiveData hands its latest value to an observer once
        // it becomes active.
        vm.transactionDetail(data!!)
        vm.transactionDetailData.observe(this@OrderNewDetailCancelActivity) {
            // unitPrice is set before setList so newly bound rows can use it.
            adapter.unitPrice = it.unitPrice.toFloat()
            findViewById<TextView>(R.id.tv_ddbh).text = it.traNo
            val ivPaste = findViewById<ImageView>(R.id.iv_paste)
            // The listener is replaced on every emission, so it always copies the newest traNo.
            ivPaste.setOnClickListener { _ ->
                // ignore repeated clicks within one second
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    if (currentTimeMillis - ivPaste.getLastClickTime() > 1000L || ivPaste is Checkable) {
                        ivPaste.setLastClickTime(currentTimeMillis)
                        copyTextToClipboard(it.traNo)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            findViewById<TextView>(R.id.tv_xdsj).text = formate.format(it.createTime)
            findViewById<TextView>(R.id.tv_zftc).text = it.ruleDesc
            findViewById<TextView>(R.id.tv_sfje).text = "￥" + it.amount//实付金额
            // Discount is year × unitPrice × deviceNum − amount, rounded to two places half-up.
            // For example, year 2, unitPrice 9.9 and deviceNum 3 give 59.4; with amount 50 the
            // result is 9.40.
            val bill = (BigDecimal(it.year).multiply(BigDecimal(it.unitPrice))).multiply(BigDecimal(it.deviceNum))
                .subtract(BigDecimal(it.amount)).setScale(2, RoundingMode.HALF_UP)

            findViewById<TextView>(R.id.tv_yhje).text = "￥$bill"
            // When deviceList is null, the adapter keeps its current rows or its empty view.
            if (it.deviceList != null) {
                adapter.setList(it.deviceList)
            }
        }
    }

    fun copyTextToClipboard( text:String) {
        // 获取ClipboardManager实例
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建ClipData
        val clipData = ClipData.newPlainText("label", text)
        // 将ClipData设置为Clipboard
        clipboard.setPrimaryClip(clipData)
        toastUtils.show("订单编号复制成功")
    }


    private fun initTks() {
        findViewById<RecyclerView>(R.id.rv_order).layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 off-screen item views without rebinding them.
        findViewById<RecyclerView>(R.id.rv_order).setItemViewCacheSize(100)
        adapter = OrderItemNewAdapter(R.layout.item_order_detail_new)
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // drawable can be null, in which case the divider keeps its default colour.
        dividerItemDecoration.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        findViewById<RecyclerView>(R.id.rv_order).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.rv_order).adapter = adapter
        // Passing the RecyclerView as parent with attachToRoot false gives the empty view proper
        // layout params without adding it. The adapter shows it only when it has no rows.
        LayoutInflater.from(this).inflate(
            R.layout.no_data_view,
            findViewById<RecyclerView>(R.id.rv_order) as ViewGroup,
            false
        ).run {
            // Inside run, findViewById searches the inflated empty layout, not the activity.
            findViewById<TextView>(R.id.tv_empty_text).text = "无信息"
            adapter.setEmptyView(this)
            // Load-more is off because setList supplies all rows at once.
            adapter.loadMoreModule.isEnableLoadMore = false
        }
    }
}

/*
 * Shows the details of one invoice application and lets the user reapply or phone support. open()
 * puts the transaction number and amount into the intent as extras. On every resume, initView()
 * asks LandlordPaymentVM to query the application by that number. The observer then fills the
 * fields, choosing which sections are visible from invoiceType and enableInvoicing. When the
 * screen is destroyed, a RefreshEvent is posted so other listeners can reload.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.lastClickTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.text.SimpleDateFormat

@AndroidEntryPoint
class InvoiceDetailActivity : Hilt_InvoiceDetailActivity(), CoroutineScope by MainScope() {

    private val vm: LandlordPaymentVM by viewModels()
    /**
     * Used only inside the LiveData observer, which runs on the main thread, so this one shared
     * SimpleDateFormat is never used by two threads at once.
     */
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)
        findViewById<TextView>(R.id.tv_title_bar).text  = "申请信息"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // ignore repeated clicks within one second
                if (currentTimeMillis - backView.lastClickTime > 1000L || backView is Checkable) {
                    backView.lastClickTime = currentTimeMillis
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The view model's loading events drive the progress dialog: true shows it and false
        // dismisses it.
        vm.loadingLiveData.observe(this, EventObserver{
            if (it) showDialog() else dismissDialog()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the query is sent again whenever the screen
        // comes back to the front, for example after returning from TicketListChooseActivity.
        initView()
    }

    private fun initView() {
        val data = intent.getStringExtra("data")
        // Requires the "data" extra that open() sets. Starting the activity without it throws
        // here.
        vm.queryApplyInvoiceMsgByTraNo(data!!)
        vm.queryApplyInvoiceMsgByTraNoMsgData.observe(this,{
            // invoiceType 0 hides the enterprise block ll_qy, and 1 shows and fills it. Any other
            // value leaves the fields as the layout defines them.
            if (it.invoiceType == 0) {
                //普通发票
                findViewById<TextView>(R.id.tv_fplx).text  = "普通发票--电子"
                findViewById<TextView>(R.id.tv_ttlx).text  = "个人"
                findViewById<TextView>(R.id.tv_fptt).text  =it.invoiceTitle
                findViewById<TextView>(R.id.tv_dzyx).text  =it.emailAddress
                findViewById<LinearLayout>(R.id.ll_qy).visibility = View.GONE
            }else if (it.invoiceType == 1) {
                //专用发票
                findViewById<TextView>(R.id.tv_fplx).text  = "专用发票--电子"
                findViewById<TextView>(R.id.tv_ttlx).text  = "企业"
                findViewById<TextView>(R.id.tv_fptt).text  =it.invoiceTitle
                //其他的字段
                findViewById<LinearLayout>(R.id.ll_qy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_sh).text  =it.invoiceNumber
                findViewById<TextView>(R.id.tv_khyh).text  =it.openingBank
                findViewById<TextView>(R.id.tv_yhzh).text  =it.bankCard
                findViewById<TextView>(R.id.tv_qydz).text  =it.enterpriseAddress
                findViewById<TextView>(R.id.tv_qydh).text  =it.phone
                findViewById<TextView>(R.id.tv_dzyx).text  =it.emailAddress
            }
            findViewById<TextView>(R.id.tv_ddbh).text  =it.traNo
            findViewById<TextView>(R.id.tv_sqsj).text  =formate.format(it.applyInvoiceTime)
            // Status 1 and 2 hide the reapply button. Only 3 shows the rejection reason and the
            // button. Other values change neither the status text nor the button.
            if (it.enableInvoicing == 1) {
                findViewById<TextView>(R.id.tv_dqzt).text = "开票中..."
                findViewById<Button>(R.id.bt_cxsq).visibility = View.GONE
            }else if (it.enableInvoicing == 2) {
                findViewById<TextView>(R.id.tv_dqzt).text = "已开票"
                findViewById<Button>(R.id.bt_cxsq).visibility = View.GONE
            }else if (it.enableInvoicing == 3) {
                findViewById<TextView>(R.id.tv_dqzt).text = "驳回"
                findViewById<TextView>(R.id.tv_dqzt).setTextColor(ContextCompat.getColor(this,R.color.red_21b))
                findViewById<LinearLayout>(R.id.ll_bhyy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_bhyy).text  =it.rejectMsg
                findViewById<Button>(R.id.bt_cxsq).visibility  = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_zxdh).text  = "0123 - 45678900 转 1000"
            // The amount is not part of the query result. It comes from the intent exactly as the
            // caller passed it, and it is null if that extra is missing.
            val money = intent.getStringExtra("money")
            findViewById<TextView>(R.id.tv_kpje).text  = money
            val cxsq = findViewById<Button>(R.id.bt_cxsq)
            cxsq.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    if (currentTimeMillis - cxsq.lastClickTime > 1000L || cxsq is Checkable) {
                        cxsq.lastClickTime = currentTimeMillis
                        // Reapplying sends the same transaction number on to the ticket selection
                        // screen.
                        TicketListChooseActivity.open(this@InvoiceDetailActivity, data)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            val lxkf = findViewById<Button>(R.id.bt_lxkf)
            lxkf.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    if (currentTimeMillis - lxkf.lastClickTime > 1000L || lxkf is Checkable) {
                        lxkf.lastClickTime = currentTimeMillis
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. If no app can handle it, the catch below swallows the
                        // failure.
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:" + "012345678900")
                        intent.setData(data)
                        startActivity(intent)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun open(context: Context, traNo:String, money:String) {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra("data", traNo)
            intent.putExtra("money", money)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Posted before super.onDestroy(), on every destroy, including ones caused by a
        // configuration change.
        EventBus.post(RefreshEvent("刷新前之前界面"))
        super.onDestroy()
    }
}

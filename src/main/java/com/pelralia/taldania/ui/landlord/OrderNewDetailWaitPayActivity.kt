/*
 * Shows one unpaid order, lets the user start its payment again, and counts down until the order
 * expires. The order key arrives as the "data" extra. onCreate sets up the WeChat API and the
 * views, then listens for union WeChat pay result events. initView wires the commit button to
 * vm.repayment and observes vm.transactionDetailData, which fills the fields, sets payMethod and
 * starts the countdown. The repayment observer reads payMethod to choose the WeChat mini-program
 * or Alipay path, so a repayment result that arrives before the detail has loaded launches
 * nothing.
 */
package com.pelralia.taldania.ui.landlord

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.OrderItemNewAdapter
import com.pelralia.taldania.app.getAlipayMiniprogramUriFf
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.getWechatMiniprogramType
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.event.UnionWxPayResultEvent
import com.pelralia.taldania.model.vo.PayResultStatus
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.ui.landlord.vm.PayResult
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

//防止重复点击
private inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
    // The block runs only when more than `time` ms have passed since the last accepted click on
    // this view; Checkable views skip the check, so every toggle runs. Any exception from block is
    // caught and printed. Example: after an accepted click at 5000 ms, a click at 5600 is dropped
    // (600 ≤ 1000) and one at 6100 runs.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            if (currentTimeMillis - getLastClickTime(this) > time || this is Checkable) {
                // The time is stored before block runs, so the window starts at the accepted click
                // even if block throws.
                setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

@AndroidEntryPoint
class OrderNewDetailWaitPayActivity : Hilt_OrderNewDetailWaitPayActivity(), CoroutineScope by MainScope() {

    lateinit var adapter: OrderItemNewAdapter

    private lateinit var api: IWXAPI

    private val vm: LandlordPaymentVM by viewModels()

    /**
     * Formats createTime for the order time field.
     */
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * "WXPay" or "Alipay" picks the launch path in the repayment observer; any other value,
     * including the initial empty one, launches nothing.
     */
    var payMethod=""  //付款方式

    /**
     * Holds the running countdown so a new detail emission or onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_new_detail_wait_pay)

        // The API must exist before initView, because the repayment observer sends its launch
        // request through it.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)
        api.registerApp(BuildConfig.WX_APP_ID)

        initView()

        findViewById<TextView>(R.id.tv_title_bar).text = "订单详情"
        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }

        // Success closes the screen. Failure and cancel only show a toast, so the user can press
        // commit again. Other statuses are ignored.
        EventBus.register("OrderNewDetailWaitPayActivity", Dispatchers.Main, UnionWxPayResultEvent::class.java) {
            when (it.payResultStatus) {
                PayResultStatus.SUCCESS -> {
                    toastUtils.show(R.string.pay_successed, this)
                    finish()
                }
                PayResultStatus.FAILED -> {
                    toastUtils.show(R.string.pay_failed, this)
                }
                PayResultStatus.CANCELED -> {
                    toastUtils.show(R.string.pay_canceled, this)
                }
                else -> {
                }
            }
        }

        // Shows or hides the loading dialog while the view model's requests run.
        vm.loadingLiveData.observe(this, EventObserver { isShow -> if (isShow) showDialog() else dismissDialog() })

    }

    private fun initView() {

        findViewById<TextView>(R.id.tv_right_bar_1).singleClick {
            AddressAddActivity.open(this)
        }

        initTks()

        // The order key given to open(); both the commit handler and the transactionDetail call
        // assert it with `!!`, so a missing extra throws there.
        val data = intent.getStringExtra("data")

        findViewById<Button>(R.id.bt_commit).singleClick {
            //支付
            vm.repayment(data!!)
        }

        vm.repaymentData.observe(this) {it->
            //重新发起支付返回
            if (payMethod == "WXPay") {
                // The repayment result is turned back into a string and parsed as PayResult, only
                // to read traNo.
                val result= Gson().fromJson(it.toString(), PayResult::class.java)

                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINIPROGRAM_USERNAME"
                // The mini-program path comes from traNo, with "&type=1" appended.
                req.path = getWechatMiniprogramPath(result.traNo) + "&type=1"
                req.miniprogramType = getWechatMiniprogramType()
                api.sendReq(req)
            }

            // Both Alipay attempts run one after another. The UnifyPay request is sent even when
            // the mini-program intent started; pay_failed is shown only when neither started.
            if (payMethod == "Alipay") {
                var started = false
                try {
                    val data= Gson().fromJson(it.toString(), PayResult::class.java)
                    val intent = Intent.parseUri(data.traNo.getAlipayMiniprogramUriFf(), Intent.URI_INTENT_SCHEME)
                    startActivity(intent)
                    started = true
                } catch (e: java.lang.Exception) {
                }
                // 原生支付宝接入
                try {
                    // The whole repayment response, as JSON, becomes the UnifyPay payData.
                    val wxpayData = Gson().toJson(it)
                    val unifyPayRequest: UnifyPayRequest? = UnifyPayRequest()
                    unifyPayRequest!!.payChannel = "04"
                    unifyPayRequest.payData = wxpayData.toString()
                    UnifyPayPlugin.getInstance(this)?.sendPayRequest(
                        unifyPayRequest
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    if (!started) toastUtils.show(R.string.pay_failed, this)
                }
            }
        }


        vm.transactionDetail(data!!)
        vm.transactionDetailData.observe(this) {
            //设置单位价格
            payMethod = it.payMethod
            // The unit price is handed to the adapter before setList below, so the rows are drawn
            // with it.
            adapter.unitPrice = it.unitPrice.toFloat()
            //订单编号
            findViewById<TextView>(R.id.tv_ddbh).text = it.traNo

            //一键复制
            findViewById<ImageView>(R.id.iv_paste).singleClick { _ ->
                copyTextToClipboard(it.traNo)
            }
            //下单时间
            findViewById<TextView>(R.id.tv_xdsj).text = formate.format(it.createTime)
            //支付套餐
            findViewById<TextView>(R.id.tv_zftc).text = it.ruleDesc
            //实付金额
            findViewById<TextView>(R.id.tv_sfje).text = "￥${it.amount}"

            //优惠的钱：原来需要充的钱-实际需要充的钱
            val amount =
                BigDecimal(it.amount).divide(BigDecimal(it.discountPoints), 2, RoundingMode.HALF_UP)
                    .divide(BigDecimal(it.userDiscountPoints), 2, RoundingMode.HALF_UP)
            // `amount` is the price before discounts: the paid amount divided by discountPoints
            // and then by userDiscountPoints, each step rounded to 2 places HALF_UP. Example: paid
            // 90, discountPoints 0.9, userDiscountPoints 1 gives 100.00, minus 90 = a discount of
            // 10.00.
            val couponAmount = amount.subtract(BigDecimal(it.amount))
            // Forces two decimals for display, e.g. "10.00".
            val couponAmount2 = couponAmount.setScale(2, RoundingMode.HALF_UP)
            findViewById<TextView>(R.id.tv_yhje).text = "已优惠：￥$couponAmount2"

            //设备名
            if (it.deviceList!=null){
                // When deviceList is null, the adapter keeps its current rows.
                adapter.setList(it.deviceList)
            }

            //未付款时的倒计时

            try {
                val text = findViewById<View>(R.id.tv_djs) as TextView //获取TextView 控件

                // The duration is expireTime minus now. A past expireTime gives a non-positive
                // value, so CountDownTimer finishes at once, shows the closed text and disables
                // commit. A null expireTime throws, and the empty catch leaves no countdown.
                val timer =
                    object : CountDownTimer(it.expireTime!! - System.currentTimeMillis(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Updates once per second with the remaining time from parseToTime.
                            text.text = "剩" + parseToTime(millisUntilFinished) + "自动关闭"
                        }

                        override fun onFinish() {
                            text.text = "订单已关闭"
                            // Disabling commit stops any further repayment request for the closed
                            // order.
                            findViewById<Button>(R.id.bt_commit).isEnabled=false
                        }
                    }
                // The previous timer is cancelled, so two timers never write to the same TextView
                // after a repeated emission.
                countDownTimer?.cancel()
                countDownTimer = timer
                timer.start()
            } catch (e: Exception) {

            }
        }
    }


    override fun onDestroy() {
        // Stops ticks from touching views after the screen is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    //复制到剪贴板
    private fun copyTextToClipboard(text: String?) {
        // The label "label" is only metadata; the order number is the copied text.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("label", text)
        clipboard!!.setPrimaryClip(clip)
        toastUtils.show("订单编号复制成功")
    }


    /**
     * Above 60 seconds it shows minutes and the remaining seconds, otherwise seconds only.
     * Examples: 125000 ms gives 125 > 60, so "2分5秒"; 60000 ms is not > 60, so "60秒". Milliseconds
     * below a whole second are dropped.
     */
    fun parseToTime(time: Long): String {
        return if (time / 1000 > 60) {
            "${(time / (60 * 1000))}分${(time % (60 * 1000)) / 1000}秒"
        } else {
            "${time / 1000}秒"
        }
    }

    private fun initTks() {
        findViewById<RecyclerView>(R.id.rv_order).layoutManager = LinearLayoutManager(this)
        // Keeps up to 100 item views off the recycle pool, so scrolled-away rows are not rebound.
        findViewById<RecyclerView>(R.id.rv_order).setItemViewCacheSize(100)
        adapter = OrderItemNewAdapter(R.layout.item_order_detail_new)
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // Tints the default divider drawable gray; nothing is tinted if the theme gives no
        // drawable.
        dividerItemDecoration.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        findViewById<RecyclerView>(R.id.rv_order).addItemDecoration(dividerItemDecoration)

        findViewById<RecyclerView>(R.id.rv_order).adapter = adapter

        val emptyView =
            LayoutInflater.from(this).inflate(R.layout.no_data_view, findViewById<RecyclerView>(R.id.rv_order), false)

        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "无信息" //可以修改这里的文字


        // Shown while the adapter has no rows. Load-more is off because the detail delivers all
        // devices in one list.
        adapter.setEmptyView(emptyView)
        adapter.loadMoreModule.isEnableLoadMore = false
    }

    companion object {
        @JvmStatic
        fun open(context: Context, data: String) {
            val intent = Intent(context, OrderNewDetailWaitPayActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the devices passed in as JSON, lets the user pick a pay rule, prices the order, and sends
 * them to an external payment app. onCreate asks the view model for the user discount; that
 * observer then requests the rule list, whose observer builds the rule rows and the first totals.
 * Submitting calls prepaidPay, and its observer stores the bill and launches WeChat or Alipay.
 * When the user comes back, onResume queries the bill status, and the status observer opens a
 * result screen and closes this one. The price fields, the stored bills, payRule and traNo are
 * shared across these callbacks.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.BuildConfig
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PaymentItemOkAdapter
import com.pelralia.taldania.app.getWechatMiniprogramPath
import com.pelralia.taldania.app.getWechatMiniprogramType
import com.pelralia.taldania.app.getAlipayMiniprogramUriFf
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.account.UserPtzfxyActivity
import com.pelralia.taldania.ui.landlord.vm.DeviceInstallation
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.ui.landlord.vm.PayResult
import com.pelralia.taldania.ui.landlord.vm.PayRuleRecord
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.PaymentUtil
import com.pelralia.taldania.utils.singleClick
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class OrderNewDetailPayActivity : Hilt_OrderNewDetailPayActivity(), CoroutineScope by MainScope() {

    /**
     * Scoped to this activity, so its LiveData survives configuration changes and is observed
     * below.
     */
    private val vm: LandlordPaymentVM by viewModels()

    /**
     * Id of the selected pay rule. makeRadio sets it to the first record, and the radio listener
     * updates it on each change.
     */
    var ruleId = 0L

    /**
     * Sum of the rule's unitPrice over all listed devices, before any discount.
     */
    var totalMoney = BigDecimal("0")

    /**
     * totalMoney after the rule discount and the user discount, for one year.
     */
    var totalMoneyDisCount = BigDecimal("0")

    /**
     * totalMoney minus totalMoneyDisCount, the saving for one year.
     */
    var totalDisCount = BigDecimal("0")

    private lateinit var api: IWXAPI

    /**
     * "WX" or "ZFB", set just before prepaidPay so the prepaidPay observer knows which bill field
     * to fill.
     */
    var payType = ""

    /**
     * User discount factor; 1.0 means no user discount.
     */
    var userDiscountPoints = 1.0f

    /**
     * The rule RadioGroup built by makeRadio; it is only initialised once the rule list has
     * arrived.
     */
    lateinit var rg: RadioGroup

    lateinit var adapter: PaymentItemOkAdapter

    /**
     * Bill number of the last queried payment, passed to the result screen.
     */
    var traNo = ""

    /**
     * Raw prepaidPay response for Alipay; an empty string means no bill has been created yet.
     */
    var payBillZfb: Any = ""

    var payBillWx: Any = ""

    /**
     * The ruleId, as a string, that the stored bills were created for. A stored bill is only
     * reused while it still matches the current ruleId.
     */
    var payRule: Any = ""

    /**
     * Runs on every return to this screen, including after the payment app closes. Nothing is
     * queried until a bill has been stored.
     */
    override fun onResume() {
        super.onResume()
        if (payBillZfb != "") {
            try {
                // The Alipay response is parsed two ways, first as a JsonObject and then as
                // PayResult, each inside its own try. Whichever parse succeeds sets traNo and
                // starts a status query, and a failure in one does not stop the other.
                val o = Gson().fromJson(payBillZfb.toString(), JsonObject::class.java)
                traNo = o["traNo"].asString
                vm.billStatusQuery(o["traNo"].asString)
            } catch (e: Exception) {

            }
            try {
                val o = Gson().fromJson(payBillZfb.toString(), PayResult::class.java)
                traNo = o.traNo
                vm.billStatusQuery(o.traNo)
            } catch (e: Exception) {

            }
        } else {
            // The WeChat bill is checked only when no Alipay bill exists.
            if (payBillWx != "") {
                val o = Gson().fromJson(payBillWx.toString(), PayResult::class.java)
                traNo = o.traNo
                vm.billStatusQuery(o.traNo)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_new_detail_pay)
        // Must run before adapter.setList below, because initView creates the lateinit adapter.
        initView()
        val testBt = findViewById<Button>(R.id.bt_test)
        // Launches the mini program with the saved login token in the path. It uses api, which is
        // only created further down, so it works only once onCreate has finished.
        testBt.setOnClickListener {
            val req = WXLaunchMiniProgram.Req()
            req.userName = "gh_xxxxxxxxxxxx" // 填小程序原始id
            req.path =
                "/pages/mine/subscribe?user=wy" + "&type=bind" + "&token=" + Hawk.get("token", "")  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = getWechatMiniprogramType() // 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }

        findViewById<TextView>(R.id.tv_ptzftc).singleClick {
            UserPtzfxyActivity.open(this)
        }

        vm.billStatusQueryData.observe(this, {
            if (it.toString().toDouble() == 2.0) {
                toastUtils.show("支付成功")
                OrderNewDetailActivity.open(this, traNo)
            } else if (it.toString().toDouble() == 0.0) {
                toastUtils.show("支付失败")
                OrderNewDetailWaitPayActivity.open(this, traNo)
            } else if (it.toString().toDouble() == 3.0 || it.toString().toDouble() == 0.0) {
                toastUtils.show("支付失败")
                OrderNewDetailCancelActivity.open(this, traNo)
            }
            // finish() runs for every status value, including ones that match none of the
            // branches.
            finish()
        })

        // The WeChat API is registered here, before the first payNow or test click can call
        // sendReq.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WX_APP_ID, false)

        api.registerApp(BuildConfig.WX_APP_ID)

        findViewById<TextView>(R.id.tv_title_bar).text = "订单详情"

        findViewById<ImageView>(R.id.iv_back_bar).singleClick {
            finish()
        }

        val data = intent.getStringExtra("data")

        // An anonymous TypeToken keeps the generic list type, so Gson can build DeviceInstallation
        // items and not plain maps.
        val type = object : TypeToken<ArrayList<DeviceInstallation>>() {}.type

        adapter.setList(Gson().fromJson(data, type))

        vm.queryDiscountPoints()

        // The rule list is requested only after the discount arrives. That way userDiscountPoints
        // is already set when the first totals are computed.
        vm.queryDiscountPointsData.observe(
            this, {
                val points = it as Double
                userDiscountPoints = points.toFloat()
                // The factor is shown as a count of tenths. For example, 0.85 × 10 = 8.5, which is
                // rounded to one decimal and shown as "8.5折". A factor of 1.0 leaves the label as
                // it is.
                if (points != 1.0) {
                    val b = BigDecimal(points * 10).setScale(1, RoundingMode.HALF_UP)
                        .toDouble()
                    findViewById<TextView>(R.id.tv_yhzk).text = "用户折扣：${b}折"
                }
                vm.queryPayRuleRecordList()

            }
        )


        // Builds the icon column, the description column and the radio group, then computes totals
        // for the rule that is checked first.
        vm.queryPayRuleRecordListData.observe(this, {
            makeImage(findViewById<LinearLayout>(R.id.ll_payrule_img), it)
            makeText(findViewById(R.id.ll_payrule_text), it)
            findViewById<LinearLayout>(R.id.ll_payrule).addView(makeRadio(it))

            // This initial calculation is needed because makeRadio checks the first button before
            // it attaches its listener, so the listener does not run for that first selection.
            if (rg != null) {
                val record = findViewById<RadioButton>(rg.checkedRadioButtonId).tag as PayRuleRecord
                for (item in adapter.data) {
                    totalMoney = totalMoney.add(BigDecimal(record.unitPrice))
                }
                // Example: 3 devices at unitPrice 100 give a total of 300. With rule
                // discountPoints 0.9 and a user factor of 0.95, the discounted total is 300 × 0.9
                // × 0.95 = 256.5 and the saving is 43.5. The user factor comes from its string
                // form, so BigDecimal holds the decimal as printed.
                totalMoneyDisCount = if (userDiscountPoints != 1.0f) {
                    totalMoney
                        .multiply(BigDecimal(record.discountPoints))
                        .multiply(BigDecimal(userDiscountPoints.toString()))
                } else {
                    totalMoney
                        .multiply(BigDecimal(record.discountPoints))
                }
                totalDisCount = totalMoney.subtract(totalMoneyDisCount)
                // Both labels show the one-year figures multiplied by record.year, rounded half-up
                // to 2 places. With year 2 the example gives ¥513.00 and a saving of ¥87.00.
                findViewById<TextView>(R.id.tv_total_discount_money).text =
                    "¥${
                        totalMoneyDisCount.multiply(
                            BigDecimal(record.year.toString())
                        ).setScale(2, RoundingMode.HALF_UP)
                    }"
                findViewById<TextView>(R.id.tv_discount_money).text =
                    "已优惠：¥${
                        totalDisCount.multiply(BigDecimal(record.year.toString()))
                            .setScale(2, RoundingMode.HALF_UP)
                    }"

            }
        })

        // Stores the fresh bill under the current payType so onResume and a repeat tap can reuse
        // it, then launches payment at once.
        vm.prepaidPayData.observe(
            this, {
                if (payType == "ZFB") {
                    payBillZfb = it
                } else {
                    payBillWx = it
                }
                payNow(payType, it)
            }
        )

        findViewById<Button>(R.id.bt_commit).singleClick {
            val cb = findViewById<CheckBox>(R.id.cb_ptzftk)
            if (!cb.isChecked) {
                toastUtils.show("请先阅读并同意平台支付条款")
                return@singleClick
            }
            // Only the Alipay radio is checked here; any other choice counts as WX for the reuse
            // test.
            val pay = if (findViewById<RadioButton>(R.id.rb_pay_zfb).isChecked) "ZFB" else "WX"

            // If a bill already exists for the same channel and the same rule, it is paid again
            // without creating a new one. Changing the rule makes payRule differ from ruleId and
            // forces a new bill.
            if ((payBillZfb != "" && pay == "ZFB" && payRule == ruleId.toString()) || (payBillWx != "" && pay == "WX" && payRule == ruleId.toString())) {
                //再次支付
                if (pay == "WX") {
                    payNow(pay, payBillWx)
                }

                if (pay == "ZFB") {
                    payNow(pay, payBillZfb)
                }
            } else {
                // Builds the device codes as a comma list, for example "A,B,". The substring below
                // drops the last comma, which assumes at least one listed device.
                var imeiList = ""
                for (item in adapter.data) {
                    imeiList = "$imeiList${item.deviceCode},"
                }

                when (findViewById<RadioGroup>(R.id.rg_pay_method).checkedRadioButtonId) {
                    R.id.rb_pay_wx -> {
                        if (!PaymentUtil.wxCanUse(this)) {
                            toastUtils.show("手机未安装微信，请先安装微信")
                            return@singleClick
                        }
                        // payType and payRule are set before the request so the prepaidPay
                        // observer and the later reuse test can see them.
                        payType = "WX"
                        payRule = ruleId.toString()
                        vm.prepaidPay(
                            imeiList.substring(0, imeiList.length - 1),
                            adapter.data.size,
                            false,
                            this.ruleId.toString(),
                            "",
                            "WXPay"
                        )
                    }
                    R.id.rb_pay_zfb -> {
                        if (!PaymentUtil.zfbCanUse(this)) {
                            toastUtils.show("手机未安装支付宝，请先安装支付宝")
                            return@singleClick
                        }
                        payType = "ZFB"
                        payRule = ruleId.toString()
                        vm.prepaidPay(
                            imeiList.substring(0, imeiList.length - 1),
                            adapter.data.size,
                            false,
                            this.ruleId.toString(),
                            "",
                            "Alipay"
                        )

                    }
                    R.id.rb_pay_ysf -> {
                        if (!PaymentUtil.ysfCanUse(this)) {
                            toastUtils.show("请检查云闪付是否正确安装")
                            return@singleClick
                        }

                        // The UnionPay branch starts payment directly with fixed arguments. It
                        // does not go through prepaidPay, so no bill, payType or payRule is stored
                        // for it.
                        UPPayAssistEx.startPay(this, null, null, "693365130639998158150", "00")

                    }
                }
            }


        }

        // Shows or hides the loading dialog while the view model's requests run.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    /**
     * it is the prepaidPay response or a stored bill. Each branch reads the bill number from it
     * through PayResult.
     */
    fun payNow(payType: String, it: Any) {
        if (payType == "WX") {
            val payResult = Gson().fromJson(it.toString(), PayResult::class.java)
            val req = WXLaunchMiniProgram.Req()
            req.userName = "gh_xxxxxxxxxxxx" // 填小程序原始id
            // The mini program page is built from the bill number plus "&type=1".
            req.path = getWechatMiniprogramPath(payResult.traNo) + "&type=1"  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = getWechatMiniprogramType() // 可选打开 开发版，体验版和正式版
            api.sendReq(req)
        }

        // Two Alipay routes are tried one after the other, each in its own try and failing
        // silently. The first opens an intent URI built from the bill number; the second hands the
        // whole response, serialised to JSON, to the UnifyPay plugin.
        if (payType == "ZFB") {

            try {
                val payResult = Gson().fromJson(it.toString(), PayResult::class.java)
                val intent = Intent.parseUri(
                    getAlipayMiniprogramUriFf(payResult.traNo),
                    Intent.URI_INTENT_SCHEME
                )
                startActivity(intent)
            } catch (e: Exception) {

            }

            try {
                val toJson = Gson().toJson(it)
                val createPayRequest = UnifyPayRequest()
                createPayRequest.payChannel = "04"
                //传递的支付数据
                createPayRequest.payData = toJson.toString()
                //创建UnifyPayPlugin对象
                UnifyPayPlugin.getInstance(this).sendPayRequest(createPayRequest)
            } catch (e: Exception) {

            }

        }
    }

    /**
     * Removes this screen's key from the app EventBus when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unRegister("OrderNewDetailPayActivity")
    }

    /**
     * Adds one icon per rule record. Height 0 with weight 1 splits the column's height equally
     * among the records.
     */
    fun makeImage(ll: LinearLayout, list: ArrayList<PayRuleRecord>) {
        for (i in list) {
            val view = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(
                        R.dimen.dp_18
                    ), 0
                )
                setImageResource(R.mipmap.icon_qian)
                (layoutParams as LinearLayout.LayoutParams).weight = 1.0f

                (layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
            }
            ll.addView(view)

        }
    }

    /**
     * Adds one ruleDesc label per record, weighted like the icons so that both columns have one
     * equal row per record.
     */
    fun makeText(ll: LinearLayout, list: ArrayList<PayRuleRecord>) {
        for (i in list) {
            val view = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(-1, 0)
                text = i.ruleDesc
                // getDimension returns pixels, and dividing by scaledDensity turns that back into
                // sp, which is the unit the textSize setter expects.
                textSize =
                    resources.getDimension(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                gravity = Gravity.CENTER_VERTICAL
                (layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            }
            ll.addView(view)
        }
    }

    /**
     * Creates one radio button per record and checks the first. ruleId is set to the first
     * record's id, and the listener recomputes totals on each later change.
     */
    fun makeRadio(list: ArrayList<PayRuleRecord>): RadioGroup {
        val radioGroup = RadioGroup(this).apply {
            layoutParams = RadioGroup.LayoutParams(-1, -2)
            orientation = RadioGroup.VERTICAL
        }
        for (i in list.indices) {
            val radioButton = RadioButton(this).apply {
                layoutParams = RadioGroup.LayoutParams(
                    resources.getDimensionPixelSize(
                        R.dimen.dp_24
                    ), resources.getDimensionPixelSize(R.dimen.dp_36)
                )
                text = ""
                // A generated id lets RadioGroup track the checked button and lets findViewById
                // look it up from checkedId.
                id = View.generateViewId()
                // The tag carries the PayRuleRecord that the totals are computed from.
                tag = list[i]
                setButtonDrawable(R.drawable.checkbox_check)
            }
            radioGroup.addView(radioButton)
            if (i == 0) {
                radioGroup.check(radioButton.id)
                ruleId = list[0].id
            }

        }
        rg = radioGroup
        // The listener is attached after the first check, so it runs only when the user changes
        // the selection.
        rg.setOnCheckedChangeListener { _, checkedId ->
            val rb = findViewById<RadioButton>(checkedId)
            // checkedId is -1 when the group is cleared; in that case the totals are left as they
            // are.
            if (rb != null && checkedId > -1) {
                // The totals are reset because the loop below adds to totalMoney.
                totalMoney = BigDecimal("0")
                totalMoneyDisCount = BigDecimal("0")
                totalDisCount = BigDecimal("0")
                val record = rb.tag as PayRuleRecord

                for (item in adapter.data) {
                    totalMoney = totalMoney.add(BigDecimal(record.unitPrice))
                }
                // Unlike the first calculation, this always multiplies by userDiscountPoints; a
                // factor of 1.0 gives the same result.
                totalMoneyDisCount = totalMoney
                    .multiply(BigDecimal(record.discountPoints))
                    .multiply(BigDecimal(userDiscountPoints.toString()))
                totalDisCount = totalMoney.subtract(totalMoneyDisCount)

                Log.e(
                    "cccccccccccccc",
                    "${totalMoney}  ${record.discountPoints}     $userDiscountPoints"
                )
                findViewById<TextView>(R.id.tv_total_discount_money).text =
                    "¥${
                        totalMoneyDisCount.multiply(BigDecimal(record.year.toString()))
                            .setScale(2, RoundingMode.HALF_UP)
                    }"
                findViewById<TextView>(R.id.tv_discount_money).text =
                    "已优惠：¥${
                        totalDisCount.multiply(
                            BigDecimal(record.year.toString())
                        )
                            .setScale(2, RoundingMode.HALF_UP)
                    }"

                // Records the chosen rule, which changes the bill-reuse test on submit.
                ruleId = record.id
            }

        }
        return radioGroup
    }

    /**
     * data must be a JSON array of DeviceInstallation; onCreate parses it into the list.
     */
    companion object {
        @JvmStatic
        fun open(context: Context, data: String) {
            val intent = Intent(context, OrderNewDetailPayActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    /**
     * Sets up the title-bar action that opens the address screen, then the device list.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_right_bar_1).singleClick {
            AddressAddActivity.open(this)
        }
        initTks()
    }


    private fun initTks() {
        val rvOrder = findViewById<RecyclerView>(R.id.rv_order)
        rvOrder.layoutManager = LinearLayoutManager(this)
        // Caches up to 100 item views off screen so scrolling back does not rebind them.
        rvOrder.setItemViewCacheSize(100)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.drawable?.setTint(ContextCompat.getColor(this, R.color.gray))
        rvOrder.addItemDecoration(
            itemDecoration
        )
        adapter = PaymentItemOkAdapter(
            R.layout.item_payment_list_ok, false
        )
        rvOrder.adapter = adapter
        // The empty view is inflated without being attached; the adapter shows it with the text
        // "无信息" when the list is empty.
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.no_data_view, findViewById(R.id.rv_order), false)

        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "无信息"

        adapter.setEmptyView(emptyView)
        // Load-more is turned off because the whole device list arrives at once through the
        // intent.
        adapter.loadMoreModule.isEnableLoadMore = false
    }
}

/*
 * Shows the landlord's meters that need payment, lets the user tick meters while a running total
 * is kept, and sends the ticked ones as JSON to the order payment screen. Each resume reloads the
 * pay rules. When they arrive, the default rule's unit price becomes defMoney and the meter page
 * is requested, and every loaded meter is stamped with that price. Totals are counted again from
 * zero on each check change, as defMoney times the number of ticked items. The popup filter
 * requests the page again with an expiration code and resets the total display.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PaymentItemAdapter
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.DeviceInstallation
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.singleClick
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_payment_list.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.math.BigDecimal

@AndroidEntryPoint
class PaymentListActivity : Hilt_PaymentListActivity() , CoroutineScope by MainScope(){
    lateinit var adapter: PaymentItemAdapter
    private val vm: LandlordPaymentVM by viewModels()

    /**
     * Both totals are rebuilt from zero on every change instead of being adjusted one step at a
     * time, so they always match the list's checked flags.
     */
    var totalSize = 0
    var totalMoney = BigDecimal(0)
    // Unit price applied to each selected meter; replaced by the default pay rule once loaded
    var defMoney: BigDecimal = BigDecimal(4)

    override fun onResume() {
        super.onResume()

        // Starts the reload chain: the pay-rule observer in onCreate then requests the meter page,
        // so the price is known before the meters arrive.
        vm.queryPayRuleRecordList()

        cb_check_all.isChecked = false
        tv_total_money.text = "¥0"
        bt_commit.text = "结算(${0})"
        // The label goes back to the unfiltered choice because the chain started above always
        // requests the unfiltered page.
        tv_right_bar.text = "全部"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_list)
        initView()
        tv_title_bar.text = "缴费"

        iv_back_bar.singleClick {
            finish()
        }
        tv_right_bar.isVisible = true
        tv_right_bar.text = "全部"
        tv_right_bar.textSize = 14f
        tv_right_bar.singleClick {
            showPopup(it)
        }

        vm.deviceInstallationData.observe(this) {
            it.forEach {
                // Each item gets the current price as a float, but the totals use defMoney
                // directly.
                it.money = defMoney.toFloat()
            }
            adapter.setList(it)
        }
        vm.queryPayRuleRecordListData.observe(this) {
            it.forEach{
                // If several rules are marked default, the last one wins. If none is, defMoney
                // keeps its earlier value, which starts at 4.
                if (it.isDef){
                    defMoney = BigDecimal(it.unitPrice)
                }
            }
            vm.deviceInstallationPage()
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            totalMoney = BigDecimal(0)
            totalSize = 0
            when (view.id) {
                R.id.cb_check -> {
                    (adapter.data[position] as DeviceInstallation).checked = (view as CheckBox).isChecked
                    // The "check all" box stays ticked only while every item is checked
                    var flag = true
                    // For example, with defMoney 4 and three of five items ticked, the total reads
                    // ¥12, the button reads 结算(3), and the check-all box is cleared.
                    adapter.data.forEach {
                        if ((it as DeviceInstallation).checked) {
                            totalMoney = totalMoney.add(defMoney)
                            totalSize++
                        } else {
                            flag = false
                        }
                    }
                    cb_check_all.isChecked = flag
                    tv_total_money.text = "¥${totalMoney}"
                    bt_commit.text = "结算(${totalSize})"
                }
            }
        }

        bt_commit.singleClick {
            // Only ticked items are sent. Gson turns them into a single string so they can travel
            // as one value to the next screen.
            val dataList = adapter.data.filter { it.checked }
            if (dataList.isNotEmpty()){
                OrderNewDetailPayActivity.open(this,Gson().toJson(dataList))
            }else{
                toastUtils.show("请选择需要缴费的电表！")
            }
        }

        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
    }

    private fun initView(){
        initTks()
        // The box's new state is copied to every item. The whole list is then redrawn because the
        // data changed outside a row click.
        cb_check_all.setOnClickListener {
            totalMoney = BigDecimal(0)
            totalSize = 0
            adapter.data.forEach {
                it.checked = cb_check_all.isChecked
                if (it.checked) {
                    totalMoney = totalMoney.add(defMoney)
                    totalSize++
                }
            }
            tv_total_money.text = "¥${totalMoney}"
            bt_commit.text = "结算(${totalSize})"
            adapter.notifyDataSetChanged()
        }
    }

    fun showPopup(rootView: TextView) {
        val menu = arrayOf("全部","已到期","即将到期")
        XPopup.Builder(this)
            .atView(rootView)
            .asAttachList(menu, null) { position, text ->
                cb_check_all.isChecked = false
                tv_total_money.text = "¥0"
                bt_commit.text = "结算(${0})"
                // Positions follow the menu array. The expired and expiring filters pass codes "1"
                // and "2", and the totals are reset because the list is replaced.
                when(position){
                    0 -> {
                        vm.deviceInstallationPage()
                        rootView.text = "全部"
                    }
                    1 -> {
                        vm.deviceInstallationPage(startExpiration = "1")
                        rootView.text = "已到期"
                    }
                    2 -> {
                        vm.deviceInstallationPage(startExpiration = "2")
                        rootView.text = "即将到期"
                    }
                }
            }
            .show()
    }

    private fun initTks() {
        rv_fk.layoutManager = LinearLayoutManager(this)
        // Keeps up to 500 off-screen rows cached so they are rebound less often.
        rv_fk.setItemViewCacheSize(500)
        adapter = PaymentItemAdapter(R.layout.item_payment_list)
        rv_fk.adapter = adapter
        val view = LayoutInflater.from(this).inflate(R.layout.no_data_view, rv_fk, false)
        view.findViewById<TextView>(R.id.tv_empty_text).text = "无缴费信息"
        adapter.setEmptyView(view)
        // Load-more is turned off, so the list shows only what each single request returns.
        adapter.loadMoreModule.isEnableLoadMore = false
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // No extras are passed, because the screen loads all its data through the view model.
            val intent = Intent(context, PaymentListActivity::class.java)
            context.startActivity(intent)
        }
    }

}

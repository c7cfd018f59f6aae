/*
 * Lets the user edit an existing TicketDetail entry. open starts the screen with the entry
 * serialized as JSON, and initView parses it and fills the form. A RadioGroup switches between the
 * ordinary form and the special form, which also shows the ll_qy block. On commit the fields are
 * checked in order and sent through LandlordPaymentVM.addOrUpdateInvoice with the original
 * detail.id; the success LiveData then posts a RefreshEvent and closes the screen.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.TicketDetail
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.singleClick
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class TicketEditActivity :Hilt_TicketEditActivity(),CoroutineScope by MainScope() {
    /**
     * Obtained through viewModels, so the same LandlordPaymentVM survives configuration changes;
     * it supplies both the loading flag and the update result observed here.
     */
    private val vm:LandlordPaymentVM by viewModels()
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_input)
        // Hides ll_qy by default; initView shows it again only when the loaded detail's
        // invoiceType is not 0.
        findViewById<LinearLayout>(R.id.ll_qy).visibility=View.GONE
        initView()
        val tvTitle = findViewById<TextView>(R.id.tv_title_bar)
        tvTitle.text="修改开票人"
        val backBar = findViewById<ImageView>(R.id.iv_back_bar)
        backBar.singleClick {
            finish()
        }

        // Each emitted true shows the progress dialog and each false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver{
            if (it){
                showDialog()
            }else{
                dismissDialog()
            }
        })

    }
    private fun initView(){
        // Restricts input in et_sh with UppercaseAndNumberFilter; et_sh is filled from
        // invoiceNumber.
        findViewById<EditText>(R.id.et_sh).filters= arrayOf(UppercaseAndNumberFilter())
        findViewById<TextView>(R.id.tv_commit).text="确认修改"
        // The extra must be the JSON written by open; Gson maps it onto TicketDetail, and
        // detail.id is reused on commit so the request targets that same entry.
        val data=intent.getStringExtra("data")
        val detail=Gson().fromJson(data,TicketDetail::class.java)
        // invoiceType 0 selects the ordinary layout with only the title and email filled; any
        // other value, for example 1, checks rb_title_type1 and also fills the five ll_qy fields.
        if (detail.invoiceType==0){
            findViewById<TextView>(R.id.tv_ticket_type).text="普通发票"
            findViewById<RadioButton>(R.id.rb_title_type0).isChecked=true
            findViewById<EditText>(R.id.et_title_name).setText(detail.invoiceTitle)
            findViewById<LinearLayout>(R.id.ll_qy).visibility=View.GONE
            findViewById<EditText>(R.id.et_dzyx).setText(detail.emailAddress)
        }else{
            findViewById<TextView>(R.id.tv_ticket_type).text="专用发票"
            findViewById<RadioButton>(R.id.rb_title_type1).isChecked=true
            findViewById<EditText>(R.id.et_title_name).setText(detail.invoiceTitle)
            findViewById<LinearLayout>(R.id.ll_qy).visibility=View.VISIBLE
            findViewById<EditText>(R.id.et_dzyx).setText(detail.emailAddress)
            findViewById<EditText>(R.id.et_sh).setText(detail.invoiceNumber)
            findViewById<EditText>(R.id.et_khyh).setText(detail.openingBank)
            findViewById<EditText>(R.id.et_yhzh).setText(detail.bankCard)
            findViewById<EditText>(R.id.et_qydz).setText(detail.enterpriseAddress)
            findViewById<EditText>(R.id.et_qydh).setText(detail.phone)
        }
        // The isChecked calls above run before this listener is attached, so it fires only on
        // later changes and then toggles ll_qy and the title hint.
        findViewById<RadioGroup>(R.id.rg_title_type).setOnCheckedChangeListener { _, i ->
            if (i==R.id.rb_title_type0){
                findViewById<LinearLayout>(R.id.ll_qy).visibility=View.GONE
                findViewById<TextView>(R.id.tv_ticket_type).text="普通发票--电子"
                findViewById<EditText>(R.id.et_title_name).hint="姓名"

            }else {
                findViewById<LinearLayout>(R.id.ll_qy).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_ticket_type).text="专用发票--电子"
                findViewById<EditText>(R.id.et_title_name).hint="请填写发票抬头"

            }
        }

        // Runs for each value the view model publishes: it shows a confirmation, posts a
        // RefreshEvent through EventBus so subscribers can reload, then finishes.
        vm.addOrUpdateInvoiceData.observe(this) {
            toastUtils.show("修改开票人信息成功")
            EventBus.post(RefreshEvent("新增开票人信息成功"))
            finish()
        }

        findViewById<TextView>(R.id.tv_commit).singleClick {
            // The branch follows the radio button checked now, not the original invoiceType;
            // isEmpty rejects only zero length, so a title made only of spaces passes.
            if (findViewById<RadioButton>(R.id.rb_title_type0).isChecked){
                //普通
                if (findViewById<EditText>(R.id.et_title_name).text.toString().isEmpty()){
                    toastUtils.show("发票抬头不能为空")
                    return@singleClick
                }
                // Each failed check shows its own toast and returns from singleClick, so only the
                // first problem is reported per tap.
                if (!isEmailValid(findViewById<EditText>(R.id.et_dzyx).text.toString())){
                    toastUtils.show("请输入正确的邮箱")
                    return@singleClick
                }
                // The argument order is id, type flag, et_sh, title, et_qydh, email, et_khyh,
                // et_yhzh, et_qydz; the ordinary invoice passes empty strings for the five fields
                // it hides.
                vm.addOrUpdateInvoice(detail.id,"0","",
                    findViewById<EditText>(R.id.et_title_name).text.toString(),"",
                    findViewById<EditText>(R.id.et_dzyx).text.toString(),"","","")

            }else{
                //专用发票
                if (findViewById<EditText>(R.id.et_title_name).text.toString().isEmpty()){
                    toastUtils.show("发票抬头不能为空")
                    return@singleClick
                }
                if (!isEmailValid(findViewById<EditText>(R.id.et_dzyx).text.toString())){
                    toastUtils.show("请输入正确的邮箱")
                    return@singleClick
                }

                // Special invoices also require et_sh, et_qydh, et_khyh, et_yhzh and et_qydz,
                // checked in that order.
                if (findViewById<EditText>(R.id.et_sh).text.toString().isEmpty()){
                    toastUtils.show("税号不能为空")
                    return@singleClick
                }
                if (findViewById<EditText>(R.id.et_qydh).text.toString().isEmpty()){
                    toastUtils.show("电话不能为空")
                    return@singleClick
                }
                if (findViewById<EditText>(R.id.et_khyh).text.toString().isEmpty()){
                    toastUtils.show("开户银行不能为空")
                    return@singleClick
                }
                if (findViewById<EditText>(R.id.et_yhzh).text.toString().isEmpty()){
                    toastUtils.show("银行账号不能为空")
                    return@singleClick
                }
                if (findViewById<EditText>(R.id.et_qydz).text.toString().isEmpty()){
                    toastUtils.show("企业地址不能为空")
                    return@singleClick
                }
                // Uses the same argument order as the ordinary call, with type "1" and every field
                // read from the form.
                vm.addOrUpdateInvoice(detail.id,"1",findViewById<EditText>(R.id.et_sh).text.toString(),
                    findViewById<EditText>(R.id.et_title_name).text.toString(),
                    findViewById<EditText>(R.id.et_qydh).text.toString(),
                    findViewById<EditText>(R.id.et_dzyx).text.toString(),
                    findViewById<EditText>(R.id.et_khyh).text.toString(),
                    findViewById<EditText>(R.id.et_yhzh).text.toString(),
                    findViewById<EditText>(R.id.et_qydz).text.toString())
            }
        }

    }
     fun isEmailValid(email: String): Boolean {
        val email_pattern = "(.*)([@]{1})(.{1,})(\\.)(.{1,})"
        return email.matches(email_pattern.toRegex())
    }
    companion object {
        @JvmStatic
        fun open(context: Context,data:String) {
            val intent = Intent(context, TicketEditActivity::class.java)
            intent.putExtra("data",data)
            context.startActivity(intent)
        }
    }
}

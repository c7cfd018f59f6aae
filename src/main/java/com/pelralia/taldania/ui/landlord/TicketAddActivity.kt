/*
 * Screen that collects invoice-recipient details in one of two forms and submits them through
 * LandlordPaymentVM. A RadioGroup switches the form: the rb_title_type0 choice hides the ll_qy
 * block, while the other choice shows it and needs extra fields. The commit button checks the
 * fields of the active form in a fixed order and shows a toast for the first failure. A valid form
 * is passed to addOrUpdateInvoice. When addOrUpdateInvoiceData later emits, the screen posts a
 * RefreshEvent and closes.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM
import com.pelralia.taldania.utils.EventBus
import com.pelralia.taldania.utils.lastClickTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// Ignores repeated clicks within the given interval; checkable views always pass through
private inline fun <T : View> T.setNoRepeatListener(time: Long = 1000, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            // lastClickTime is written only on an accepted click, so with the default 1000 ms a
            // tap at 0 ms runs, a tap at 600 ms is dropped and a tap at 1100 ms runs again.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        } catch (e: Throwable) {
            // A Throwable from the block is printed and does not propagate, so a failing handler
            // does not end the click callback abnormally.
            e.printStackTrace()
        }
    }
}

/**
 * Its ViewModel is scoped to this activity, so the observer added in initView sees only results of
 * submissions made from this screen.
 */
@AndroidEntryPoint
class TicketAddActivity : Hilt_TicketAddActivity(),CoroutineScope by MainScope(){

    private val vm: LandlordPaymentVM by viewModels()

    companion object{
        @JvmStatic
        fun open(context: Context){
            context.startActivity(Intent(context, TicketAddActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_input)
        // The checked-change listener runs only when the selection changes, so the starting state
        // of ll_qy is set here to match the rb_title_type0 form.
        findViewById<LinearLayout>(R.id.ll_qy).visibility=View.GONE
        initView()
        findViewById<TextView>(R.id.tv_title_bar).text = "新增开票人"
        findViewById<ImageView>(R.id.iv_back_bar).setNoRepeatListener{
            finish()
        }
    }
    private fun initView() {
        // Assigning the array replaces every filter the layout set on et_sh, leaving
        // UppercaseAndNumberFilter as the only one.
        findViewById<EditText>(R.id.et_sh).filters= arrayOf<InputFilter>(UppercaseAndNumberFilter())

        findViewById<RadioGroup>(R.id.rg_title_type).setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.rb_title_type0){
                findViewById<LinearLayout>(R.id.ll_qy).visibility=View.GONE
                findViewById<TextView>(R.id.tv_ticket_type).text="普通发票--电子"
                findViewById<EditText>(R.id.et_title_name).hint="姓名"
            }else{
                findViewById<LinearLayout>(R.id.ll_qy).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_ticket_type).text="专用发票--电子"
                findViewById<EditText>(R.id.et_title_name).hint="请填写发票抬头"
            }
        }
        // Toast, event and finish run in that order, so any listener of RefreshEvent is notified
        // before this screen closes.
        vm.addOrUpdateInvoiceData.observe(this){
            toastUtils.show("新增开票人信息成功")
            EventBus.post(RefreshEvent("新增开票人信息成功"))
            finish()
        }
        findViewById<TextView>(R.id.tv_commit).setNoRepeatListener {
            // This reads the button state at click time, not the last listener callback, so it
            // works even if the listener never fired.
            if(findViewById<RadioButton>(R.id.rb_title_type0).isChecked){
                val name = findViewById<EditText>(R.id.et_title_name).text.toString()
                if(name.isEmpty()){
                    toastUtils.show("发票抬头不能为空")
                }else if(!isEmailValid(findViewById<EditText>(R.id.et_dzyx).text.toString())){
                    toastUtils.show("请输入正确的邮箱")
                }else{
                    // The second argument is "0" for this form, and the five ll_qy fields are sent
                    // as empty strings.
                    vm.addOrUpdateInvoice("","0","",findViewById<EditText>(R.id.et_title_name).text.toString(),"",
                        findViewById<EditText>(R.id.et_dzyx).text.toString(),"","","")
                }
            }else{
                val name = findViewById<EditText>(R.id.et_title_name).text.toString()
                val sh = findViewById<EditText>(R.id.et_sh).text.toString()
                val qydh = findViewById<EditText>(R.id.et_qydh).text.toString()
                val khyh = findViewById<EditText>(R.id.et_khyh).text.toString()
                val yhzh = findViewById<EditText>(R.id.et_yhzh).text.toString()
                val qydz = findViewById<EditText>(R.id.et_qydz).text.toString()
                // The checks stop at the first failure, so with an empty name and an empty et_sh
                // only the name message appears.
                if(name.isEmpty()){
                    toastUtils.show("发票抬头不能为空")
                }else if(!isEmailValid(findViewById<EditText>(R.id.et_dzyx).text.toString())){
                    toastUtils.show("请输入正确的邮箱")
                }else if(sh.isEmpty()){
                    toastUtils.show("税号不能为空")
                }else if(qydh.isEmpty()){
                    toastUtils.show("电话不能为空")
                }else if(khyh.isEmpty()){
                    toastUtils.show("开户银行不能为空")
                }else if(yhzh.isEmpty()){
                    toastUtils.show("银行账号不能为空")
                }else if(qydz.isEmpty()){
                    toastUtils.show("企业地址不能为空")
                }else{
                    vm.addOrUpdateInvoice("","1",sh,findViewById<EditText>(R.id.et_title_name).text.toString(),qydh,
                        findViewById<EditText>(R.id.et_dzyx).text.toString(),khyh,yhzh,qydz)
                }
            }
        }
    }

    fun isEmailValid(email: String): Boolean {
        val regex = "(.*)([@]{1})(.{1,})(\\.)(.{1,})" // 包含@和.字符，中间可以是任意数量的任意字符
        return Regex(regex).matches(email)
    }

}

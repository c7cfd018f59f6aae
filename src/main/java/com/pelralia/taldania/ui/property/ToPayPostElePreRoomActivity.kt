/*
 * Shows a recharge screen for a room: the user types an amount into et_pay2, which is checked
 * against vm.unitPrice and then committed through vm.commitPay. open passes only the room id and
 * room number. onCreate copies the id into vm, marks the room as prepaid and wires observers for
 * the rate, the commit result and the prepaid flag. initAll relabels the shared layout for
 * recharging and installs the input watcher, the click handler and a NumberInputFilter. A
 * successful commit toasts charge_success and closes the screen.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.widget.NumberInputFilter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ToPayPostElePreRoomActivity : Hilt_ToPayPostElePreRoomActivity() {
    companion object {
        @JvmStatic
        fun open(context: Context, roomId: String?, roomNum: String?) {
            val intent = Intent(context, ToPayPostElePreRoomActivity::class.java)
            // These literal keys have the same values as ROOM_ID_KEY and ROOMNUM_KEY in
            // ToPayPostElePostRoomActivity.
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomNum", roomNum)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.roomId = intent.getStringExtra("roomId")
        vm.isRoomPrePayedLiveData.value = true
        vm.isPrePayedLiveData.value = false
        // Unlike on the post-pay screen, the rate shows whenever it is non-null, with no landlord
        // check.
        vm.transformRateLiveData.observe(this){
            if(it == null){
                findViewById<TextView>(R.id.tv_tranformrate).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tv_tranformrate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tranformrate).text = getString(R.string.transform_rate, it)
            }
        }
        vm.commitEventLiveData.observe(this, EventObserver{
            toastUtils.show(getString(R.string.charge_success))
            finish()
        })
        findViewById<EditText>(R.id.et_pay2).isEnabled = true
        findViewById<TextView>(R.id.tv_charge).text = getString(R.string.confirm_receive_tocharge)
        // The flag was set true just above, so when the screen starts this observer receives true
        // and enables et_pay. The false branch, which locks et_pay to the postPayParams amount and
        // enables the button, runs only if vm later sets the flag false.
        vm.isRoomPrePayedLiveData.observe(this, Observer {
            if(it){
                findViewById<EditText>(R.id.et_pay).isEnabled = true
            }else{
                findViewById<EditText>(R.id.et_pay).isEnabled = false
                findViewById<EditText>(R.id.et_pay).setText(vm.postPayParams?.postPayAmount?:"")
                findViewById<TextView>(R.id.tv_charge).isEnabled = true
            }
        })
    }

    override fun initAll() {
        super.initAll()
        findViewById<ConstraintLayout>(R.id.cl2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.recharge)
        findViewById<TextView>(R.id.tv_pay_hint2).text = getString(R.string.recharge)
        findViewById<TextView>(R.id.tv_paycount_hint2).text = getString(R.string.recharge_money)
        findViewById<EditText>(R.id.et_pay2).hint = getString(R.string.please_input_the_recharge_amount)
        findViewById<EditText>(R.id.et_pay2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.prePayAmount = s.toString()
                // Text that does not parse as a Double disables the button. For example, an empty
                // field gives null, while "50" enables it.
                findViewById<TextView>(R.id.tv_charge).isEnabled = s.toString()?.toDoubleOrNull() != null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<TextView>(R.id.tv_charge).setOnClickListener {
            // A missing unitPrice becomes Double.MAX_VALUE, so any amount is below it and is
            // refused. For example, a unitPrice of 0.8 refuses 0.5 and accepts 0.8 or 1.
            if(findViewById<EditText>(R.id.et_pay2).text.toString().toDouble() <(vm.unitPrice?:Double.MAX_VALUE)){
                toastUtils.show(getString(R.string.recharge_amount_ge_unitprice))
                return@setOnClickListener
            }
            // A trailing "." is dropped before commit, so "50." is sent as "50". The cursor is
            // then moved to the end of et_pay2.
            if(vm.prePayAmount!![vm.prePayAmount!!.length - 1].toString() == ".")
            {
                vm.prePayAmount = vm.prePayAmount!!.dropLast(1)
                // setText fires afterTextChanged again, which stores the same trimmed text in
                // vm.prePayAmount and checks the button again.
                findViewById<EditText>(R.id.et_pay2).setText(vm.prePayAmount)
                findViewById<EditText>(R.id.et_pay2).setSelection(findViewById<EditText>(R.id.et_pay2).text.toString()!!.length)
            }
            vm.commitPay()
        }
        findViewById<EditText>(R.id.et_pay2).filters = arrayOf(NumberInputFilter())
    }
}

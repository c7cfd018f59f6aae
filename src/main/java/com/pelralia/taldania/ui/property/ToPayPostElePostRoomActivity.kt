/*
 * Shows a payment screen for a room whose amount is fixed by the caller: the amount from
 * PostPayParams is put read-only into et_pay2, and tv_charge commits it through vm.commitPay. open
 * packs the room id, the params and the room number into the Intent. onCreate copies the id and
 * params into vm, clears both prepaid flags and wires the observers, while initAll sets the
 * labels, the text watcher and the click handler. When vm signals a successful commit, the screen
 * shows a toast and closes.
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

import com.pelralia.taldania.R
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.model.vo.property.PostPayParams

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ToPayPostElePostRoomActivity : Hilt_ToPayPostElePostRoomActivity() {
    companion object {
        const val ROOMNUM_KEY = "roomNum"
        const val ROOM_ID_KEY = "roomId"
        const val POSTPAY_KEY = "postpay"
        @JvmStatic
        fun open(context: Context, roomId: String?, postPayParams: PostPayParams, roomNum: String?) {
            val intent = Intent(context, ToPayPostElePostRoomActivity::class.java)
            intent.putExtra(ROOM_ID_KEY, roomId)
            intent.putExtra(POSTPAY_KEY, postPayParams)
            intent.putExtra(ROOMNUM_KEY, roomNum)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.roomId = intent.getStringExtra(ROOM_ID_KEY)
        // postPayParams is read back under the same key open used, so the amount shown in et_pay2
        // is the caller's PostPayParams amount.
        vm.postPayParams = intent.getParcelableExtra(POSTPAY_KEY)
        vm.isPrePayedLiveData.value = false
        vm.isRoomPrePayedLiveData.value = false

        // EventObserver receives the commit result from vm; on it the screen toasts pay_success
        // and finishes, so one successful commitPay ends this screen.
        vm.commitEventLiveData.observe(this, EventObserver {
            toastUtils.show(getString(R.string.pay_success))
            finish()
        })
        vm.transformRateLiveData.observe(this) {
            if(it == null){
                findViewById<TextView>(R.id.tv_tranformrate).visibility = View.GONE
            }else{
                // Landlords never see the rate even when vm has one, and a null rate hides it as
                // well.
                if(vm.isLandlord()){
                    findViewById<TextView>(R.id.tv_tranformrate).visibility = View.GONE
                    return@observe
                }
                findViewById<TextView>(R.id.tv_tranformrate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tranformrate).text = getString(R.string.transform_rate, it)
            }
        }
        findViewById<EditText>(R.id.et_pay2).isEnabled = false
        findViewById<TextView>(R.id.tv_charge).text = getString(R.string.confirm_receive_topay)
        findViewById<EditText>(R.id.et_pay2).setText(vm.postPayParams?.postPayAmount?:"")
        // The button is enabled here whatever the fixed amount holds, so the user can confirm
        // without typing anything.
        findViewById<TextView>(R.id.tv_charge).isEnabled = true
    }

    override fun initAll() {
        super.initAll()
        findViewById<ConstraintLayout>(R.id.cl2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.pay)
        findViewById<EditText>(R.id.et_pay2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.prePayAmount = s.toString()
                // Only text that parses as a Double enables the button: "12.5" enables it, while
                // an empty field gives null and disables it. The raw text is stored in
                // vm.prePayAmount either way.
                findViewById<TextView>(R.id.tv_charge).isEnabled = s.toString()?.toDoubleOrNull() != null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<TextView>(R.id.tv_charge).setOnClickListener {
            vm.commitPay()
        }
    }
}

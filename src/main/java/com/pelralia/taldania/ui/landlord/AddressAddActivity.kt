/*
 * Shows the screen for adding an address. onCreate inflates the address input layout, sets the
 * title bar text and wires the back arrow so a click closes the activity. A click that comes too
 * soon after the last accepted one is dropped. Other screens start it through the companion open,
 * which needs only a Context.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.utils.lastClickTime
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class AddressAddActivity : Hilt_AddressAddActivity(), CoroutineScope by MainScope() {

    @Inject
    lateinit var accountBuz: AccountBuz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_input)
        initView()
        findViewById<TextView>(R.id.tv_title_bar).setText("新增地址")
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // 1000 毫秒内的重复点击忽略，Checkable 控件除外
                if (currentTimeMillis - backView.lastClickTime > 1000L || backView is Checkable) {
                    // The time is stored only on an accepted click, so dropped taps don't extend
                    // the window. For example, after a click accepted at 5000 ms, a tap at 5600 is
                    // ignored and one at 6100 passes.
                    backView.lastClickTime = currentTimeMillis
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {

    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, AddressAddActivity::class.java))
        }
    }
}

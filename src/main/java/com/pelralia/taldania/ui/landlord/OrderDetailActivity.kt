/*
 * Shows the landlord's order list as four tabs backed by a ViewPager2. onCreate sets the title,
 * wires a debounced back button and fills tabList before it calls initView. initView styles the
 * TabLayout, installs an adapter that creates one fragment per position, and links tabs to pages
 * with TabLayoutMediator. Tab labels are read from tabList by the same position the adapter uses,
 * so the label order and the fragment order must stay in step.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.ui.landlord.orderFragment.OrderAllFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayCancelFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPaySuccessFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment
import com.pelralia.taldania.utils.lastClickTime
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Started through open, which launches it with no extras, so the screen takes no input from the
 * caller.
 */
@AndroidEntryPoint
class OrderDetailActivity : Hilt_OrderDetailActivity(), CoroutineScope by MainScope() {
    @Inject
    lateinit var accountBuz: AccountBuz
    /**
     * Index i labels tab i; onCreate fills it before initView, and the non-null assertion in the
     * mediator relies on that order.
     */
    private var tabList: ArrayList<String>? = null

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, OrderDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        findViewById<TextView>(R.id.tv_title_bar).text = "订单列表"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        // 防止重复点击，1000毫秒内只响应一次
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // A click counts only when more than 1000 ms have passed since the last accepted
                // one. For example, a last click at 4000 and a new one at 4600 gives 600, which is
                // ignored, while 5100 gives 1100 and finishes; a Checkable view skips the wait.
                if (currentTimeMillis - backView.lastClickTime > 1000 || backView is Checkable) {
                    backView.lastClickTime = currentTimeMillis
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The order matches adapter positions 0 to 3: all, paid, awaiting payment, cancelled.
        tabList = arrayListOf("全部", "支付成功", "待支付", "支付取消")
        initView()

    }

    private fun initView() {
        findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(
            ContextCompat.getColor(this, R.color.c_99),
            ContextCompat.getColor(this, R.color.c_d0121b)
        )
        findViewById<TabLayout>(R.id.tab_layout).tabRippleColor =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent))
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(
            ContextCompat.getColor(this, R.color.c_d0121b)
        );
        findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(this) {
                // Must equal the size of tabList, since the mediator indexes it for every page.
                override fun getItemCount() = 4
                override fun createFragment(position: Int): Fragment {
                    val fragment: Fragment
                    when (position) {
                        0 -> {
                            fragment = OrderAllFragment()
                        }
                        1 -> {
                            fragment = OrderPaySuccessFragment()
                        }
                        2 -> {
                            fragment = OrderPayWaitFragment()
                        }
                        else -> {
                            fragment = OrderPayCancelFragment()
                        }
                    }
                    return fragment
                }
            }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), findViewById<ViewPager2>(R.id.viewPager)) { _tab, _position ->
            _tab.text = tabList!![_position]
            // Long-press is turned off, and on API 26 and later, where tooltipText exists, the
            // tooltip is cleared, so pressing a tab shows no label popup.
            _tab.view.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                _tab.view.tooltipText = null
            }
        }.attach()
    }

}

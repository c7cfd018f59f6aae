/*
 * Shows a landlord's orders as four swipeable pages under a tab strip. onCreate sets the title and
 * a debounced back button and fills tabList, then initView styles the TabLayout and gives the
 * ViewPager2 a FragmentStateAdapter. TabLayoutMediator links the two and labels each tab from
 * tabList by page position, so tabList must be filled before initView runs. Other screens start it
 * through open.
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
import com.pelralia.taldania.buz.AccountBuz
import com.pelralia.taldania.ui.landlord.orderFragment.OrderAllFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayCancelFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPaySuccessFragment
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class OrderListActivity : Hilt_OrderListActivity(), CoroutineScope by MainScope() {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, OrderListActivity::class.java))
        }
    }

    @Inject
    lateinit var accountBuz: AccountBuz

    /**
     * Tab labels indexed by page position; stays null until onCreate fills it.
     */
    private var tabList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        findViewById<TextView>(R.id.tv_title_bar).text = "订单列表"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        backView.setOnClickListener {
            // The back click finishes only when more than 1000 ms have passed since the last
            // accepted click stored on the view; clicks at t and t+600 ms finish once, and the
            // second is ignored.
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Ignore repeated clicks within 1000 ms
                if (currentTimeMillis - backView.getLastClickTime() > 1000L || backView is Checkable) {
                    backView.setLastClickTime(currentTimeMillis)
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Order must match createFragment: index 0 is the all-orders page, 1 the paid page, 2 the
        // awaiting-payment page and 3 the cancelled page.
        tabList = arrayListOf("全部", "支付成功", "待支付", "支付取消")
        initView()
    }

    private fun initView() {
        findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(
            ContextCompat.getColor(this, R.color.c_99),
            ContextCompat.getColor(this, R.color.c_d0121b)
        )
        // A transparent ripple removes the press highlight on tabs.
        findViewById<TabLayout>(R.id.tab_layout).tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent))
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.c_d0121b))
        findViewById<ViewPager2>(R.id.viewPager).adapter = object :
            FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                // Fixed at four pages, one per entry in tabList; a different count would break the
                // label lookup in the mediator.
                return 4
            }

            override fun createFragment(position: Int): Fragment {
                // Any position past 2 yields the cancelled page; with four pages only position 3
                // reaches it.
                return when (position) {
                    0 -> OrderAllFragment()
                    1 -> OrderPaySuccessFragment()
                    2 -> OrderPayWaitFragment()
                    else -> OrderPayCancelFragment()
                }
            }

        }
        // attach() builds one tab per adapter page and keeps tab selection and swiping in sync.
        TabLayoutMediator(
            findViewById(R.id.tab_layout),
            findViewById(R.id.viewPager)
        ) { tab, position ->
            tab.text = tabList!![position]
            // Long-press and, from API 26 where tooltipText exists, the tooltip are turned off, so
            // holding a tab shows no popup text.
            tab.view.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.tooltipText = null
            }
        }.attach()
    }

}

/*
 * Builds a full-screen version of the shared tab layout with a back arrow, a search icon that
 * opens LandlordToRechargeQueryActivity, and a ViewPager filled by LandlordPayFragmentAdapter.
 * getAllPays() on LandlordPayVM loads the data, and each of the two total LiveData values rewrites
 * the title of its own tab. Loading and error events drive the progress dialog and
 * handleException.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordPayFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东去充值：预付费、后付费房间两个列表（两页共用本界面的LandlordPayVM），右上角搜索房间
 */
@AndroidEntryPoint
class LandlordToRechargeActivity : Hilt_LandlordToRechargeActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordToRechargeActivity::class.java))
        }
    }

    private val vm by viewModels<LandlordPayVM>()

    /**
     * Held in a property so the total observers call changeTitle on the same adapter the ViewPager
     * shows; lazy creation defers it until onCreate first reads it.
     */
    private val adapter by lazy { LandlordPayFragmentAdapter(supportFragmentManager, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_landlord_tabs)
        findViewById<ImageView>(R.id.iv_back_bar).run {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.recharge)
        findViewById<TextView>(R.id.tv_right_bar).run {
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.navi_icon_search_b, 0, 0, 0)
            setOnClickListener { LandlordToRechargeQueryActivity.open(this@LandlordToRechargeActivity) }
        }
        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = adapter
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(vp)

        // Tab 0 takes the prepay total and tab 1 the afterpay total, so these indices must match
        // the adapter's page order.
        vm.prepayTotalLiveData.observe(this) { adapter.changeTitle(0, it, this) }
        vm.afterpayTotalLiveData.observe(this) { adapter.changeTitle(1, it, this) }
        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        vm.getAllPays()
    }
}

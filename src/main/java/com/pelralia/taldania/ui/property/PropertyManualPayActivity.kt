/*
 * Shows one community's manual-payment lists in a two-tab pager, plus a search button that opens
 * PropertyToRechargeQueryActivity for the same community. The community id is copied from the
 * launching intent into the VM in onCreate, before any load. Lists are fetched after the enter
 * animation finishes, and again on each restart. The counts the VM posts retitle tab 0 and tab 1
 * through the adapter.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyManualPayFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Manual collection: the prepaid and post-paid rooms of one community in two PropertyPayFragment
 * tabs, which share this activity's PropertyManualPayVM.
 */
@AndroidEntryPoint
class PropertyManualPayActivity : Hilt_PropertyManualPayActivity() {

    companion object {
        const val COMMUNITY_KEY = "community_id"

        @JvmStatic
        fun open(context: Context, code: String?) {
            val intent = Intent(context, PropertyManualPayActivity::class.java)
            intent.putExtra(COMMUNITY_KEY, code)
            context.startActivity(intent)
        }
    }

    private val vm: PropertyManualPayVM by viewModels()
    /**
     * lazy yields one adapter instance, which is set on the pager and later retitled by the count
     * observers.
     */
    private val adapter by lazy { PropertyManualPayFragmentAdapter(supportFragmentManager, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_manual_pay)
        // This must be set before the first getAllPays in onFirstEnterAnimationComplete. A missing
        // extra becomes "" rather than null.
        vm.communityId = intent.getStringExtra(COMMUNITY_KEY) ?: ""
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            PropertyToRechargeQueryActivity.open(this, vm.communityId)
        }
        val vp = findViewById<ViewPager>(R.id.vp)
        vp.adapter = adapter
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(vp)

        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        // The tab titles carry the room count of each list.
        vm.prepayTotalLiveData.observe(this) { adapter.changeTitle(0, it, this) }
        vm.afterpayTotalLiveData.observe(this) { adapter.changeTitle(1, it, this) }
    }

    /**
     * The first load starts only after the enter animation has finished.
     */
    override fun onFirstEnterAnimationComplete() {
        vm.getAllPays()
    }

    // Back from a payment screen the lists and counts are loaded again.
    override fun onRestart() {
        // onRestart does not run on the first start, so this reload never doubles the first load.
        super.onRestart()
        vm.getAllPays()
    }
}

/*
 * Copies the meter id from the intent into ElectricityMeterDetailVM, sets up the tabs, and routes
 * the VM's loading and error events to the progress dialog and handleException. The detail request
 * is made from onFirstEnterAnimationComplete rather than from onCreate.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.EngineerElemeterDetailFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Meter detail with a base info tab and a usage tab, which share this activity's
 * ElectricityMeterDetailVM.
 */
@AndroidEntryPoint
class EngineerElemeterDetailActivity : Hilt_EngineerElemeterDetailActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?) {
            context.startActivity(Intent(context, EngineerElemeterDetailActivity::class.java).putExtra("id", id))
        }
    }

    private val vm by viewModels<ElectricityMeterDetailVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // deviceId must be set before getElectricDetail runs; a missing extra leaves it null.
        vm.deviceId = intent.getStringExtra("id")
        val vp = findViewById<ViewPager>(R.id.vp_elemeterdetail)
        vp.adapter = EngineerElemeterDetailFragmentAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_elemeterdetail).setupWithViewPager(vp)
        // Both observers use the activity as owner, so they stop when it is destroyed.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) showDialog() else dismissDialog()
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            handleException(it, this, toastUtils)
        })
    }

    /**
     * The detail is loaded after the enter animation, as the other meter detail screens do.
     */
    override fun onFirstEnterAnimationComplete() {
        // The observers added in onCreate are already registered, so loading and error events from
        // this request reach them.
        vm.getElectricDetail()
    }
}

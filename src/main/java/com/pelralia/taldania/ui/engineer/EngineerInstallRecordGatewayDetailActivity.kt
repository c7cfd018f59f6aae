/*
 * Shows one installed gateway from the install records in tabs. open starts the activity with the
 * gateway id in the "id" extra. onCreate copies that id onto vm, gives the ViewPager its adapter
 * and then binds the TabLayout to the pager.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.InstallRecordGatewayDetailAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Detail of an installed gateway from the install records: base info and its meters.
 */
@AndroidEntryPoint
class EngineerInstallRecordGatewayDetailActivity : Hilt_EngineerInstallRecordGatewayDetailActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?) {
            context.startActivity(Intent(context, EngineerInstallRecordGatewayDetailActivity::class.java).putExtra("id", id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is absent or was put as null, so vm.id may be
        // null.
        vm.id = intent.getStringExtra("id")
        val vp = findViewById<ViewPager>(R.id.vp_gatewaydetail)
        vp.adapter = InstallRecordGatewayDetailAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_gatewaydetail).setupWithViewPager(vp)
    }
}

/*
 * Opens a gateway detail screen from an id and a communication code passed as extras. onCreate
 * stores both on vm before building the tabbed pager, so every page starts with them set.
 */
package com.pelralia.taldania.ui.agent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.AgentDeviceGatewayDetailAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Gateway detail with a base info tab and a meter list tab; both read the gateway from the
 * activity's GatewayDetailVM.
 */
@AndroidEntryPoint
class AgentDeviceGatewayDetailActivity : Hilt_AgentDeviceGatewayDetailActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?, communicationCode: String?) {
            // These extra keys must match the ones onCreate reads. A missing or null extra reads
            // back as null.
            context.startActivity(
                Intent(context, AgentDeviceGatewayDetailActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("communication_code", communicationCode)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are set before the adapter is created, so pages built from it can read them.
        vm.id = intent.getStringExtra("id")
        vm.communicationCodeLiveData.value = intent.getStringExtra("communication_code")
        val vp = findViewById<ViewPager>(R.id.vp_gatewaydetail)
        vp.adapter = AgentDeviceGatewayDetailAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_gatewaydetail).setupWithViewPager(vp)
    }
}

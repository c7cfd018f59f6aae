/*
 * Copies id and communication_code from the launching intent into vm before the pager is built, so
 * the tab pages created by EngineerDeviceGatewayDetailAdapter find them set. open() writes both
 * extras under the same keys that onCreate reads.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.EngineerDeviceGatewayDetailAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Gateway detail with a base info tab and a meter list tab; both read the gateway from the
 * activity's GatewayDetailVM.
 */
@AndroidEntryPoint
class EngineerDeviceGatewayDetailActivity : Hilt_EngineerDeviceGatewayDetailActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context, id: String?, communicationCode: String?) {
            // A null argument is stored as a null extra, and getStringExtra then returns null.
            context.startActivity(
                Intent(context, EngineerDeviceGatewayDetailActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("communication_code", communicationCode)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.id = intent.getStringExtra("id")
        // Unlike id, the code goes into LiveData, so observers are told when it is set.
        vm.communicationCodeLiveData.value = intent.getStringExtra("communication_code")
        val vp = findViewById<ViewPager>(R.id.vp_gatewaydetail)
        vp.adapter = EngineerDeviceGatewayDetailAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_gatewaydetail).setupWithViewPager(vp)
    }
}

package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyDeviceGatewayDetailFragmentAdapter
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Gateway detail of the property device tab: the header of GatewayDetailActivity over two tabs,
 * base info and the gateway's meters.
 */
@AndroidEntryPoint
class PropertyDeviceGatewayDetailActivity : Hilt_PropertyDeviceGatewayDetailActivity() {

    companion object {
        const val ID = "id"
        const val COMMUNICATION_CODE = "communicationCode"

        @JvmStatic
        fun open(context: Context, id: String?, communicationCode: String?) {
            val intent = Intent(context, PropertyDeviceGatewayDetailActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(COMMUNICATION_CODE, communicationCode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the pager builds the meter list, which reads the gateway id from this VM.
        vm.id = intent.getStringExtra(ID)
        vm.communicationCodeLiveData.value = intent.getStringExtra(COMMUNICATION_CODE)
        vm.loadingLiveData.observe(this, EventObserver { if (it) showDialog() else dismissDialog() })
        vm.toastErrorLiveData.observe(this, EventObserver { handleException(it, this, toastUtils) })
        val vp = findViewById<ViewPager>(R.id.vp_gatewaydetail)
        vp.adapter = PropertyDeviceGatewayDetailFragmentAdapter(supportFragmentManager, this)
        findViewById<TabLayout>(R.id.tablayout_gatewaydetail).setupWithViewPager(vp)
    }
}

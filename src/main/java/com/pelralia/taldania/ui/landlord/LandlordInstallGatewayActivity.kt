/*
 * Hosts the engineer gateway-install fragment in landlord mode by adding it to R.id.fl with an
 * "is_landlord" argument set to true. The activity only provides the title bar and back button. It
 * observes its view model for two kinds of events: error events are passed to handleException, and
 * loading events show or dismiss the progress dialog.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayTwoFragment
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东去安装设备
 */
@AndroidEntryPoint
class LandlordInstallGatewayActivity : Hilt_LandlordInstallGatewayActivity() {

    private val vm: EngineerInstallGatewayVM by viewModels()

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordInstallGatewayActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_install_gateway)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }//返回
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.install_gateway)

        val fragment = EngineerInstallGatewayTwoFragment()
        val bundle = Bundle()
        // The flag travels in the fragment's arguments bundle, which the framework keeps when it
        // restores the fragment after recreation.
        bundle.putBoolean("is_landlord", true)
        fragment.arguments = bundle

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing instance. Adding it again would put a second copy into
        // R.id.fl. On recreation the fragment built above is simply discarded.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fl,
                fragment,
                "install_gateway"
            ).commit()

        // These observers are registered on every creation, including recreation, because
        // observers do not survive the activity instance.
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this@LandlordInstallGatewayActivity,toastUtils)
        })
         vm.loadingLiveData.observe(this, EventObserver { show ->
            if (show) showDialog() else dismissDialog()
        })

    }
}

/*
 * Hosts the gateway installation screen with a titled bar and a back button. It mirrors the view
 * model's loading and error events into a progress dialog and an error toast. Other screens start
 * it through the companion open helper, which needs only a Context.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.base.EventObserver
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallGatewayActivity : Hilt_EngineerInstallGatewayActivity() {

    private val vm: EngineerInstallGatewayVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_install_gateway)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.install_gateway)
        // Both observers are tied to this activity's lifecycle and stop receiving values once it
        // is destroyed. For loading, true shows the dialog and false dismisses it.
        vm.loadingLiveData.observe(this, EventObserver {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver {
            it.handleException(this,toastUtils)
        })
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, EngineerInstallGatewayActivity::class.java))
        }
    }
}

/*
 * Shows the electricity-meter installation screen: it inflates its layout, wires the back arrow
 * and title, and turns the view model's events into UI feedback. Loading events show or dismiss a
 * dialog, and error events are passed to handleException together with toastUtils.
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
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 安装电表表具
 */
@AndroidEntryPoint
class EngineerInstallSubDeviceActivity : Hilt_EngineerInstallSubDeviceActivity() {

    companion object {

        /**
         * Starts this screen from the given Context with a plain explicit Intent that carries no
         * extras.
         */
        @JvmStatic
        fun open(context: Context) {
            context.apply {
                startActivity(Intent(this, EngineerInstallSubDeviceActivity::class.java))
            }
        }
    }

    /**
     * Scoped to this activity through the viewModels delegate, so it survives configuration
     * changes along with the activity.
     */
    private val vm: EngineerInstallElemeterVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_install_sub_device)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).setText(getString(R.string.install_electricitymeter))
        vm.apply {
            // A true event shows the progress dialog and a false one dismisses it, so each show is
            // expected to be followed by a matching false event.
            loadingLiveData.observe(this@EngineerInstallSubDeviceActivity, EventObserver {
                if (it) {
                    showDialog()
                } else {
                    dismissDialog()
                }
            })
            // Each error event goes to the shared handleException helper, which gets this activity
            // and its toastUtils to report the failure.
            toastErrorLiveData.observe(this@EngineerInstallSubDeviceActivity,
                EventObserver { handleException(it, this@EngineerInstallSubDeviceActivity, toastUtils) })
        }
    }
}

/*
 * Screen for installing an electricity meter. It sets the layout and title, wires the back button
 * to finish, and turns the view model's event streams into feedback for the user. Loading events
 * show or dismiss the progress dialog, and error events are handed to handleException together
 * with the activity's toastUtils.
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

@AndroidEntryPoint
class EngineerInstallSingleActivity : Hilt_EngineerInstallSingleActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val ite = Intent(context, EngineerInstallSingleActivity::class.java)
            // No extras are passed, so the screen starts without any preselected data.
            context.startActivity(ite)
        }
    }

    /**
     * viewModels() scopes the instance to this activity, so it survives configuration changes.
     */
    private val vm: EngineerInstallElemeterVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_install_single)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.install_electricitymeter)
        vm.loadingLiveData.observe(this, EventObserver{
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        vm.toastErrorLiveData.observe(this, EventObserver{
            handleException(it, this, this.toastUtils)
        })
    }
}

/*
 * Lets an engineer send a sync command for a gateway from its detail screen. Tapping the sync text
 * opens an input dialog, and a confirmed entry is sent as the password together with the gateway
 * id from the activity-scoped GatewayDetailVM. The request runs on a MainScope owned by the
 * fragment, and onDestroy cancels that scope.
 */
package com.pelralia.taldania.ui.engineer

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import com.pelralia.taldania.R
import com.pelralia.taldania.app.handleException
import com.pelralia.taldania.buz.DeviceBuz
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM
import com.pelralia.taldania.widget.IOSInputDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EngineerDeviceGatewayDetailBaseInfoFragment: Hilt_EngineerDeviceGatewayDetailBaseInfoFragment(), CoroutineScope by MainScope() {

    @Inject
    lateinit var devicuBuz: DeviceBuz

    /**
     * Scoped to the hosting activity, so every fragment that uses activityViewModels in that
     * activity gets this same instance.
     */
    private val vm: GatewayDetailVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //工程师不需要 底部按钮
        view.findViewById<ConstraintLayout>(R.id.bottom).visibility = View.GONE

        view.findViewById<TextView>(R.id.tv_sync)
            .setOnClickListener {
                val dlg = IOSInputDialog(requireContext())
                dlg.setTitle(getString(R.string.please_input_account_pwd))
                dlg.setHint(getString(R.string.please_input_account_pwd))
                dlg.setListener(object : IOSInputDialog.IOSInputDialogListener {
                    // Only the right button with non-null text sends the command. An empty string
                    // still passes this check and is sent as the password.
                    override fun clicked(isLeft: Boolean, content: String?) {
                        if (!isLeft && content != null) {
                            sendSyncCmd(content)
                        }
                    }
                })
                dlg.show()
            }
    }

    private fun sendSyncCmd(pwd: String) {
        showDialog()
        // On failure the handler dismisses the dialog opened by showDialog, because the
        // dismissDialog call after the request is skipped when the request throws.
        launch(CoroutineExceptionHandler { _, throwable ->
            dismissDialog()
            handleException(throwable, requireActivity(), toastUtils)
        }) {
            // The id is null if the view model has no gateway detail value yet. The result is
            // compared with true, so both false and null report failure.
            val result = devicuBuz.appGatewaySync(vm.gatewayDetailVoLiveData.value?.id , pwd)
            dismissDialog()
            if(result == true) {
                toastUtils.show(getString(R.string.sync_send_success))
            } else {
                toastUtils.show(getString(R.string.sync_send_failed))
            }
        }
    }

    override fun needParentObserveAndGetVM(): GatewayDetailVM {
        return vm
    }

    override fun onDestroy() {
        // Cancels the MainScope so that a pending sync coroutine is stopped when the fragment is
        // destroyed.
        cancel()
        super.onDestroy()
    }

}

/*
 * Receives the camera permission result from InitViewScanClickListener and launches the screen's
 * scanLauncher with a new ScanInputBean only when every requested permission is granted; a denial
 * does nothing.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import com.pelralia.taldania.utils.ScanInputBean
import com.lws.permissionx.PermissionResult
import com.lws.permissionx.PermissionResultCallback

internal class InitViewScanPermissionCallback(device: EngineerAddDevice) : PermissionResultCallback {
    private val device: EngineerAddDevice = device

    override fun onPermissionResult(result: PermissionResult) {
        if (result.isAllGranted()) {
            device.scanLauncher.launch(
                ScanInputBean(null, null, true)
            )
        }
    }

}

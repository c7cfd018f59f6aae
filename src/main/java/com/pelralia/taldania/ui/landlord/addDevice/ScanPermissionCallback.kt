/*
 * Starts the fragment's scanLauncher with a new ScanInputBean once the camera permission request
 * returns with every permission granted.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import com.pelralia.taldania.utils.ScanInputBean
import com.lws.permissionx.PermissionResult
import com.lws.permissionx.PermissionResultCallback

/**
 * 扫描权限回调
 */
internal class ScanPermissionCallback(private val fragment: LandlordFirstFragment) :
    PermissionResultCallback {

    override fun onPermissionResult(result: PermissionResult) {
        // If any requested permission is denied, nothing is launched and this callback shows no
        // message.
        if (result.isAllGranted()) {
            fragment.scanLauncher
                .launch(ScanInputBean(null, null, true))
        }
    }
}

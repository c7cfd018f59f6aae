/*
 * Counterpart for scanLauncherWg: when every requested permission is granted, it launches that
 * scanner with a new ScanInputBean, and otherwise it does nothing.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import com.pelralia.taldania.utils.ScanInputBean
import com.lws.permissionx.PermissionResult
import com.lws.permissionx.PermissionResultCallback

internal class ScanWgPermissionCallback(private val fragment: LandlordFirstFragment) :
    PermissionResultCallback {

    override fun onPermissionResult(result: PermissionResult) {
        if (result.isAllGranted()) {
            fragment.scanLauncherWg
                .launch(ScanInputBean(null, null, true))
        }
    }
}

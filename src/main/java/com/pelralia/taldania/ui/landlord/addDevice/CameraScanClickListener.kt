/*
 * Debounced click handler that requests the camera permission and leaves the result to
 * ScanPermissionCallback, which starts the fragment's scan launcher. The view's stored last-click
 * time gates repeated taps, and any throwable raised while handling is printed rather than
 * propagated.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.Manifest
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.lws.permissionx.PermissionX

class CameraScanClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: LandlordFirstFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        try {
            // A tap passes only when strictly more than time milliseconds have elapsed since the
            // stored click: with time 500 and last 1000, a tap at 1400 is dropped and one at 1600
            // passes. Checkable views bypass the gate.
            if (currentTime - thisSingleClick.getLastClickTime() > time ||
                thisSingleClick is Checkable
            ) {
                // Stored before the cast below, so a failing cast still starts a new debounce
                // window.
                thisSingleClick.setLastClickTime(currentTime)
                val imageView = thisSingleClick as ImageView
                // The rationale text is shown when an explanation is required, and the callback
                // handles the grant result.
                PermissionX.with(fragment)
                    .permissions(Manifest.permission.CAMERA)
                    .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                    .request(ScanPermissionCallback(fragment))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

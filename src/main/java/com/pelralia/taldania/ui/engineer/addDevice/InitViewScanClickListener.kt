/*
 * Debounces clicks on the scan ImageView. An accepted click checks canScanner and shows a toast if
 * it fails; otherwise it asks PermissionX for the camera permission, and
 * InitViewScanPermissionCallback starts the scanner once it is granted.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.Manifest
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.pelralia.taldania.utils.lastClickTime
import com.lws.permissionx.PermissionX

class InitViewScanClickListener(singleClickView: View, clickTime: Long, device: EngineerAddDevice) :
    View.OnClickListener {
    private val singleClickView: View = singleClickView
    private val clickTime: Long = clickTime
    private val device: EngineerAddDevice = device

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        try {
            if (now - singleClickView.lastClickTime > clickTime || singleClickView is Checkable) {
                singleClickView.lastClickTime = now
                singleClickView as ImageView
                if (!device.canScanner()) {
                    // The toast asks the user to pick the community, area and building before
                    // scanning.
                    device.toastUtils.show("请先选择小区、区域、楼栋信息")
                } else {
                    // Casting device to FragmentActivity throws if the screen is not one; the
                    // catch below prints it and no permission is requested.
                    PermissionX.with(device as FragmentActivity)
                        .permissions(Manifest.permission.CAMERA)
                        .onRequestRationale("APP需要获取相机权限，进行扫码操作！")
                        .request(InitViewScanPermissionCallback(device))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

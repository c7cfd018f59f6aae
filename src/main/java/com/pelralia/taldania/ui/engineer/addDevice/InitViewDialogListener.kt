/*
 * Handles the IOSDialog result for the add-device screen: the right button (isLeft false) reloads
 * product types through activityVM, and the left button does nothing.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import com.pelralia.taldania.widget.IOSDialog

class InitViewDialogListener internal constructor(device: EngineerAddDevice) : IOSDialog.IOSDialogListener {
    private val device: EngineerAddDevice = device
    override fun clicked(isLeft: Boolean) {
        if (!isLeft) {
            device.activityVM.getProductType()
        }
    }
}

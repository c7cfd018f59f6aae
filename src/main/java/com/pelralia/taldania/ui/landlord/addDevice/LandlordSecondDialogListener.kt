/*
 * Dialog listener that passes the view model's landMultiUserUp to addRoom1 when the right-hand
 * button is pressed; the left button does nothing.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import com.pelralia.taldania.widget.IOSDialog

class LandlordSecondDialogListener(private val fragment: LandlordSecondFragment): IOSDialog.IOSDialogListener {
    override fun clicked(isLeft: Boolean) {
        if (!isLeft) {
            // landMultiUserUp must be set before this dialog is used, or the !! throws.
            fragment.vm.addRoom1(fragment.vm.landMultiUserUp!!)
        }
    }
}

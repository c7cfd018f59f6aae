/*
 * Dismisses the given dialog on either button, since isLeft is ignored.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import com.pelralia.taldania.widget.IOSDialog

/**
 * @Description 添加房间弹窗关闭监听器
 */
class RoomDialogCloseListener(private val dialog: IOSDialog) : IOSDialog.IOSDialogListener {

    override fun clicked(isLeft: Boolean) {
        dialog.dismiss()
    }
}

/*
 * Shows the progress dialog and dismisses it through the main looper five seconds after show;
 * cancel removes any pending dismissal.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

class CmdPbDialog(context: Context) : PbDialog(context) {

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        handler.sendMessageDelayed(handler.obtainMessage(), 5 * 1000L)
    }

    override fun cancel() {
        super.cancel()
        handler.removeCallbacksAndMessages(null)
    }


}

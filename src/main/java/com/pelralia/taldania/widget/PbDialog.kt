package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A spinning progress bar on a clear window, shown while a request runs. Outside taps do not close
 * it; the screen dismisses it when loading ends.
 */
open class PbDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
    }
}

/*
 * A title-less Dialog holding a title line and a progress bar, sized to 72% of the screen width.
 * The title is read once in onCreate, so it has to be set before the dialog is first shown. setPb
 * and resetPb look up the bar on each call, so they depend on the content view that onCreate sets.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.pelralia.taldania.R

class ProgressDialog(context: Context):Dialog(context) {
    private val displayMetrics = Resources.getSystem().displayMetrics
    var title:String? = context.getString(R.string.downloading)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress)
        title?.let {
            findViewById<TextView>(R.id.tv_title).text = it
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            // For example, a screen 1080 px wide gives a dialog 777 px wide.
            attributes.width = (displayMetrics.widthPixels * 0.72).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun setPb(pbValue:Int){
        findViewById<ProgressBar>(R.id.pb).progress = pbValue
    }

    fun resetPb(){
        findViewById<ProgressBar>(R.id.pb).progress = 0
    }
}

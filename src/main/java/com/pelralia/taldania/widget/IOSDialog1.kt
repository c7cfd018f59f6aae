/*
 * Shows a title-less confirm dialog from the dialog_ios layout whose message can be replaced while
 * it is open, and whose ll_bt row starts hidden. Most fields are read once in onCreate, but
 * assigning content also updates the message view at once. setBtVisible reveals the row after
 * creation. Buttons dismiss the dialog, then report left as true and right as false.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.pelralia.taldania.R

class IOSDialog1(context: Context) : Dialog(context) {
    private val displayMetrics = Resources.getSystem().displayMetrics
    var title: String? = null
    var content: String? = null
        set(value) {
            field = value
            findViewById<TextView?>(R.id.tv_content_iosdialog)?.text = value
            findViewById<TextView?>(R.id.tv_content_iosdialog)?.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Call this only after the dialog is created, because onCreate sets ll_bt to GONE and would
     * undo an earlier call.
     */
    fun setBtVisible() {
        findViewById<LinearLayout>(R.id.ll_bt).visibility = View.VISIBLE
    }

    var txt_left: String? = context.getString(R.string.cancel)
    var txt_right: String = context.getString(R.string.confirm)
    var listener: IOSDialogListener? = null
    // Callers use both the property and the setter form.
    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }
    /**
     * The assignment goes through the custom content setter, so this also updates an already
     * created message view.
     */
    @JvmName("setContentKt") fun setContent(value: String?) { content = value }
    @JvmName("setTxt_leftKt") fun setTxt_left(value: String?) { txt_left = value }
    @JvmName("setTxt_rightKt") fun setTxt_right(value: String) { txt_right = value }
    @JvmName("setListenerKt") fun setListener(value: IOSDialogListener?) { listener = value }
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ios)
        title?.let { findViewById<TextView>(R.id.tv_title_iosdialog).text = title }
        content?.let { findViewById<TextView>(R.id.tv_content_iosdialog).text = content }
        // A null or empty left label hides the left button and gives the right button a different
        // background.
        if (txt_left.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.GONE
            findViewById<TextView>(R.id.tv_right_iosdialog).background = context.getDrawable(R.drawable.sel_white_gray_b12)
        } else {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right_iosdialog).background = context.getDrawable(R.drawable.sel_white_gray_rb12)
        }
        // The row is hidden on every create; only setBtVisible shows it again.
        findViewById<LinearLayout>(R.id.ll_bt).visibility = View.GONE

        // Repeats the visibility rule of the content setter for a value stored before the layout
        // existed.
        if (content.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_content_iosdialog).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_content_iosdialog).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_left_iosdialog).text = txt_left
        findViewById<TextView>(R.id.tv_right_iosdialog).text = txt_right
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 72% of the screen width, truncated; for example, 1080 px gives 777 px.
            it.attributes.width = (displayMetrics.widthPixels * 0.72).toInt()
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<TextView>(R.id.tv_left_iosdialog).setOnClickListener { dismiss(); listener?.clicked(true) }
        findViewById<TextView>(R.id.tv_right_iosdialog).setOnClickListener { dismiss(); listener?.clicked(false) }
    }

    interface IOSDialogListener {
        fun clicked(isLeft: Boolean)
    }
}

/*
 * Shows a title-less dialog from the dialog_isoinput layout with a text field, an optional left
 * button and a right button. Title, labels, hint and listener are read once in onCreate. The left
 * button reports clicked(true) with no text. The right button reports clicked(false) with whatever
 * the field holds. Both dismiss the dialog before calling the listener.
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
import android.widget.EditText
import android.widget.TextView
import com.pelralia.taldania.R

class IOSInputDialog(context: Context) : Dialog(context) {
    private val displayMetrics = Resources.getSystem().displayMetrics
    var title: String? = null
    var txt_left: String? = context.getString(R.string.cancel)
    var txt_right: String = context.getString(R.string.confirm)
    var hint: String? = null
    var listener: IOSInputDialogListener? = null
    // Callers use both the property and the setter form.
    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }
    @JvmName("setTxt_leftKt") fun setTxt_left(value: String?) { txt_left = value }
    @JvmName("setTxt_rightKt") fun setTxt_right(value: String) { txt_right = value }
    @JvmName("setHintKt") fun setHint(value: String?) { hint = value }
    @JvmName("setListenerKt") fun setListener(value: IOSInputDialogListener?) { listener = value }
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_isoinput)
        title?.let { findViewById<TextView>(R.id.tv_title_iosdialog).text = title }
        // Only visibility changes here; the right button keeps its layout background when the left
        // one is hidden.
        if (txt_left.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_left_iosdialog).text = txt_left
        findViewById<TextView>(R.id.tv_right_iosdialog).text = txt_right
        // A null hint clears any hint set in the layout.
        findViewById<EditText>(R.id.et).hint = hint
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.width = (displayMetrics.widthPixels * 0.72).toInt()
            it.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<TextView>(R.id.tv_left_iosdialog).setOnClickListener { dismiss(); listener?.clicked(true) }
        // The field's text is read at tap time and turned into a String, so this button never
        // passes null; an empty field gives "".
        findViewById<TextView>(R.id.tv_right_iosdialog).setOnClickListener { dismiss(); listener?.clicked(false,findViewById<EditText>(R.id.et).text.toString()) }
    }

    interface IOSInputDialogListener {
        /**
         * content defaults to null, so the left button's call passes none and only the right
         * button delivers typed text.
         */
        fun clicked(isLeft: Boolean, content: String? = null)
    }
}

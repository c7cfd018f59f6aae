/*
 * Shows a title-less confirm dialog from the dialog_ios layout with a title, an optional message
 * and one or two buttons. Callers set title, content, the button labels and the listener before
 * showing it. onCreate copies them into the views once, so later changes to these fields don't
 * reach the screen. Either button dismisses the dialog and then tells the listener which side was
 * tapped, true for left.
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
import android.widget.TextView
import com.pelralia.taldania.R

class IOSDialog(context: Context) : Dialog(context) {
    /**
     * System display metrics give the full screen width used to size the window in onCreate.
     */
    private val displayMetrics = Resources.getSystem().displayMetrics
    var title: String? = null
    var content: String? = null
    /**
     * The default comes from a string resource when the dialog is built; null or empty shows only
     * the right button.
     */
    var txt_left: String? = context.getString(R.string.cancel)
    var txt_right: String = context.getString(R.string.confirm)
    var listener: IOSDialogListener? = null
    // Callers use both the property and the setter form.
    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }
    /**
     * JvmName keeps this setter from clashing on the JVM with the setter Kotlin generates for the
     * content property; the setters below use the same approach.
     */
    @JvmName("setContentKt") fun setContent(value: String?) { content = value }
    @JvmName("setTxt_leftKt") fun setTxt_left(value: String?) { txt_left = value }
    @JvmName("setTxt_rightKt") fun setTxt_right(value: String) { txt_right = value }
    @JvmName("setListenerKt") fun setListener(value: IOSDialogListener?) { listener = value }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ios)
        title?.let { findViewById<TextView>(R.id.tv_title_iosdialog).text = title }
        content?.let { findViewById<TextView>(R.id.tv_content_iosdialog).text = content }
        // With the left button gone, the right button gets a different background drawable from
        // the two-button case.
        if (txt_left.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.GONE
            findViewById<TextView>(R.id.tv_right_iosdialog).background = context.getDrawable(R.drawable.sel_white_gray_b12)
        } else {
            findViewById<TextView>(R.id.tv_left_iosdialog).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_right_iosdialog).background = context.getDrawable(R.drawable.sel_white_gray_rb12)
        }
        if (content.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_content_iosdialog).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_content_iosdialog).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_left_iosdialog).text = txt_left
        findViewById<TextView>(R.id.tv_right_iosdialog).text = txt_right
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 72% of the screen width, truncated; for example, a 1080 px screen gives
            // 777 px.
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

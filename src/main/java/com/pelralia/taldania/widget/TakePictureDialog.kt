/*
 * Shows a bottom-anchored, full-width dialog that offers a choice between picking an image from
 * the album and taking a photo. onCreate inflates the layout, styles the window and wires the
 * three buttons. The two choice buttons report through takePictureListener, with true for album
 * and false for camera, and then dismiss. The listener must be assigned before either choice is
 * tapped.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.TextView

import com.pelralia.taldania.R

class TakePictureDialog : Dialog {
    /**
     * This is lateinit, so tapping a choice before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var takePictureListener: TakePictureListener

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    interface TakePictureListener{
        /**
         * 获取图片回调
         * @param isFromAblum 是否来自相册
         */
        fun onClick(isFromAblum: Boolean)
    }

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉Dialog的TitleBar
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_takepicture)
        val window = window ?: return
        val lp = window.attributes
        // An empty ColorDrawable is transparent and replaces the theme's window background.
        window.setBackgroundDrawable(ColorDrawable())
        //添加动画
        window.setWindowAnimations(R.style.dialog_bottom_up)
        lp.width = LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM // 紧靠在底部
        lp.height = LayoutParams.WRAP_CONTENT
        window.attributes = lp
        findViewById<TextView>(R.id.tv_cancel_dialog_takepicture).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_from_album_dialog_takepicture).text = context.getString(R.string.from_album)
        findViewById<TextView>(R.id.tv_from_takepicture_dialog_takepicture).text = context.getString(R.string.take_picture)
        findViewById<TextView>(R.id.tv_from_album_dialog_takepicture).setOnClickListener {
            takePictureListener.onClick(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_from_takepicture_dialog_takepicture).setOnClickListener {
            takePictureListener.onClick(false)
            dismiss()
        }
    }

    /**
     * The views exist only once onCreate has set the content view, so call this after show().
     * Calling it then also overrides the default strings that onCreate sets.
     */
    fun setContent_1_2(content1: String, content2: String) {
        findViewById<TextView>(R.id.tv_from_album_dialog_takepicture).text = content1
        findViewById<TextView>(R.id.tv_from_takepicture_dialog_takepicture).text = content2
    }

}

/*
 * Shows a title-less dialog that holds a RecyclerView of strings and is pinned to the top-right of
 * the screen. Callers set list and listener before the dialog is first shown, because onCreate
 * passes list to the adapter only at that point. Tapping a row closes the dialog and reports the
 * row's position to listener.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PopListAdapter

class PopDialog(context: Context) : Dialog(context){

    private val adapter by lazy {
        PopListAdapter()
    }
    private val displayMetrics = Resources.getSystem().displayMetrics
    var listener : ItemListener? = null
    var list = ArrayList<String>()
    // Callers use both the property and the setter form.
    @JvmName("setListenerKt") fun setListener(value: ItemListener?) { listener = value }
    @JvmName("setListKt") fun setList(value: ArrayList<String>) { list = value }

    interface ItemListener{
        fun clicked(position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to come before any content is set on the window, so it runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pop)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // The adapter reports row taps here, and they are passed on to the caller's listener. If
        // listener is null, the tap just closes the dialog.
        adapter.listener = object : PopListAdapter.ItemListener{
            override fun itemClick(pos: Int) {
                dismiss()
                listener?.clicked(pos)
                dismiss()
            }
        }
        // The list reference held right now is what the adapter gets; assigning list after
        // onCreate does not reach the adapter.
        adapter.setDatas(list)

        val window = window
        window?.let {
            // ColorDrawable() with no argument has color 0, which is transparent, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable())
            window.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // With gravity TOP or RIGHT, x is an inset from the right edge and y an offset down
            // from the top. The dp_16 and dp_60 dimensions are pixel values, and toInt drops any
            // fraction.
            window.attributes.gravity = Gravity.TOP or Gravity.RIGHT
            window.attributes.x = window.context.resources.getDimension(R.dimen.dp_16).toInt()
            window.attributes.y = window.context.resources.getDimension(R.dimen.dp_60).toInt()
        }

    }
}

/*
 * A centered list dialog for picking one SelectVo: an optional title above a RecyclerView that
 * SelectAdapter fills, with topItem passed to the adapter. Choosing an item dismisses the dialog
 * and forwards its position and data to listener. The title is read once in onCreate, so set it
 * before showing; coverDatas writes straight into the adapter.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.vo.SelectVo
import kotlinx.android.synthetic.main.dialog_select.*

class SelectDialog(context: Context, private val topItem: Int = R.string.all) : Dialog(context) {
    // Lazy creation lets coverDatas run before onCreate, and the same adapter is the one attached
    // to the list later.
    private val adapter: SelectAdapter by lazy {
        SelectAdapter(topItem)
    }
    var listener: SelectAdapter.SelectDialogListener? = null
    var title: String? = null
    // Callers use both the property and the setter form.
    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }
    @JvmName("setListenerKt") fun setListener(value: SelectAdapter.SelectDialogListener?) { listener = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select)
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            val displayMetrics = Resources.getSystem().displayMetrics
            // The width is the screen width minus 200 px, for example 1080 px to 880 px, with the
            // height wrapping the content.
            attributes.width = displayMetrics.widthPixels - 200
            attributes.gravity = Gravity.CENTER
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Only null hides the divider and title; an empty string still shows both, with blank
        // text.
        if (title == null) {
            findViewById<View>(R.id.line).visibility = View.GONE
            tv_title_dialog.visibility = View.GONE
        } else {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
            tv_title_dialog.visibility = View.VISIBLE
        }
        tv_title_dialog.text = title
        rcv.addItemDecoration(LineItemDecoration(context, R.color.gray_eee, R.dimen.dp_0_5, false))
        rcv.adapter = adapter
        // listener is read at click time, so it can be set or changed after the dialog is shown.
        adapter.listener = object : SelectAdapter.SelectDialogListener {
            override fun clicked(pos: Int, data: SelectVo) {
                this@SelectDialog.dismiss()
                listener?.clicked(pos, data)
            }

        }
    }

    // The list is replaced, not appended to, following the adapter's coverData behavior.
    fun coverDatas(datas: MutableList<SelectVo>) {
        adapter.coverData(datas)
    }

}

/*
 * Dialog that lists SelectGatewayVo items through SelectGatewayAdapter and reports the one picked.
 * title, title2 and listener are read only in onCreate, so they must be set before the dialog is
 * first shown. The adapter is created lazily, so coverDatas can fill it before or after showing.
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
import com.pelralia.taldania.adapter.SelectGatewayAdapter
import com.pelralia.taldania.model.vo.SelectGatewayVo

import kotlinx.android.synthetic.main.dialog_selectgateway.*

class GatewaySelectDialog(context: Context) : Dialog(context) {
    var title: String? = null
    var title2: String? = null
    var listener:SelectGatewayAdapter.SelectDialogListener?=null
    // Callers use both the property and the setter form.
    override fun setTitle(title: CharSequence?) { this.title = title?.toString() }
    @JvmName("setTitle2Kt") fun setTitle2(value: String?) { title2 = value }
    @JvmName("setListenerKt") fun setListener(value: SelectGatewayAdapter.SelectDialogListener?) { listener = value }
    private val adapter:SelectGatewayAdapter by lazy {
        SelectGatewayAdapter()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_selectgateway)

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable())
            // Screen width in pixels minus 200, so a 1080 px screen gives an 880 px wide dialog.
            window.attributes.width = Resources.getSystem().displayMetrics.widthPixels - 200
            window.attributes.gravity = Gravity.CENTER
            window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // A null title hides both title views and the line, so title2 shows only alongside a
        // title.
        if(title==null){
            line.visibility = View.GONE
            tv_title1_dialog.visibility = View.GONE
            tv_title2_dialog.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
            tv_title1_dialog.visibility = View.VISIBLE
            tv_title2_dialog.visibility = View.VISIBLE
        }
        tv_title1_dialog.text = title
        tv_title2_dialog.text = title2
        rcv.addItemDecoration(LineItemDecoration(context,R.color.gray_eee,R.dimen.dp_0_5,false))
        rcv.adapter = adapter
        // Dismisses first, then forwards the position and item to the outer listener, if one is
        // set.
        adapter.listener = object : SelectGatewayAdapter.SelectDialogListener{
            override fun clicked(pos: Int, data: SelectGatewayVo) {
                dismiss()
                listener?.clicked(pos, data)
            }
        }

    }

    fun coverDatas(datas:List<SelectGatewayVo>){
        adapter.coverData(datas)
    }


}

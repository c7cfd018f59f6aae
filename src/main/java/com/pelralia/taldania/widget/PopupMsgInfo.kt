/*
 * Shows a centered XPopup that lists the entries of a MsgPageInfo and closes through a single OK
 * button. onCreate finds the views in popup_msg_info, fills a PopMsgInfoAdapter from beans.list,
 * and wires the button so okMethod runs before the popup dismisses.
 */
package com.pelralia.taldania.widget

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PopMsgInfoAdapter
import com.pelralia.taldania.model.po.MsgPageInfo
import com.pelralia.taldania.utils.singleClick
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView

class PopupMsgInfo(
    val activity: Context,
    val beans: MsgPageInfo,
    val okMethod: () -> Unit,
) : CenterPopupView(activity) {
    /**
     * Both lateinit views are assigned in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btOk: TextView
    lateinit var rcv_info: RecyclerView
    override fun onCreate() {
        super.onCreate()
        rcv_info = findViewById<RecyclerView>(R.id.rcv_info)
        rcv_info.layoutManager = LinearLayoutManager(context)
        val adapter = PopMsgInfoAdapter(R.layout.item_msg_info)
        rcv_info.adapter = adapter
        adapter.setList(beans.list)
        adapter.notifyDataSetChanged()
        btOk = findViewById(R.id.bt_ok)
        // okMethod runs first and then the popup closes, so the callback runs while the popup is
        // still attached.
        btOk.singleClick {
            okMethod()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_msg_info
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    /**
     * Returning 0 sets no fixed size; the popup takes its size from the layout, within getMaxWidth
     * and getMaxHeight.
     */
    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

}

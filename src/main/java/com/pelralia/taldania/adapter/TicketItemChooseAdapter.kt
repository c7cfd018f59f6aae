/*
 * Binds the same invoice row as TicketItemAdapter, but for picking an invoice. Child clicks come
 * from the checkbox and the content view, and each row's checkbox mirrors that item's choose flag.
 */
package com.pelralia.taldania.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TicketItemChooseAdapter(layoutResId: Int) :
    BaseQuickAdapter<TicketDetail, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.cb_check, R.id.ll_content)
    }

    override fun convert(holder: BaseViewHolder, item: TicketDetail) {

        // invoiceType 0 gets the first label; every other value gets the second.
        if (item.invoiceType == 0) {
            holder.getView<TextView>(R.id.tv_type).text = "普通发票"
        } else {
            holder.getView<TextView>(R.id.tv_type).text = "专用发票"
        }
        holder.getView<TextView>(com.taldania.wifible.R.id.tv_title).text = item.invoiceTitle

        // Set on every bind because holders are recycled. convert only reads choose and never
        // writes the box's state back to it.
        holder.getView<CheckBox>(R.id.cb_check).isChecked = item.choose

    }
}

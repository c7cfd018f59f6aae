/*
 * Binds TicketDetail rows through BaseQuickAdapter with load-more support, showing a type label
 * and the invoice title. Taps on the delete, edit and content views are reported as child clicks
 * to any registered handler.
 */
package com.pelralia.taldania.adapter

import android.widget.TextView
import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TicketItemAdapter(layoutResId: Int) :
    BaseQuickAdapter<TicketDetail, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.iv_del, R.id.iv_edit, R.id.ll_content)
    }

    override fun convert(holder: BaseViewHolder, item: TicketDetail) {
        // invoiceType 0 gets the first label; any other value, not only 1, gets the second.
        if (item.invoiceType == 0) {
            holder.getView<TextView>(R.id.tv_type).text = "普通发票"
        } else {
            holder.getView<TextView>(R.id.tv_type).text = "专用发票"
        }
        holder.getView<TextView>(com.taldania.wifible.R.id.tv_title).text = item.invoiceTitle
    }
}

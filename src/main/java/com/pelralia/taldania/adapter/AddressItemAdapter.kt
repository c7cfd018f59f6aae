/*
 * Binds AddressDetail items into list rows through BaseQuickAdapter, which calls convert for each
 * row it shows, and LoadMoreModule adds load-more support to the list.
 */
package com.pelralia.taldania.adapter

import android.widget.TextView
import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressItemAdapter(layoutResId: Int) : BaseQuickAdapter <AddressDetail, BaseViewHolder>(layoutResId), LoadMoreModule {
    /**
     * Each call sets both text views, so a recycled row never keeps the previous item's type or
     * title; the item's other fields are not shown.
     */
    override fun convert(holder: BaseViewHolder, item: AddressDetail) {
        with(holder) {
            getView<TextView>(R.id.tv_type).text = item.invoiceType
            // The title id comes from the com.taldania.wifible resource class, not this module's R.
            getView<TextView>(com.taldania.wifible.R.id.tv_title).text = item.invoiceTitle
        }
    }

}

/*
 * Fills each load-more list row from a WaterChargeInfo. convert writes the item's four fields into
 * four TextViews of the given layout.
 */
package com.pelralia.taldania.ui.user

import android.widget.TextView

import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One water payment per row: what was paid for, the amount, when and through which channel.
 */
class WaterChargeHisAdapter(layoutId: Int) : BaseQuickAdapter<WaterChargeInfo, BaseViewHolder>(layoutId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WaterChargeInfo) {
        holder.getView<TextView>(R.id.tv_priceName).text = item.priceName
        // The amount is shown as given, with only the yuan sign in front. A payAmount of 12.5
        // displays as ¥12.5.
        holder.getView<TextView>(R.id.tv_payAmount).text = "¥" + item.payAmount
        holder.getView<TextView>(R.id.tv_createTime).text = item.createTime
        holder.getView<TextView>(R.id.tv_payChannel).text = item.payChannel
    }
}

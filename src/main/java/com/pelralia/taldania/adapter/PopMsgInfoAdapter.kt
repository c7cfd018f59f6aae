/*
 * Fills each row of a load-more capable BaseQuickAdapter with a message's version and content, set
 * through chained `setText` calls on the holder.
 */
package com.pelralia.taldania.adapter

import com.pelralia.taldania.R
import com.pelralia.taldania.model.po.MsgPageDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PopMsgInfoAdapter(layoutResId: Int) :
    BaseQuickAdapter<MsgPageDetail, BaseViewHolder>(layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MsgPageDetail) {
        holder.setText(R.id.tv_version, item.version).setText(R.id.tv_content, item.content)
    }
}

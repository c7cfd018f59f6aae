/*
 * Binds each OrderDetail to an order-list row showing its trade number, its creation time as
 * yyyy-MM-dd HH:mm:ss, its rule description, its amount after a yuan sign, and a status label. The
 * three known trade statuses get fixed Chinese labels and colours, and any other status shows its
 * raw code in the red_21b colour. LoadMoreModule lets the list append further pages.
 */
package com.pelralia.taldania.adapter

import android.widget.TextView

import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat

/**
 * 订单列表: one row per order, its status named like the tabs of OrderListActivity.
 */
class OrderItemAdapter(layoutId: Int) : BaseQuickAdapter<OrderDetail, BaseViewHolder>(layoutId), LoadMoreModule {
    /**
     * Shared by every row this adapter binds, using the device's default locale and time zone.
     */
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: OrderDetail) {
        holder.getView<TextView>(R.id.tv_ddbh).text = item.traNo
        holder.getView<TextView>(R.id.tv_xdsj).text = formate.format(item.createTime)
        holder.getView<TextView>(R.id.tv_zftc).text = item.ruleDesc
        holder.getView<TextView>(R.id.tv_sfje).text = "¥" + item.amount
        val status = holder.getView<TextView>(R.id.tv_status)
        when (item.traStatus) {
            "TRADE_SUCCESS" -> {
                status.text = "支付成功"
                status.setTextColor(context.getColor(R.color.green_d5e))
            }
            "WAIT_BUYER_PAY" -> {
                status.text = "待支付"
                status.setTextColor(context.getColor(R.color.orange))
            }
            "TRADE_CLOSED" -> {
                status.text = "支付取消"
                status.setTextColor(context.getColor(R.color.gray_999))
            }
            else -> {
                status.text = item.traStatus
                status.setTextColor(context.getColor(R.color.red_21b))
            }
        }
    }
}

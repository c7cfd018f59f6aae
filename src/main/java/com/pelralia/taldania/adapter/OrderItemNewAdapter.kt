/*
 * Fills each row of a load-more list from a DeviceInfo: name, code, install and expiry times, a
 * shared unit price, switch state and online state. It builds on BaseQuickAdapter, which calls
 * convert for each bound row, while LoadMoreModule adds paged loading.
 */
package com.pelralia.taldania.adapter

import android.graphics.Color
import android.widget.TextView

import com.pelralia.taldania.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat

class OrderItemNewAdapter(layoutId: Int): BaseQuickAdapter<DeviceInfo, BaseViewHolder>(layoutId) , LoadMoreModule {
    /**
     * Set from outside and shown the same for every row, so 12.5 appears as "¥12.5".
     */
    var unitPrice: Float = 0F
    val formate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.getView<TextView>(R.id.tv_sbmc).text = item.deviceName
        holder.getView<TextView>(R.id.tv_cpxh).text = item.deviceCode
        // Clearing both time views first keeps a reused row from showing the previous device's
        // times.
        holder.getView<TextView>(R.id.tv_azsj).text = ""
        holder.getView<TextView>(R.id.tv_dqsj).text = ""
        // If formatting throws, the stack trace is printed and any time not yet set stays empty.
        try {
            // A null time leaves the view empty.
            item.firstInstallTime?.let {
                holder.getView<TextView>(R.id.tv_azsj).text = formate.format(item.firstInstallTime)
            }
            item.expirationTime?.let {
                holder.getView<TextView>(R.id.tv_dqsj).text = formate.format(item.expirationTime)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        holder.getView<TextView>(R.id.tv_sfk).text = "¥$unitPrice"
        // Only "break_gate" shows the opened state with a red dot; any other value, null included,
        // shows closed with a green dot.
        if(item.meterState == "break_gate"){
            holder.getView<TextView>(R.id.tv_lhz).text = "分闸"
            val drawable = context.getDrawable(R.drawable.red_circle)!!;
            holder.getView<TextView>(R.id.tv_lhz).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }else{
            holder.getView<TextView>(R.id.tv_lhz).text = "合闸"
            val drawable = context.getDrawable(R.drawable.green_circle)!!;
            holder.getView<TextView>(R.id.tv_lhz).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // Likewise only "online" counts as online, and every other value gets the offline text and
        // red styling.
        if(item.online == "online"){
            holder.getView<TextView>(R.id.tv_zxqk).text = "在线"
            holder.getView<TextView>(R.id.tv_zxqk).setTextColor(Color.parseColor("#4CBD5E"))
            val drawable = context.getDrawable(R.drawable.round_green_text)!!
            holder.getView<TextView>(R.id.tv_zxqk).setBackground(drawable)
        }else{
            holder.getView<TextView>(R.id.tv_zxqk).text = "离线"
            holder.getView<TextView>(R.id.tv_zxqk).setTextColor(Color.parseColor("#D9001B"))
            val drawable = context.getDrawable(R.drawable.round_red_text)!!
            holder.getView<TextView>(R.id.tv_zxqk).setBackground(drawable)
        }
    }
}

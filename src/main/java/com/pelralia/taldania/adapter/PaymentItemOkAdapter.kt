/*
 * Binds `DeviceInstallation` records into rows of a load-more capable BaseQuickAdapter, with the
 * same views and rules as `PaymentItemAdapter`. The only difference in `convert` is that the time
 * values go straight to the formatter instead of through a `Date`. Checkbox taps are registered as
 * child clicks, so the hosting screen gets them through the adapter's child-click listener.
 */
package com.pelralia.taldania.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.landlord.vm.DeviceInstallation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat

/**
 * `showCheckBox` is set once per adapter, so all rows are treated the same way.
 */
class PaymentItemOkAdapter(layoutResId: Int, val showCheckBox: Boolean = true) :
    BaseQuickAdapter<DeviceInstallation, BaseViewHolder>(layoutResId), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.cb_check)
    }

    /**
     * One shared pattern is applied to both times, in the default locale and time zone.
     */
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: DeviceInstallation) {
        // This only hides the box. Nothing here makes it visible again, which matches a flag that
        // never changes for this adapter.
        if (!showCheckBox) {
            holder.getView<CheckBox>(R.id.cb_check).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tv_unit_price).text = "¥${item.money}"
        holder.getView<CheckBox>(R.id.cb_check).isChecked = item.checked
        holder.getView<TextView>(R.id.tv_device_name).text = item.deviceName
        holder.getView<TextView>(R.id.tv_device_type).text = item.deviceCode

        // Only `break_gate` selects the first label and the red circle. Every other value, null
        // included, falls to the second branch.
        if (item.meterState == "break_gate") {
            holder.getView<TextView>(R.id.tv_meter_state).text = "分闸"
            val drawable = context.getDrawable(R.drawable.red_circle)!!
            holder.getView<TextView>(R.id.tv_meter_state)
                .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            holder.getView<TextView>(R.id.tv_meter_state).text = "合闸"
            val drawable = context.getDrawable(R.drawable.green_circle)!!
            holder.getView<TextView>(R.id.tv_meter_state)
                .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // An exact match on `online` is required. Other values and null show the offline text,
        // colour and background.
        if (item.online == "online") {
            holder.getView<TextView>(R.id.tv_online).text = "在线"
            holder.getView<TextView>(R.id.tv_online).setTextColor(Color.parseColor("#4CBD5E"))
            holder.getView<TextView>(R.id.tv_online)
                .setBackground(context.getDrawable(R.drawable.round_green_text)!!)
        } else {
            holder.getView<TextView>(R.id.tv_online).text = "离线"
            holder.getView<TextView>(R.id.tv_online).setTextColor(Color.parseColor("#D9001B"))
            holder.getView<TextView>(R.id.tv_online)
                .setBackground(context.getDrawable(R.drawable.round_red_text)!!)
        }

        // `DateFormat.format(Object)` accepts a `Number` and treats it as epoch milliseconds, so
        // it prints the same text as wrapping the value in a `Date`. An argument that is neither a
        // `Number` nor a `Date` throws `IllegalArgumentException`.
        holder.getView<TextView>(R.id.tv_install_time)?.text = format.format(item.firstInstallTime)
        holder.getView<TextView>(R.id.tv_end_time)?.text = format.format(item.expirationTime)
    }
}

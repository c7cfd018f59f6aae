/*
 * Binds recharge history records into the same item layout that the pay list uses, showing amount,
 * time and, for electricity purchases, the units bought. The caller replaces datas to redraw the
 * list.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.landlord.LandlordRechargeHistoryVo

class LandlordRechargeHistoryAdapter : RecyclerView.Adapter<LandlordRechargeHistoryAdapter.ViewHolder>() {

    /**
     * Only reassigning the list notifies the view; edits made inside the current list do not.
     */
    var datas = ArrayList<LandlordRechargeHistoryVo>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var payListener: ItemListener? = null

    interface ItemListener {
        fun clicked(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_landload_pay, parent, false);
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vo = datas[position]
        // Here the payment type is a plain string. The rate views show only for "ELEC_PREPAID"
        // with a rate that is set and is not 1.0, and both are hidden otherwise so reused rows do
        // not keep an old rate.
        if (vo.devicePaymentType == "ELEC_PREPAID" && vo.transformerRate != null && vo.transformerRate != 1.0f) {
            holder.tv_transformerrate. visibility = View.VISIBLE
            holder.tv_transformerratevalue. visibility = View.VISIBLE
            holder.tv_transformerratevalue. text = vo.transformerRate?.toString()
        } else {
            holder.tv_transformerrate. visibility = View.GONE
            holder.tv_transformerratevalue. visibility = View.GONE
        }
        holder.tv_location.text = vo.communityName + " " + vo.roomNumber
        holder.tv_user.text = vo.tenant + " " + vo.phone
        holder.tv_money.text = "${vo.amount}${holder.tv_money.context.getString(R.string.yuan1)}"
        // Made visible on every bind; the pay list, which inflates the same layout, never sets
        // this view.
        holder.tv_time.visibility = View.VISIBLE
        holder.tv_time.text = vo.createTime
        // Both branches set visibility because rows are reused. For example, a record with
        // electric 50 shows "50" followed by the degree unit.
        if (vo.buyElectric) {
            holder.tv_buy_elec.visibility = View.VISIBLE
            holder.tv_buy_elec.text = "${vo.electric}${holder.tv_buy_elec.context.getString(R.string.degree)}"
        } else {
            holder.tv_buy_elec.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_location = itemView.findViewById<TextView>(R.id.tv_location_item)
        val tv_user = itemView.findViewById<TextView>(R.id.tv_user_item)
        val tv_money = itemView.findViewById<TextView>(R.id.tv_balance_item)
        val tv_rechange = itemView.findViewById<TextView>(R.id.recharge_tv)
        val tv_buy_elec = itemView.findViewById<TextView>(R.id.buy_elec_amount_tv)
        val tv_time = itemView.findViewById<TextView>(R.id.time)
        val tv_transformerrate = itemView.findViewById<TextView>(R.id.tv_transformerrate_item)
        val tv_transformerratevalue = itemView.findViewById<TextView>(R.id.tv_transformerratevalue_item)
    }
}

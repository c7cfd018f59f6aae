/*
 * Binds tenant rows into a RecyclerView for buying electricity or paying. The caller replaces
 * datas to redraw the whole list. Each row's action text reports its adapter position to
 * payListener, which the caller sets. What a row shows depends on whether the device is prepaid
 * and, if not, whether the room is prepaid.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.landlord.LandlordTenantVo

class LandlordPayAdapter:RecyclerView.Adapter<LandlordPayAdapter.LandlordPayHolder>(){

    /**
     * Only reassigning the list calls notifyDataSetChanged; edits made inside the current list are
     * not shown until something else notifies.
     */
    var datas = ArrayList<LandlordTenantVo>()
        set(value){
            field = value
            notifyDataSetChanged()
        }

    var payListener: LandlordPayListener? = null


    interface LandlordPayListener{
        fun clicked(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandlordPayHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_landload_pay,parent,false);
        return LandlordPayHolder(view)
    }

    override fun onBindViewHolder(holder: LandlordPayHolder, position: Int) {
        val vo = datas[position]
        // The rate views appear only for prepaid devices whose rate is set and is not 1.0. A rate
        // of 2.5 shows both views, while a null rate or 1.0 hides them, so a reused row does not
        // keep an old rate.
        if (vo.devicePaymentType == PaidType.PREPAID && vo.transformerRate != null && vo.transformerRate != 1.0f) {
            holder.tv_transformerrate. visibility = View.VISIBLE
            holder.tv_transformerratevalue. visibility = View.VISIBLE
            holder.tv_transformerratevalue. text = vo.transformerRate?.toString()
        } else {
            holder.tv_transformerrate. visibility = View.GONE
            holder.tv_transformerratevalue. visibility = View.GONE
        }
        holder.tv_location.text = vo.communityName + " " + vo.roomNumber
        holder.tv_user.text = vo.tenant + " " + vo.phone
        // Visibility is reset here because holders are reused; a button hidden for one tenant's
        // zero balance would otherwise stay hidden for the next tenant bound to it.
        holder.tv_rechange.visibility = View.VISIBLE
        if  (vo.devicePaymentType == PaidType.PREPAID) {
            holder.tv_money.text = "${vo.electricBalance}${holder.tv_money.context.getString(R.string.degree)}"
            holder.tv_rechange.text = holder.tv_rechange.context.getString(R.string.buy_elec)
        } else {
            if (vo.roomPaymentType == PaidType.PREPAID) {
                holder.tv_rechange.text = holder.tv_rechange.context.getString(R.string.recharge)
            } else {
                holder.tv_rechange.text = holder.tv_rechange.context.getString(R.string.pay)
                // A balance string such as "0" or "0.00" hides the button but keeps its space.
                // Text that is not a number parses to null and leaves the button visible.
                if (vo.balance.toFloatOrNull() == 0f) {
                    holder.tv_rechange.visibility = View.INVISIBLE
                }
            }
            holder.tv_money.text = "${vo.balance}${holder.tv_money.context.getString(R.string.yuan1)}"
        }

        holder.tv_rechange.setOnClickListener{
            payListener?.clicked(position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class LandlordPayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_location = itemView.findViewById<TextView>(R.id.tv_location_item)
        val tv_user = itemView.findViewById<TextView>(R.id.tv_user_item)
        val tv_money = itemView.findViewById<TextView>(R.id.tv_balance_item)
        val tv_rechange = itemView.findViewById<TextView>(R.id.recharge_tv)

        val tv_transformerrate = itemView.findViewById<TextView>(R.id.tv_transformerrate2_item)
        val tv_transformerratevalue = itemView.findViewById<TextView>(R.id.tv_transformerratevalue2_item)
    }

}

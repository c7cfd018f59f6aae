/*
 * Shows PayVo records as rows of the item_manualpay layout, filling in meter number, location,
 * user and phone, balance text and payment mode text. Assigning datas replaces the list and
 * redraws every row. Each bind uses the room and device payment types to decide whether the
 * transformer rate is shown and whether tapping the pay area reports the row position to
 * payListener.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseChargeBalanceMode
import com.pelralia.taldania.app.parseChargeMode
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.PayVo

class ManualPayAdapter: RecyclerView.Adapter<ManualPayAdapter.ManualPayHolder>() {

    var payListener:ManualPayListener? = null

    class ManualPayHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tv_elenum:TextView = itemView.findViewById(R.id.tv_elemeternum_item)
        val tv_location:TextView = itemView.findViewById(R.id.tv_location_item)
        val tv_user:TextView = itemView.findViewById(R.id.tv_user_item)
        val tv_money:TextView = itemView.findViewById(R.id.tv_balance_item)
        val cl_pay:ConstraintLayout = itemView.findViewById(R.id.cl_pay)
        val tv_paymode:TextView = itemView.findViewById(R.id.tv_paymode)
        val tv_tranformerratevalue_item:TextView = itemView.findViewById(R.id.tv_tranformerratevalue_item)
        val tv_tranformer:TextView = itemView.findViewById(R.id.tv_transformer_rate_item)
    }

    /**
     * Only reassigning the property triggers a redraw, because adding to or removing from the
     * current list does not go through this setter.
     */
    var datas:ArrayList<PayVo> = arrayListOf<PayVo>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManualPayHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_manualpay, parent, false)
        return ManualPayHolder(itemView)
    }

    /**
     * 房间为后付费且余额为0时不可缴费，其余情况正常缴费
     * 缴费方式文本为空时隐藏
     */
    override fun onBindViewHolder(holder: ManualPayHolder, position: Int) {
        val payvo = datas[position]
        holder.tv_elenum.text = payvo.elemeterNum
        holder.tv_location.text = payvo.location
        holder.tv_user.text =  "${payvo.user} ${payvo.phone}"
        // Null payment types become empty strings before both parse helpers and the checks below
        // use them.
        val devicetype = payvo.devicePaymentType?:""
        val batchtype = payvo.roomPaymentType?: ""
        holder.tv_money.text = parseChargeBalanceMode(devicetype , batchtype , holder.tv_money.context, payvo.balance , payvo.electricBalance)
        holder.tv_paymode.text = parseChargeMode(devicetype, batchtype , holder.tv_paymode.context)
        // Elvis binds tighter than ==, so this is true only when the device payment type equals
        // the prepaid value.
        val isdevicetype = payvo.devicePaymentType?:""==PaidType.PREPAID.value
        // The rate shows only for prepaid devices with a rate other than 1, so 1.5 shows "1.5",
        // while null or 1.0 hides both views.
        if(isdevicetype && payvo.transformerRate!=null && payvo.transformerRate!=1F){
            holder.tv_tranformer.visibility = View.VISIBLE
            holder.tv_tranformerratevalue_item.visibility = View.VISIBLE
            holder.tv_tranformerratevalue_item.text = payvo.transformerRate?.toString() ?:""
        }else{
            holder.tv_tranformer.visibility = View.GONE
            holder.tv_tranformerratevalue_item.visibility = View.GONE
        }
        val isbatchtype = payvo.roomPaymentType?:""==PaidType.POST_PAID.value
        // A post-paid room whose balance parses to zero, such as "0.00", loses its click handler;
        // a balance that does not parse as a number, such as "--", stays payable.
        if(isbatchtype && payvo.balance.toFloatOrNull()!=null && payvo.balance.toFloat()==0F){
            holder.cl_pay.setOnClickListener(null)
            holder.tv_paymode.visibility = View.INVISIBLE
        }else {
            holder.cl_pay.setOnClickListener {
                payListener?.clicked(position)
            }
            holder.tv_paymode.visibility = View.VISIBLE
        }
        // Runs last, so a blank mode text stays hidden even on a payable row.
        if(holder.tv_paymode.text.isNullOrBlank()){
            holder.tv_paymode.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int = datas.size

    interface ManualPayListener{
        fun clicked(pos:Int)
    }
}

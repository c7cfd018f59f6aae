/*
 * Binds recharge records into RecyclerView rows, inflating one item_recharge_record layout per
 * record. setDatas replaces the whole list and triggers a full rebind. onBindViewHolder then fills
 * each holder's cached views from the record at that position. Row taps are passed on as the
 * position index to whatever rechargeRecordListener is set.
 */
package com.pelralia.taldania.ui.property

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.RechargeRecordVo

class PropertyRechargeRecordAdapter: RecyclerView.Adapter<PropertyRechargeRecordAdapter.RechargeRecordVH>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDatas is called; setDatas keeps the
     * caller's list reference rather than a copy.
     */
    private var datas = ArrayList<RechargeRecordVo>()

    /**
     * notifyDataSetChanged is used because the whole list is swapped at once, so no finer-grained
     * change notification applies.
     */
    fun setDatas(datas: ArrayList<RechargeRecordVo>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeRecordVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_record, parent, false)
        return RechargeRecordVH(view)
    }

    override fun onBindViewHolder(holder: RechargeRecordVH, position: Int) {
        val d = datas[position]
        // A null payment type becomes an empty string, so the prepaid comparison below simply
        // fails without a separate null check.
        val paymentType = d.devicePaymentType ?: ""
        val transformerRate = d.transformerRate
        // The transformer rate is only shown for prepaid meters with a non-trivial rate
        if (paymentType == "ELEC_PREPAID" && transformerRate != null && transformerRate != 1.0f) {
            // For example, a prepaid record with rate 80.0 shows the label and the text "80.0",
            // while a rate of exactly 1.0 or a null rate falls to the else branch.
            holder.tv_transformerrate.visibility = View.VISIBLE
            holder.tv_transformerrate_value.visibility = View.VISIBLE
            holder.tv_transformerrate_value.text = transformerRate.toString()
        } else {
            // Both branches set visibility explicitly because holders are recycled and could still
            // be VISIBLE from an earlier prepaid row; GONE also removes the space.
            holder.tv_transformerrate.visibility = View.GONE
            holder.tv_transformerrate_value.visibility = View.GONE
        }
        holder.tv_elenum.text = d.elemeterNum ?: ""
        holder.tv_location.text = d.location ?: ""
        // With a phone present, the text is user(phone), e.g. user A with phone 123 gives A(123);
        // a null or blank phone shows the user alone.
        if (d.phone.isNullOrBlank()) {
            holder.tv_user.text = d.user.toString()
        } else {
            holder.tv_user.text = "${d.user}(${d.phone})"
        }
        holder.tv_money.text = holder.tv_money.context.getString(R.string.yuan, d.balance)
        // A missing degree clears the text rather than leaving a recycled row's old value or
        // formatting an empty value into the du string.
        if (d.degree.isNullOrBlank()) {
            holder.tv_degree.text = ""
        } else {
            holder.tv_degree.text = holder.tv_degree.context.getString(R.string.du, d.degree)
        }
        holder.tv_time.text = d.chargeTime
        holder.tv_charger.text = d.charger

        // The listener is read at click time, so setting rechargeRecordListener after binding
        // still takes effect, and a null listener makes the tap do nothing.
        holder.cl_rechargerecord.setOnClickListener {
            rechargeRecordListener?.clicked(position)
        }
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Every row view is looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class RechargeRecordVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_elenum = itemView.findViewById<TextView>(R.id.tv_elemeternum_item)
        val tv_location = itemView.findViewById<TextView>(R.id.tv_location_item)
        val tv_user = itemView.findViewById<TextView>(R.id.tv_user_item)
        val tv_money = itemView.findViewById<TextView>(R.id.tv_balance_item)
        val tv_degree = itemView.findViewById<TextView>(R.id.tv_degree_item)
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time)
        val tv_charger = itemView.findViewById<TextView>(R.id.tv_charger)
        val cl_rechargerecord: ConstraintLayout = itemView.findViewById(R.id.cl_rechargerecord)
        val tv_transformerrate: TextView = itemView.findViewById(R.id.tv_transformerrate_item)
        val tv_transformerrate_value: TextView = itemView.findViewById(R.id.tv_transformerratevalue_item)
    }

    var rechargeRecordListener: RechargeRecordListener? = null

    interface RechargeRecordListener {
        fun clicked(pos: Int)
    }
}

/*
 * Renders landlord monthly electricity bills in a RecyclerView, one row per bill. setDatas copies
 * the caller's list into an adapter-owned list and redraws it. Binding fills each row from that
 * copy, and the bill's charge type decides which state, amount, usage, time and bottom views
 * appear. Row taps and pay taps go to the optional ItemListener with the bound position and its
 * bill.
 */
package com.pelralia.taldania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.RoomChargeType
import com.pelralia.taldania.model.vo.landlord.LandlordBillVo
import com.google.android.material.internal.BaselineLayout
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class LandlordEleBillAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row and pay taps; while it is null, taps do nothing.
     */
    var listener: ItemListener? = null

    private val datas = ArrayList<LandlordBillVo>()

    /**
     * Replaces the contents rather than appending, and every row is rebound because no change
     * range is given.
     */
    fun setDatas(datas: ArrayList<LandlordBillVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_landlord_electricity_bill, parent, false)
        return ViewModelHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        if (data is LandlordBillVo) {
            bindViewHolder(holder as ViewModelHolder, position, data)
        }
    }

    private fun bindViewHolder(
        holder: ViewModelHolder,
        position: Int,
        data: LandlordBillVo
    ) {
        // The month is read as a four-digit year followed by a two-digit month and reprinted with
        // the year and month characters in the output pattern; if the start of the value cannot be
        // parsed, parse throws ParseException.
        holder.nameTv.text = SimpleDateFormat("yyyy年MM月").format(
            SimpleDateFormat("yyyyMM").parse(
                data.month
            )
        )

        holder.addressTv.text = "${data.communityName}${data.roomNumber}"

        // Every branch sets all three views, so a recycled row never keeps visibility from its
        // previous bill; INVISIBLE keeps the state label's space, while GONE removes the amount
        // from the layout.
        when (data.chargeType) {
            RoomChargeType.CHARGE -> {
                holder.stateTv.visibility = View.INVISIBLE
                holder.amountTv.visibility = View.VISIBLE
                holder.elecUsedTv.visibility = View.VISIBLE
            }
            RoomChargeType.BILL -> {
                holder.stateTv.visibility = View.VISIBLE
                holder.amountTv.visibility = View.VISIBLE
                holder.elecUsedTv.visibility = View.VISIBLE
            }
            else -> {
                holder.stateTv.visibility = View.INVISIBLE
                holder.amountTv.visibility = View.GONE
                holder.elecUsedTv.visibility = View.VISIBLE
            }
        }

        // The amount is written only for the two types that show it; for other types the view is
        // GONE, so stale text is not visible.
        if(data.chargeType == RoomChargeType.CHARGE || data.chargeType == RoomChargeType.BILL){
            holder.amountTv.text =
                "${DecimalFormat("#.##").format(data.amount)}${context.getString(R.string.yuan1)}"
        }
        // #.## keeps at most two decimals and drops trailing zeros, so 12.5 prints as 12.5 and 3.0
        // prints as 3 before the unit is appended.
        holder.elecUsedTv.text =
            "${DecimalFormat("#.##").format(data.electricUsed)}${context.getString(R.string.degree)}"

        // Only billed rooms show the payment state and the pay area
        if (data.chargeType != RoomChargeType.BILL) {
            holder.timeTv.visibility = View.GONE
            holder.bottomCl.visibility = View.GONE
        } else {
            // A true billStatus shows the green paid label with the payment time and hides the
            // bottom area; false shows the red unpaid label and the bottom area.
            if (data.billStatus) {
                holder.stateTv.text = context.getString(R.string.paid)
                holder.stateTv.setTextColor(context.getColor(R.color.green_d5e))
                holder.stateTv.background = context.getDrawable(R.drawable.shape_green_d5e_8_circle2)
                holder.timeTv.text = data.paymentTime
                holder.timeTv.visibility = View.VISIBLE
                holder.bottomCl.visibility = View.GONE
            } else {
                holder.stateTv.text = context.getString(R.string.unpaid)
                holder.stateTv.setTextColor(context.getColor(R.color.red_21b))
                holder.stateTv.background = context.getDrawable(R.drawable.shape_red_21b_8_circle2)
                holder.timeTv.visibility = View.GONE
                holder.timeTv.text = data.paymentTime
                holder.bottomCl.visibility = View.VISIBLE
            }
        }

        // Listeners are reset on every bind so a recycled view reports its current position; the
        // bill is looked up in datas at tap time.
        holder.itemCl.setOnClickListener {
            listener?.clicked(position, datas[position])
        }
        holder.paidTv.setOnClickListener {
            listener?.pay(position, datas[position])
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }


    /**
     * Finds each row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCl: ConstraintLayout = itemView.findViewById(R.id.item_cl)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val addressTv: TextView = itemView.findViewById(R.id.address_tv)
        val stateTv: TextView = itemView.findViewById(R.id.recharge_state_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val amountTv: TextView = itemView.findViewById(R.id.amount_tv)
        val elecUsedTv: TextView = itemView.findViewById(R.id.elec_used_tv)
        val line: BaselineLayout = itemView.findViewById(R.id.line)
        val paidTv: TextView = itemView.findViewById(R.id.paid_tv)
        val bottomCl: ConstraintLayout = itemView.findViewById(R.id.bottom_cl)
    }

    interface ItemListener {
        fun clicked(pos: Int, item: LandlordBillVo)
        fun pay(pos: Int, item: LandlordBillVo)
    }
}

/*
 * Lists monthly electricity bills from UserElectricBillVo items in a RecyclerView and lets a tap
 * on a row report that bill through listener. setDatas replaces the backing list and redraws it,
 * and bindViewHolder fills each row. Each row turns the bill's yyyyMM month into a localized
 * title. It also sets a paid, outstanding or unpaid badge by comparing the bill's month with the
 * current month.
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
import com.pelralia.taldania.model.vo.user.UserElectricBillVo

import java.text.SimpleDateFormat
import java.util.Date

class UserEleBillAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val datas = arrayListOf<UserElectricBillVo>()
    /**
     * Optional; when null, row taps do nothing.
     */
    var listener: ItemListener? = null

    fun setDatas(datas: ArrayList<UserElectricBillVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_electricity_bill, parent, false)
        return ViewModelHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        when (data) {
            is UserElectricBillVo -> bindViewHolder(holder as ViewModelHolder, position, data)

        }
    }

    private fun bindViewHolder(holder: ViewModelHolder, position: Int, data: UserElectricBillVo) {
        // The current time, used both to decide whether the bill is for this month and as the
        // shown due date.
        val date = Date(System.currentTimeMillis())
        val oldPattern = "yyyyMM"
        val format = SimpleDateFormat(oldPattern)
        // The month must begin with a yyyyMM value such as "202403"; SimpleDateFormat.parse throws
        // ParseException if no date can be read from the start of the string.
        val oldDate = format.parse(data.month)
        // Puts the localized year, month and fee strings between the year and month digits to form
        // the row title.
        val pattern = "yyyy" + context.getString(R.string.year) + "MM" + context.getString(R.string.month) + context.getString(R.string.electricity_fee)
        val simpleDateFormat = SimpleDateFormat(pattern)
        val dateString = simpleDateFormat.format(oldDate)
        holder.nameTv.text = dateString
        holder.amountTv.text = data.amount
        if (data.billStatus) {
            holder.stateTv.text = context.getString(R.string.paid)
            holder.stateTv.setTextColor(context.getColor(R.color.green_d5e))
            holder.stateTv.background = context.getDrawable(R.drawable.shape_green_d5e_8_circle2)
            // A paid bill shows its paymentTime through toString().
            holder.timeTv.text = data.paymentTime.toString()
        } else {
            //根据时间判断本月账单还需要进行支付
            if (oldDate.year == date.year && oldDate.month == date.month) {
                holder.stateTv.text = context.getString(R.string.outstanding)
                holder.stateTv.setTextColor(context.getColor(R.color.orange))
                holder.stateTv.background = context.getDrawable(R.drawable.shape_orange_8_circle2)
                // The shown date is today's date in yyyy-MM-dd form, read from date.
                val dueDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                holder.timeTv.text = context.getString(R.string.until) + dueDate
            } else {
                holder.stateTv.text = context.getString(R.string.unpaid)
                holder.stateTv.setTextColor(context.getColor(R.color.red_21b))
                holder.stateTv.background = context.getDrawable(R.drawable.shape_red_21b_8_circle2)
                // Clears the time text so a recycled row does not keep an earlier bill's date.
                holder.timeTv.text = ""
            }

        }

        holder.itemCl.setOnClickListener {
            // Looks up datas[position] when the tap happens, using the position captured at bind
            // time.
            listener?.clicked(position, datas[position])
        }
    }


    interface ItemListener {
        fun clicked(pos: Int, item: UserElectricBillVo)
    }

    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCl = itemView.findViewById<ConstraintLayout>(R.id.item_cl)
        val nameTv = itemView.findViewById<TextView>(R.id.name_tv)
        val stateTv = itemView.findViewById<TextView>(R.id.recharge_state_tv)
        val timeTv = itemView.findViewById<TextView>(R.id.time_tv)
        val amountTv = itemView.findViewById<TextView>(R.id.amount_tv)

    }
}

/*
 * Shows a list of TransactionInfoVo records in a RecyclerView, where the mode in `type` picks one
 * layout for the whole list rather than per row. PAY mode inflates item_roompay into a
 * TransactionPayViewHolder and fills it in handleChargeMode; every other mode inflates
 * item_payinfo into a TransactionInfoViewHolder and fills it in handleOtherMode. setDatas replaces
 * the list and redraws every row. getItemViewType and onBindViewHolder both read `type`, so after
 * changing `type` the list needs a full refresh, or the cast in onBindViewHolder can meet a holder
 * built for the other mode.
 */
package com.pelralia.taldania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.RoomPayMode
import com.pelralia.taldania.model.vo.TransactionInfoVo
import java.text.SimpleDateFormat

class TransactionInfoAdapter(
    var type: RoomPayMode = RoomPayMode.CHARGE,
    val context: Context,
    var isLandlord: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gets taps on the pay button of PAY-mode rows; while null, taps do nothing.
     */
    var listener: TransactionInfoListener? = null
    /**
     * setDatas stores the caller's list itself, not a copy, so the caller's later edits to it
     * appear only after the next notify.
     */
    private var datas = ArrayList<TransactionInfoVo>()
    /**
     * Parses vo.time in handleOtherMode; dateFormater4 then prints it without the year, and
     * dateFormater3 uses the pattern from the date_formater string resource.
     */
    private val dateFormater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val dateFormater2 = SimpleDateFormat("yyyy-MM-dd")
    private val dateFormater3 = SimpleDateFormat(context.getString(R.string.date_formater))
    private val dateFormater4 = SimpleDateFormat("MM-dd HH:mm:ss")

    fun setDatas(d: ArrayList<TransactionInfoVo>) {
        datas = d
        notifyDataSetChanged()
    }

    /**
     * Every position gets the same value, so rows of both layouts never appear together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            RoomPayMode.PAY -> 0
            else -> 1
        }
    }

    /**
     * viewType 0 is what getItemViewType returns for PAY.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            TransactionPayViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_roompay, parent, false)
            )
        }else {
            TransactionInfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_payinfo, parent, false)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while `type` matches the mode the holder was created for.
        when (type) {
            RoomPayMode.PAY -> handleChargeMode(holder as TransactionPayViewHolder, position)
            else -> handleOtherMode(holder as TransactionInfoViewHolder, position)
        }
    }

    /**
     * A PAY row is a monthly bill: the title is vo.month followed by the electricity_fee text.
     * billStatus true shows vo.time, a green paid label and hides the pay button. False or null
     * hides the time, shows a red unpaid label and shows the button.
     */
    private fun handleChargeMode(holder: TransactionPayViewHolder, position: Int) {
        val vo = datas[position]
        holder.tv_time.text = "${vo.month}${holder.tv_time.context.getString(R.string.electricity_fee)}"
        if (vo.billStatus == true) {
            holder.tv_content.text = vo.time
            holder.tv_content.visibility = View.VISIBLE
            holder.tv_paystatus.text = "已缴清"
            holder.tv_paystatus.setTextColor(
                ContextCompat.getColor(
                    holder.tv_paystatus.context,
                    R.color.green_d5e
                )
            )
            holder.tv_paystatus.setBackgroundResource(R.drawable.shape_green_d5e_8_circle2)

        }else {
            holder.tv_content.visibility = View.GONE
            holder.tv_paystatus.text = "未缴清"
            holder.tv_paystatus.setTextColor(
                ContextCompat.getColor(
                    holder.tv_paystatus.context,
                    R.color.red_21b
                )
            )
            holder.tv_paystatus.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
        }
        holder.tv_amount.text = holder.tv_amount.context.getString(R.string.yuan, vo.amount)
        // null is handled like false, so a bill without a status can still be paid.
        when (vo.billStatus) {
            null -> holder.tv_pay.visibility = View.VISIBLE
            false -> {
                holder.tv_pay.visibility = View.VISIBLE
            }
            else -> holder.tv_pay.visibility = View.GONE
        }
        // Set again on every bind, so a recycled view reports the vo and position of its latest
        // bind.
        holder.tv_pay.setOnClickListener {
            listener?.clicked(vo, position)
        }
    }

    private fun handleOtherMode(holder: TransactionInfoViewHolder, position: Int) {
        val vo = datas[position]
        // The transformer rate is shown only for ELEC_PREPAID devices whose rate is present and
        // not 1.0. For example, a rate of 80.0 shows "80.0", while a rate of 1.0 or null hides
        // both views. A null payment type becomes "" and so never matches.
        if ((vo.devicePaymentType ?: "") == "ELEC_PREPAID" && vo.transformerRate != null && vo.transformerRate != 1.0f) {
            holder.tv_transformrate.visibility = View.VISIBLE
            holder.tv_transformratevalue.visibility = View.VISIBLE
            holder.tv_transformratevalue.text = vo.transformerRate?.toString()
        }else {
            holder.tv_transformrate.visibility = View.GONE
            holder.tv_transformratevalue.visibility = View.GONE
        }
        // Both branches set visibility, because a recycled view may still show the note from an
        // earlier row.
        if (vo.payMethod == "CASH") {
            holder.tv_content.visibility = View.VISIBLE
            holder.tv_content.text = holder.tv_content.context.getString(R.string.offline_pay)
        }else {
            holder.tv_content.visibility = View.GONE
        }
        // Drops the year from vo.time. If parsing fails for any reason, the raw string is shown
        // instead.
        try {
            val date = dateFormater.parse(vo.time)
            holder.tv_time.text = dateFormater4.format(date)
        }catch (e: Throwable) {
            holder.tv_time.text = vo.time
        }
        when (type) {
            RoomPayMode.PAY -> {
                try {
                    val date = dateFormater.parse(vo.time)
                    holder.tv_time.text = dateFormater3.format(date)
                }catch (e: Throwable) {
                    holder.tv_time.text = vo.time
                }
                holder.tv_amount.text = holder.tv_amount.context.getString(R.string.yuan, vo.amount)
            }
            RoomPayMode.BUY -> {
                // The error marker appears only to a landlord, and only for traStatus ERROR.
                if (isLandlord && vo.traStatus == "ERROR") {
                    holder.tv_error.visibility = View.VISIBLE
                }else {
                    holder.tv_error.visibility = View.GONE
                }
                // Without electric, the row shows the yuan amount, or empty text when amount is
                // null. With electric, a blank amount shows only the du text; otherwise du_yuan
                // shows both. For example, electric "10" with amount "5" fills du_yuan with 10 and
                // 5.
                if (vo.electric.isNullOrBlank()) {
                    if (vo.amount == null) {
                        holder.tv_amount.text = ""
                    }else {
                        holder.tv_amount.text = holder.tv_amount.context.getString(R.string.yuan, vo.amount)
                    }
                }else {
                    if (vo.amount.isNullOrBlank()) {
                        holder.tv_amount.text = holder.tv_amount.context.getString(R.string.du, vo.electric)
                    }else {
                        holder.tv_amount.text = holder.tv_amount.context.getString(R.string.du_yuan, vo.electric, vo.amount)
                    }
                }
            }
            RoomPayMode.CHARGE -> {
                holder.tv_amount.text = holder.tv_amount.context.getString(R.string.yuan, vo.amount)
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Implemented by the screen to start payment for the tapped bill and its position.
     */
    interface TransactionInfoListener {
        fun clicked(data: TransactionInfoVo, pos: Int)
    }

    /**
     * Shared ids let both layouts use the same time, content and amount fields.
     */
    class TransactionInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time_item)
        val tv_content = itemView.findViewById<TextView>(R.id.tv_content_item)
        val tv_amount = itemView.findViewById<TextView>(R.id.tv_amount_item)
        val tv_transformrate = itemView.findViewById<TextView>(R.id.tv_transformerrate_item)
        val tv_transformratevalue = itemView.findViewById<TextView>(R.id.tv_transformerratevalue_item)
        val tv_error = itemView.findViewById<TextView>(R.id.tv_error_item)
    }

    class TransactionPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time_item)
        val tv_content = itemView.findViewById<TextView>(R.id.tv_content_item)
        val tv_amount = itemView.findViewById<TextView>(R.id.tv_amount_item)
        val tv_pay = itemView.findViewById<TextView>(R.id.tv_pay_item)
        val tv_paystatus = itemView.findViewById<TextView>(R.id.tv_paystatus_item)
    }
}

/*
 * Lists landlord electricity pricing schemes, showing each scheme's name and a price summary built
 * from its billing mode. For time-of-use schemes, the service fee is added to each period's fee
 * before formatting; for fixed schemes, it is added to the base fee. A tap goes to the optional
 * ItemListener. A long press opens an attached two-entry menu whose first entry passes the scheme
 * id to deleteMethod and whose second goes to the listener.
 */
package com.pelralia.taldania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.po.landlord.LandlordBillSchemeUpdateParam
import com.pelralia.taldania.model.vo.BillModel
import com.lxj.xpopup.XPopup
import java.text.DecimalFormat

class LandlordElecPlanAdapter(val context: Context,val deleteMethod:(String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ItemListener? = null

    private val datas = ArrayList<LandlordBillSchemeUpdateParam>()

    fun setDatas(datas: ArrayList<LandlordBillSchemeUpdateParam>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_electricity_plan, parent, false)
        return ViewModelHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        if (data is LandlordBillSchemeUpdateParam) {
            bindViewHolder(holder as ViewModelHolder, position, data)
        }
    }

    private fun bindViewHolder(
        holder: ViewModelHolder,
        position: Int,
        data: LandlordBillSchemeUpdateParam
    ) {
        // The selection icon is hidden on every row in this list.
        holder.selectIv.visibility = View.GONE

        holder.nameTv.text = data.name
        // Cleared first, so a recycled row whose mode is neither time-of-use nor fixed shows no
        // leftover price.
        holder.contentTv.text = ""
        if(data.billMode == BillModel.TOU.value){
            var tips = ""
            var shoulderPrice = ""
            var peakPrice = ""
            var offPeakPrice = ""
            // The service fee is added to each period's price, and a null or unparseable fee
            // counts as 0; for example, a price of 0.5 with a fee of "0.25" prints 0.75. Keys
            // other than the four listed are ignored, and any period missing from the map stays an
            // empty string.
            data.touFees?.forEach{(time,price) ->
                when(time){
                    "PEAK" -> {
                        peakPrice = DecimalFormat("#.##").format(price + (data.serviceFee?.toFloatOrNull().run {
                            this ?: 0F
                        }))
                    }
                    "OFF_PEAK" -> {
                        offPeakPrice = DecimalFormat("#.##").format(price + (data.serviceFee?.toFloatOrNull().run {
                            this ?: 0F
                        }))
                    }
                    "SHARP" -> {
                        tips = DecimalFormat("#.##").format(price + (data.serviceFee?.toFloatOrNull().run {
                            this ?: 0F
                        }))
                    }
                    "SHOULDER" -> {
                        shoulderPrice = DecimalFormat("#.##").format(price + (data.serviceFee?.toFloatOrNull().run {
                            this ?: 0F
                        }))
                    }
                }
            }
            // The resource receives the sharp, peak, shoulder and off-peak prices in that order.
            holder.contentTv.text =
                holder.contentTv.context.getString(R.string.tou_time_elec_price, tips, peakPrice, shoulderPrice, offPeakPrice)
        }else if(data.billMode == BillModel.FIXED.value){
            // 0.00# always keeps two decimals and allows a third, so a total of 1.5 prints as 1.50
            // and 2 prints as 2.00; a null base fee counts as 0.
            holder.contentTv.text =
                holder.contentTv.context.getString(
                    R.string.fixed_elec_price, DecimalFormat("0.00#").format(
                        (data.baseFee ?: 0F) + (data.serviceFee?.toFloatOrNull() ?: 0F))
                )
        }

        holder.itemCl.setOnClickListener {
            listener?.clicked(position, data)
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemCl.setOnLongClickListener {
            XPopup.Builder(context).atView(holder.itemCl).hasBlurBg(false).asAttachList(
                arrayOf("    删除", "    编辑"), intArrayOf(
                    android.R.drawable.ic_menu_delete,
                    android.R.drawable.ic_menu_edit
                )
            ) { pos, _ ->
                when (pos) {
                    // Index 0 sends the id to deleteMethod, or an empty string when the id is
                    // null; index 1 goes to the listener.
                    0 -> deleteMethod(data.id?:"")
                    1 -> listener?.clicked(pos, data)
                }
            }.show()
            true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }


    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCl: ConstraintLayout = itemView.findViewById(R.id.item_cl)
        val selectIv: ImageView = itemView.findViewById(R.id.select_iv)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val contentTv: TextView = itemView.findViewById(R.id.content_tv)
        val arrowIv: ImageView = itemView.findViewById(R.id.arrow_iv)
    }

    interface ItemListener {
        fun clicked(pos: Int, item: LandlordBillSchemeUpdateParam)
    }
}

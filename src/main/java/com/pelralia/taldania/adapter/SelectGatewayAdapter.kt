/*
 * Lists gateways, showing each one's code above its name, for the user to pick from. coverData
 * swaps in the caller's list and redraws all rows. A tap passes the holder's current adapter
 * position and the tapped item to the optional listener.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.SelectGatewayVo

class SelectGatewayAdapter() :
    RecyclerView.Adapter<SelectGatewayAdapter.SelectGatewayAdapterViewHolder>() {

    private var datas: List<SelectGatewayVo> = ArrayList()
    fun coverData(datas: List<SelectGatewayVo>) {
        // This stores the caller's list itself rather than a copy.
        this.datas = datas;
        notifyDataSetChanged()
    }

    var listener: SelectDialogListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectGatewayAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selectgateway, parent, false)
        return SelectGatewayAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectGatewayAdapterViewHolder, position: Int) {
        val vo = datas[position]
            // The code goes in the first text view and the name in the second.
            holder.tv.text = vo.code
        holder.tv2.text = vo.name

        holder.cl.setOnClickListener {
            // bindingAdapterPosition is read at click time, not captured during binding.
            listener?.clicked(holder.bindingAdapterPosition, vo)
        }
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * This is nested in this adapter, so it is a separate type from SelectAdapter's listener of
     * the same name.
     */
    interface SelectDialogListener {
        fun clicked(pos: Int, data: SelectGatewayVo)
    }

    class SelectGatewayAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_item)
        val tv2: TextView = itemView.findViewById(R.id.tv_item2)
        val iv: ImageView = itemView.findViewById(R.id.iv_choose)
        val cl: ConstraintLayout = itemView.findViewById(R.id.cl)
    }
}

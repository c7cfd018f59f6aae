/*
 * Shows a single-column list of options, each with a label and a check icon that appears when the
 * option is selected. coverData swaps in the caller's list and redraws every row. A tap reports
 * the holder's current adapter position and the item to the optional listener. topItem is a string
 * resource used as the label for an isAll item in the first row.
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
import com.pelralia.taldania.model.vo.SelectVo

class SelectAdapter(val topItem: Int = R.string.all) :
    RecyclerView.Adapter<SelectAdapter.SelectAdapterViewHolder>() {

    private var datas: List<SelectVo> = ArrayList()
    fun coverData(datas: List<SelectVo>) {
        // This keeps a reference to the caller's list, not a copy, so later changes to that list
        // only appear after another notify.
        this.datas = datas;
        notifyDataSetChanged()
    }

    var listener: SelectDialogListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select, parent, false)
        return SelectAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectAdapterViewHolder, position: Int) {
        val vo = datas[position]
        // Label rule: an isAll item at position 0 shows topItem (R.string.all by default), an
        // isAll item elsewhere shows convertVOValue, and any other item shows its name.
        if (vo.isAll) {
            if (position == 0) {
                holder.tv.text = holder.tv.context.getString(topItem)
            }else{
                holder.tv.text = vo.convertVOValue(holder.tv.context)
            }
        } else {
            holder.tv.text = vo.name
        }
        // Only an isSelect of exactly true shows the icon; the icon is hidden explicitly
        // otherwise, because reused holders keep their last visibility.
        if(vo.isSelect == true) {
            holder.iv.visibility = View.VISIBLE
        } else {
            holder.iv.visibility = View.GONE
        }
        holder.cl.setOnClickListener {
            // The position is read when the click happens, so it matches the row's current place
            // in the adapter even after the list shifts.
            listener?.clicked(holder.bindingAdapterPosition,vo)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    interface SelectDialogListener {
        fun clicked(pos: Int,data: SelectVo)
    }

    class SelectAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv:TextView = itemView.findViewById(R.id.tv_item)
        val iv:ImageView = itemView.findViewById(R.id.iv_choose)
        val cl:ConstraintLayout = itemView.findViewById(R.id.cl)
    }
}

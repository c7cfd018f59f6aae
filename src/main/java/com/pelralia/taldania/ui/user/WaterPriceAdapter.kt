/*
 * Lists water price tiers in a RecyclerView, one row per WaterPrice. onCreateViewHolder inflates
 * item_water_price and the ViewHolder finds its three TextViews once, so onBindViewHolder only
 * sets text and a background for each position. The adapter never calls the notify methods itself,
 * so a change to the list shows only after the caller notifies it.
 */
package com.pelralia.taldania.ui.user

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R

class WaterPriceAdapter (private val dataList: List<WaterPrice>) :
    RecyclerView.Adapter<WaterPriceAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvGrade : TextView = itemView.findViewById(R.id.tvGrade)
        val tvUsage : TextView = itemView.findViewById(R.id.tvUsage)
        val tvPrice : TextView = itemView.findViewById(R.id.tvPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_water_price, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 奇偶位置修改背景色
        if (position % 2 == 0){
            holder.itemView.setBackgroundColor(Color.parseColor("#c0c0c0"))
        } else{
            // White must be set explicitly: a recycled view would otherwise keep the gray from an
            // even row such as 0 or 2.
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
        val price = dataList[position]
        holder.tvGrade.text = price.grade
        holder.tvUsage.text = price.annualWaterUsage
        holder.tvPrice.text = price.price
    }

    override fun getItemCount() = dataList.size
}

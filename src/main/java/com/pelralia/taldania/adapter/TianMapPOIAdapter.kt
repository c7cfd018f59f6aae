/*
 * Shows a list of TianMapPois in a RecyclerView, with one item_poi row per entry, and passes row
 * taps to an optional ItemListener. Data enters a private list through setDatas, which replaces
 * it, or addDatas, which appends to it. getItemCount and onBindViewHolder read that list.
 * bindViewHolder fills in the name and address and hides the distance field.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.elremex.tianmaplocation.TianMapPois

class TianMapPOIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val datas = ArrayList<TianMapPois>()
    var listener: ItemListener?= null

    /**
     * Copies the elements instead of keeping the caller's list, so later changes to the passed
     * list do not reach the adapter.
     */
    fun setDatas(datas: ArrayList<TianMapPois>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }

    fun addDatas(datas: ArrayList<TianMapPois>) {
        this.datas.addAll(datas)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_poi, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindViewHolder(position, datas[position])
    }

    /**
     * The click lambda captures position and data at bind time, so a tap reports the row as it was
     * when last bound.
     */
    private fun ViewHolder.bindViewHolder(position: Int, data: TianMapPois) {
        nameTv.text = data.name
        addressTv.text = data.address
        distanceTv.visibility = View.GONE
        itemCl.setOnClickListener {
            listener?.itemClick(position, data)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Every row uses one view type, so each holder comes from onCreateViewHolder as a ViewHolder
     * and the cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCl: ConstraintLayout = itemView.findViewById(R.id.item_ll)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val addressTv: TextView = itemView.findViewById(R.id.address_tv)
        val distanceTv: TextView = itemView.findViewById(R.id.distance_tv)
    }

    interface ItemListener {
        fun itemClick(pos: Int, item: TianMapPois)
    }
}

/*
 * Shows AMap `PoiItem` search results in a RecyclerView with one row type. `setDatas` replaces the
 * rows and `addDatas` appends a page; both copy the given items into the private list and trigger
 * a full rebind. Each bound row sends a tap on its root layout to the optional listener, with the
 * row's position and item.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.pelralia.taldania.R

class POIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ItemListener? = null
    private val datas: ArrayList<PoiItem> = ArrayList()

    /**
     * Clearing first means the adapter keeps its own copy of the items, and passing an empty list
     * empties the view.
     */
    fun setDatas(datas: ArrayList<PoiItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * New items go after the existing rows, and duplicates are kept. `notifyDataSetChanged`
     * rebinds every row, so each click handler is attached again with its current position.
     */
    fun addDatas(datas: ArrayList<PoiItem>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_poi, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        bindViewHolder(holder as ViewHolder, position, datas[position])
    }

    override fun getItemCount(): Int = datas.size

    private fun bindViewHolder(
        holder: ViewHolder,
        position: Int,
        data: PoiItem
    ) {
        holder.nameTv.text = data.title
        holder.addressTv.text = data.snippet

        // A distance of -1 means no distance is known
        if (data.distance == -1) {
            holder.distanceTv.visibility = View.GONE
        } else {
            holder.distanceTv.visibility = View.VISIBLE
        }
        // The text is set in both branches. For example, a distance of 350 shows as 350m.
        holder.distanceTv.text = data.distance.toString() + "m"

        // Position and data are captured when the row is bound. With a null listener the tap does
        // nothing.
        holder.itemCl.setOnClickListener {
            listener?.itemClick(position, data)
        }

    }

    interface ItemListener {
        fun itemClick(pos: Int, item: PoiItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCl = itemView.findViewById<ConstraintLayout>(R.id.item_ll)
        val nameTv = itemView.findViewById<TextView>(R.id.name_tv)
        val addressTv = itemView.findViewById<TextView>(R.id.address_tv)
        val distanceTv = itemView.findViewById<TextView>(R.id.distance_tv)
    }
}

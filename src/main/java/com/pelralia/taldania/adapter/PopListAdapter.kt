/*
 * Shows a list of strings in a RecyclerView with the `item_pop` row layout and one view type, and
 * reports row taps. `setDatas` replaces the list with a copy and rebinds all rows. Binding sets
 * the text and attaches a click handler to the row's `item_ll` that passes the bound position to
 * the optional listener.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

class PopListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ItemListener? = null
    private val datas: ArrayList<String> = ArrayList()

    /**
     * Clearing then adding keeps a private copy, so an empty argument leaves the list with no
     * rows.
     */
    fun setDatas(datas: ArrayList<String>) {
        this.datas.clear()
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
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_pop, parent, false)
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
        data: String
    ) {
        holder.content_tv.text = data

        // A new handler is attached on every bind. It replaces the one left over from the recycled
        // row's previous position.
        holder.item_ll.setOnClickListener {
            listener?.itemClick(position)
        }

    }

    interface ItemListener {
        fun itemClick(pos: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_ll: LinearLayout = itemView.findViewById(R.id.item_ll)
        val content_tv: TextView = itemView.findViewById(R.id.content_tv)
    }
}

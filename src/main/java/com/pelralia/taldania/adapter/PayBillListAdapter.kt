/*
 * Lists plain strings in a RecyclerView with the `item_pay_bill` row layout and a single view
 * type. `setDatas` swaps in a copy of the given list and rebinds everything, and each row shows
 * only its string.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

class PayBillListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ItemListener? = null
    private val datas: ArrayList<String> = ArrayList()

    /**
     * Clearing before adding means the adapter never shares the caller's list. Later edits to that
     * list do not appear until `setDatas` is called again.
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
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_bill, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because `onCreateViewHolder` only returns this adapter's own
        // `ViewHolder`.
        bindViewHolder(holder as ViewHolder, position, datas[position])
    }

    override fun getItemCount(): Int = datas.size

    private fun bindViewHolder(
        holder: ViewHolder,
        position: Int,
        data: String
    ) {
        holder.content_tv.text = data
    }

    interface ItemListener {
        fun itemClick(pos: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_ll: LinearLayout = itemView.findViewById(R.id.item_ll)
        val content_tv: TextView = itemView.findViewById(R.id.content_tv)
    }
}

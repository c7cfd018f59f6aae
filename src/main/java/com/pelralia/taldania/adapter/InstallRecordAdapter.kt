/*
 * Shows install records as rows with a name and a count, and reports row taps with their position
 * to the optional installRecordListener. The datas list object is created once and then only
 * refilled: both assigning datas and calling setDatas clear it and add the new entries, and
 * notifyDataSetChanged then redraws.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.InstallRecordVo

class InstallRecordAdapter: RecyclerView.Adapter<InstallRecordAdapter.InstallRecordViewHolder>() {
    // Both call forms: datas reads as getDatas() and assigns as setDatas(); JvmName keeps them apart on the JVM.
    var datas: ArrayList<InstallRecordVo> = ArrayList()
        @JvmName("datas") get
        /**
         * The setter never assigns the backing field, so the same list instance stays in use after
         * assignment.
         */
        @JvmName("datas") set(value) = setDatas(value)
    var installRecordListener:InstallRecordListener?=null

    fun setDatas(datas:ArrayList<InstallRecordVo>){
        // The copy comes first because the caller may pass this same list, for example the result
        // of getDatas(); clearing would then empty the source too, and addAll would add nothing.
        val entries = ArrayList(datas)
        this.datas.clear()
        this.datas.addAll(entries)
        notifyDataSetChanged()
    }

    fun getDatas() = datas

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallRecordViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_installlist, parent, false)
        return InstallRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstallRecordViewHolder, position: Int) {
        val vo = datas[position]
        holder.tv_count.text = vo.count.toString()
        holder.tv_name.text = vo.name
        holder.ll.setOnClickListener {
            // The position is the one bound with this row; setDatas rebinds all rows through
            // notifyDataSetChanged.
            installRecordListener?.clicked(position)
        }
    }

    override fun getItemCount() = datas.size

    class InstallRecordViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_count: TextView = itemView.findViewById(R.id.tv_count)
        val ll: ConstraintLayout = itemView.findViewById(R.id.ll_installlist)
    }

    interface InstallRecordListener{
        fun clicked(pos:Int)
    }
}

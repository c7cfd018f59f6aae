/*
 * Shows a list of GraphVo points as chart rows, each with the x label, the electricity value and
 * the fee value. setDatas replaces the whole list and asks for a full rebind. Each bind fills the
 * single holder type, and the payment type passed to the constructor decides whether the fee text
 * is shown.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.user.GraphVo

/**
 * The payment type defaults to the prepaid value, so an adapter built with no argument hides the
 * fee on every row.
 */
class UserElecAnalysisAdapter(val devicePaymentType:String=PaidType.PREPAID.value): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val datas = mutableListOf<GraphVo>()

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list show
     * only after setDatas is called again.
     */
    fun setDatas(datas: ArrayList<GraphVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chart, parent, false)
        return ViewModelHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        datas[position].let {
            when (it) {
                is GraphVo -> bindViewHolder(holder as ViewModelHolder, position, it)
            }
        }
    }

    private fun bindViewHolder(holder: ViewModelHolder, position: Int, data: GraphVo) {
        holder.apply {
            titleTv.text = data.x
            contentTv1.text = data.elecY.toString()

            contentTv2.text = data.feeY.toString()
            // The payment type is fixed for the adapter, so every row gets the same visibility.
            if(devicePaymentType== PaidType.PREPAID.value){//预付费显示电费的时候，金额隐藏
                contentTv2.visibility=View.GONE
            }else{
                contentTv2.visibility=View.VISIBLE
            }

        }
    }

    override fun getItemCount() = datas.size

    /**
     * There is only view type 0, so every holder comes from onCreateViewHolder as a
     * ViewModelHolder, which keeps the cast in onBindViewHolder valid.
     */
    override fun getItemViewType(position: Int) = 0

    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.title_tv)
        val contentTv1: TextView = itemView.findViewById(R.id.content_tv1)
        val contentTv2: TextView = itemView.findViewById(R.id.content_tv2)
    }
}

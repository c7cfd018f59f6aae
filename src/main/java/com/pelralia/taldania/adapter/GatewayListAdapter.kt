/*
 * Shows a gateway list in a RecyclerView where each entry is either an add-gateway row or a
 * gateway row, chosen by the runtime type of the BaseGatewayListVo at that position.
 * getItemViewType maps that type to 0 or 1, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back using the same type test, so the three must
 * stay in step. All reads go through datas, which returns the items field, and both replace
 * methods call notifyDataSetChanged. Row taps go to the optional gatewayListListener with the
 * row's position.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseGatewayState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.model.vo.AddGateWayListVo
import com.pelralia.taldania.model.vo.BaseGatewayListVo
import com.pelralia.taldania.model.vo.GatewayListVo
import com.pelralia.taldania.model.vo.GatewayShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor

class GatewayListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Current rows; within this class it is only ever replaced as a whole, by setDatas or
     * converDatas.
     */
    private var items: ArrayList<BaseGatewayListVo> = ArrayList()
    // Both call forms: datas reads as getDatas() and assigns as setDatas(); JvmName keeps them apart on the JVM.
    var datas: ArrayList<BaseGatewayListVo>
        @JvmName("datas") get() = items
        @JvmName("datas") set(value) = setDatas(value)
    /**
     * Receives row taps; while it is null, taps do nothing.
     */
    var gatewayListListener:GatewayListListener?=null

    /**
     * Copies the list before storing it, so later changes to the caller's list do not alter the
     * shown rows.
     */
    fun setDatas(datas:ArrayList<BaseGatewayListVo>){
        this.items = ArrayList(datas)
        notifyDataSetChanged()
    }

    /**
     * Stores the caller's list itself rather than a copy, so items the caller later adds or
     * removes through that reference appear in counts and binds without another call here.
     */
    fun converDatas(datas:ArrayList<BaseGatewayListVo>){
        this.items = datas
        notifyDataSetChanged()
    }

    /**
     * Returns the very list the adapter reads, not a copy.
     */
    fun getDatas() = datas

    /**
     * Unknown subtypes also get 0, so they are inflated as add rows; onBindViewHolder then matches
     * neither branch and leaves them unbound.
     */
    override fun getItemViewType(position: Int): Int {
        val vo = datas[position]
        return when(vo){
            is AddGateWayListVo -> 0
            is GatewayListVo -> 1
            else -> 0
        }
    }

    /**
     * Any view type other than 0 or 1 falls back to the gateway layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_addgateway, parent, false)
                AddGatewayViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_gateway, parent, false)
                GatewayViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_gateway, parent, false)
                GatewayViewHolder(view)
            }
        }
    }

    /**
     * The cast holds only because getItemViewType ran the same checks for this position; for
     * example, a GatewayListVo gives type 1 and so a GatewayViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        when(data){
            is AddGateWayListVo -> {
                bindAddElemeterViewHolder(holder as AddGatewayViewHolder,position,data)
            }
            is GatewayListVo -> {
                bindElemeterViewHolder(holder as GatewayViewHolder, position, data)
            }
        }
    }

    /**
     * The position is captured at bind time; every list replacement calls notifyDataSetChanged,
     * which rebinds the rows and refreshes it.
     */
    private fun bindAddElemeterViewHolder(holder: AddGatewayViewHolder, position: Int, data: AddGateWayListVo){
        holder.ll_addgateway.setOnClickListener {
            gatewayListListener?.addGatewayClicked(position)
        }
    }

    private fun bindElemeterViewHolder(holder: GatewayViewHolder, position: Int, data: GatewayListVo){
        holder.tv_code.text = data.communicationCode
        holder.tv_name.text = data.name
        // Each branch sets both text colour and background, so a recycled row never keeps the
        // previous gateway's online styling; NULL makes both transparent, hiding the label while
        // it still takes up space.
        when(data.online.parseOnlineState()){
            OnlineStateColor.RED -> {
                holder.tv_isonline.setTextColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.red_21b))
                holder.tv_isonline.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
            }
            OnlineStateColor.GREEN -> {
                holder.tv_isonline.setTextColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.green_d5e))
                holder.tv_isonline.setBackgroundResource(R.drawable.shape_green_d5e_8_circle2)
            }
            OnlineStateColor.NULL -> {
                holder.tv_isonline.setTextColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.transparent))
                holder.tv_isonline.setBackgroundColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.transparent))
            }
        }
        // The status dot is the left compound drawable; the NULL branch clears it so a recycled
        // row does not keep the last gateway's dot.
        when(data.status.parseGatewayState()){
            GatewayShowStateColor.GREEN -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_green),
                        null, null, null)
            }
            GatewayShowStateColor.RED -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_red_21b),
                        null, null, null)
            }
            GatewayShowStateColor.ORANGE -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_orange),
                        null, null, null)
            }
            GatewayShowStateColor.NULL -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null)
            }
        }
        holder.tv_isonline.text = data.onlineName
        holder.tv_switchflag.text = data.statusName
        // A null count becomes empty text, which also overwrites any count left over from a row
        // that was bound before.
        holder.tv_gateCount.text = if(data.childCount!=null)data.childCount.toString() else ""
        holder.tv_onlineCount.text = if(data.onlineCount!=null)data.onlineCount.toString() else ""
        holder.tv_switchoffCount.text = if(data.switchoffCount!=null)data.switchoffCount.toString() else ""
        holder.ll_gateway.setOnClickListener {
            gatewayListListener?.gatewayClicked(position)
        }
    }

    override fun getItemCount() = datas.size

    /**
     * Every child view is looked up once when the holder is created, so binding only sets values.
     */
    class GatewayViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val ll_gateway: ConstraintLayout = itemView.findViewById(R.id.ll_gatewayitem)
        val tv_code: TextView = itemView.findViewById(R.id.tv_code_gateway)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name_gateway)
        val tv_isonline: TextView = itemView.findViewById(R.id.tv_isonline_gateway)
        val tv_switchflag: TextView = itemView.findViewById(R.id.tv_switchflag_gateway)
        val tv_gateCount: TextView = itemView.findViewById(R.id.tv_gatewaycount)
        val tv_onlineCount: TextView = itemView.findViewById(R.id.tv_gatewayonline)
        val tv_switchoffCount: TextView = itemView.findViewById(R.id.tv_switchoff)
    }

    class AddGatewayViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val ll_addgateway: LinearLayout = itemView.findViewById(R.id.ll_addgateway)
    }

    /**
     * Both callbacks receive the row's position as it stood at its last bind, which indexes datas.
     */
    interface GatewayListListener{
        fun gatewayClicked(pos:Int)
        fun addGatewayClicked(pos:Int)
    }
}

/*
 * Shows a room list in a RecyclerView that mixes "add room" entries with landlord room cards.
 * getItemViewType gives each item a view type: 1 for LandlordRoomVo and 0 for everything else.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder by
 * the item's class and fills it. Taps are sent to the optional roomListListener, using the
 * position captured when the row was bound.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.model.vo.AddRoomVo
import com.pelralia.taldania.model.vo.BaseRoomVo
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.landlord.LandlordRoomVo

import java.text.DecimalFormat

class RoomListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable, so a caller that edits it directly must notify the adapter
     * itself before the rows change.
     */
    val datas = mutableListOf<BaseRoomVo>()
    /**
     * Clears the list and then copies the items in, so the adapter keeps its own list;
     * notifyDataSetChanged rebinds every row.
     */
    fun setDatas(datas: ArrayList<BaseRoomVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    var roomListListener: RoomListListener? = null

    /**
     * The empty AddRoomVo branch leaves the type at 0, and any other non-landlord item also gets 0
     * and so uses the add-room layout.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        val item = datas[position]
        if (item is AddRoomVo) {
        } else if (item is LandlordRoomVo) {
            type = 1
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_room, parent, false)
                return AddRoomViewHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_room_manager, parent, false)
                return RoomViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_room, parent, false)
                return AddRoomViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        // These casts rely on getItemViewType pairing each class with its holder; an item that is
        // neither class gets an add-room holder that is left unbound.
        if (item is AddRoomVo) {
            bindAddRoomViewHolder(holder as AddRoomViewHolder, position, item)
        } else if (item is LandlordRoomVo) {
            bindRoomViewHolder(holder as RoomViewHolder, position, item)
        }
    }


    private fun bindAddRoomViewHolder(holder: AddRoomViewHolder, position: Int, data: AddRoomVo) {
        // The position passed is the one captured at bind time, not the holder's current adapter
        // position.
        holder.ll_add_room.setOnClickListener {
            roomListListener?.addRoomClicked(position)
        }
    }

    private fun bindRoomViewHolder(holder: RoomViewHolder, position: Int, data: LandlordRoomVo) {
        holder.tv_name.text = data.roomNumber
        // A null or empty tenant shows the unbind1 text in place of a name.
        if (data.tenant.isNullOrEmpty()) {
            holder.tv_user.text = holder.tv_user.context.getText(R.string.unbind1)
        } else {
            holder.tv_user.text = data.tenant
        }
        // There are three display modes: a prepaid device shows the electric balance in degree
        // units with a buy_elec button; otherwise the amount is balance in yuan1, labelled as an
        // available balance with a recharge button for a prepaid room, or as real-time money with
        // a pay button.
        if (data.devicePaymentType == PaidType.PREPAID){
            // "0.00" always shows two decimals, e.g. 3.456 becomes "3.46" and 0 becomes "0.00".
            holder.tv_amount.text = DecimalFormat("0.00").format(data.electricBalance)
            holder.tv_unit.text = holder.tv_unit.context.getString(R.string.degree)
            holder.tv_amount_type.text = holder.tv_amount_type.context.getString(R.string.rest_elec)
            holder.tv_recharge.text = holder.tv_recharge.context.getString(R.string.buy_elec)
            // Every branch sets the button's visibility explicitly, because holders are reused and
            // a button hidden for an earlier row would otherwise stay hidden.
            holder.tv_recharge.visibility = View.VISIBLE
        }else{
            holder.tv_unit.text = holder.tv_unit.context.getString(R.string.yuan1)
            if(data.roomPaymentType == PaidType.PREPAID){
                holder.tv_amount_type.text =  holder.tv_amount_type.context.getString(R.string.available_balance1)
                holder.tv_recharge.text = holder.tv_recharge.context.getString(R.string.recharge)
                holder.tv_amount.text = DecimalFormat("0.00").format(data.balance)
                holder.tv_recharge.visibility = View.VISIBLE
            }else{
                holder.tv_amount_type.text = holder.tv_amount_type.context.getString(R.string.real_time_money1)
                holder.tv_recharge.text = holder.tv_recharge.context.getString(R.string.pay)
                holder.tv_amount.text = DecimalFormat("0.00").format(data.balance)
                // This is an exact float comparison: only a balance of exactly 0.0 hides the pay
                // button, while 0.001 still shows "0.00" with the button visible.
                if( data.balance == 0.0f){
                    holder.tv_recharge.visibility = View.GONE
                }else{
                    holder.tv_recharge.visibility = View.VISIBLE
                }
            }
        }

        holder.tv_type.text = data.roomStatusName
        // The text colour and background come from parseElemeterState(roomStatus); GRAY and NULL
        // get the same black-on-gray look.
        when(parseElemeterState(data.roomStatus)){
            EleMeterShowStateColor.GREEN-> {
                holder.tv_type.setTextColor(holder.tv_type.context.getColor(R.color.green_d5e))
                holder.tv_type.setBackground(holder.tv_type.context.getDrawable(R.drawable.shape_green_d5e_8_circle2))
            }
            EleMeterShowStateColor.RED-> {
                holder.tv_type.setTextColor(holder.tv_type.context.getColor(R.color.red_21b))
                holder.tv_type.setBackground(holder.tv_type.context.getDrawable(R.drawable.shape_red_21b_8_circle2))
            }
            EleMeterShowStateColor.ORANGE-> {
                holder.tv_type.setTextColor(holder.tv_type.context.getColor(R.color.orange))
                holder.tv_type.setBackground(holder.tv_type.context.getDrawable(R.drawable.shape_orange_8_circle2))
            }
            EleMeterShowStateColor.GRAY-> {
                holder.tv_type.setTextColor(holder.tv_type.context.getColor(R.color.black_333))
                holder.tv_type.setBackground(holder.tv_type.context.getDrawable(R.drawable.shape_gray_f1f_circle2))
            }
            EleMeterShowStateColor.NULL-> {
                holder.tv_type.setTextColor(holder.tv_type.context.getColor(R.color.black_333))
                holder.tv_type.setBackground(holder.tv_type.context.getDrawable(R.drawable.shape_gray_f1f_circle2))
            }
        }
        // totalElectric is shown as given, with no number formatting.
        holder.total_elec_num.text = data.totalElectric

        // These listeners are replaced on each bind, so a click reports the data and position last
        // bound to this holder.
        holder.tv_recharge.setOnClickListener {
            roomListListener?.roomRecharge(position,data)
        }
        holder.cl_item.setOnClickListener {
            roomListListener?.roomClicked(position)
        }
    }

    /**
     * Callbacks for taps on an add-room entry, a room card, or a room's recharge/pay button.
     */
    interface RoomListListener {
        fun addRoomClicked(pos: Int)
        fun roomClicked(pos: Int)
        fun roomRecharge(pos: Int,item: LandlordRoomVo)
    }


    class AddRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ll_add_room: LinearLayout = itemView.findViewById(R.id.ll_add_room)
    }

    /**
     * Views are looked up once, when the holder is created, and reused on every bind.
     */
    class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cl_item: ConstraintLayout = itemView.findViewById(R.id.item)

        val tv_name: TextView = itemView.findViewById(R.id.room_name_tv)
        val tv_user: TextView = itemView.findViewById(R.id.user_name_tv)
        val tv_amount: TextView = itemView.findViewById(R.id.amount_tv)
        val tv_unit: TextView = itemView.findViewById(R.id.yuan_txt)
        val tv_type: TextView = itemView.findViewById(R.id.type_tv)
        val tv_recharge: TextView = itemView.findViewById(R.id.recharge_tv)

        val tv_amount_type: TextView = itemView.findViewById(R.id.amount_type_tv)
        val total_elec_num: TextView = itemView.findViewById(R.id.total_elec_num)

    }

    override fun getItemCount(): Int {
        return datas.size
    }
}

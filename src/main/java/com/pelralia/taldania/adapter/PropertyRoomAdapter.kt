/*
 * Shows rooms in a RecyclerView, one row per RoomVo. Each row gets a styled location-and-user
 * line, an optional colored status badge and an optional switch-off text with a colored dot. Rows
 * are filled from a single backing list, which setDatas refills by copying and coverDatas replaces
 * outright, with a notifyDataSetChanged after either. Every bind first resets the badge and dot
 * because row views are recycled. Taps go to the optional roomListener as row positions.
 */
package com.pelralia.taldania.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseRoomUsageState
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.RoomUsageStateColor
import com.pelralia.taldania.model.vo.RoomVo

class PropertyRoomAdapter() : RecyclerView.Adapter<PropertyRoomAdapter.RoomViewHolder>() {
    /**
     * Backing list read by datas, getDatas and getItemCount. It is replaced only by coverDatas;
     * setDatas edits its contents instead.
     */
    private var items: ArrayList<RoomVo> = ArrayList()
    // Both call forms: datas reads as getDatas() and assigns as setDatas(); JvmName keeps them apart on the JVM.
    var datas: ArrayList<RoomVo>
        @JvmName("datas") get() = items
        @JvmName("datas") set(value) = setDatas(value)
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    var roomListener: RoomListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_room,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val vo = datas[position]
        // Location in bold dark text, followed by the user in gray
        val spanText = SpannableString(vo.location + "  " + vo.user)
        // The bold and dark spans cover 0 until location length, and the gray span covers the
        // rest. For location "A101" and user "Tom" the text is "A101  Tom": chars 0–4 are bold and
        // dark, and 4–9, the two spaces plus "Tom", are gray.
        spanText.setSpan(StyleSpan(Typeface.BOLD), 0, vo.location.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.tv_location.context, R.color.black_333)), 0, vo.location.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.tv_location.context, R.color.gray_666)), vo.location.length, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tv_location.text = spanText
        holder.tv_user.text = vo.user
        // Hidden first on every bind, so a recycled row does not keep the badge from the room it
        // showed before.
        holder.tv_status.visibility = View.GONE
        // The badge shows, colored by status, only when statusName has visible text.
        if (vo.statusName != null && vo.statusName!!.isNotBlank()) {
            holder.tv_status.visibility = View.VISIBLE
            // RED and RED2 look the same. NULL only clears the background and leaves the text
            // color as a previous bind set it.
            when (parseRoomUsageState(vo.status)) {
                RoomUsageStateColor.GREEN -> {
                    holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.context, R.color.green_d5e))
                    holder.tv_status.setBackgroundResource(R.drawable.shape_green_d5e_8_circle2)
                }
                RoomUsageStateColor.RED -> {
                    holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.context, R.color.red_21b))
                    holder.tv_status.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
                }
                RoomUsageStateColor.RED2 -> {
                    holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.context, R.color.red_21b))
                    holder.tv_status.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
                }
                RoomUsageStateColor.ORANGE -> {
                    holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.context, R.color.orange))
                    holder.tv_status.setBackgroundResource(R.drawable.shape_orange_8_circle2)
                }
                RoomUsageStateColor.NULL -> {
                    holder.tv_status.setBackgroundColor(ContextCompat.getColor(holder.tv_status.context, R.color.transparent))
                }
                else -> {
                }
            }
        }
        // Cleared first for the same recycling reason as the badge, so a row whose switchOffName
        // is null or blank shows no dot.
        holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (vo.switchOffName != null && vo.switchOffName!!.isNotBlank()) {
            when (parseElemeterState(vo.switchoff)) {
                EleMeterShowStateColor.GREEN -> {
                    holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            holder.tv_switchoff.context,
                            R.drawable.oval_green
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.RED -> {
                    holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            holder.tv_switchoff.context,
                            R.drawable.oval_red_21b
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.ORANGE -> {
                    holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            holder.tv_switchoff.context,
                            R.drawable.oval_orange
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.GRAY -> {
                    holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            holder.tv_switchoff.context,
                            R.drawable.oval_gray
                        ), null, null, null
                    )
                }
                EleMeterShowStateColor.NULL -> {
                    holder.tv_switchoff.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                else -> {
                }
            }
        }
        // Set outside the checks above, so a null or blank name still overwrites the recycled
        // text, while the badge stays hidden.
        holder.tv_status.text = vo.statusName
        holder.tv_switchoff.text = vo.switchOffName
        // The listener receives the position this row had when it was bound.
        holder.cl_room.setOnClickListener {
            roomListener?.clicked(position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Returns the backing list itself, so changes made by the caller show up in the adapter.
     */
    fun getDatas() : ArrayList<RoomVo> {
        return datas
    }

    /**
     * Copies the given elements into the current backing list, so later changes to the argument
     * list do not reach the adapter.
     */
    fun setDatas(datas: ArrayList<RoomVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Adopts the caller's list as the backing list. Later edits the caller makes to that list
     * appear after the next notify.
     */
    fun coverDatas(datas: ArrayList<RoomVo>) {
        this.items = datas
        notifyDataSetChanged()
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not repeat findViewById.
     */
    class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cl_room: ConstraintLayout = itemView.findViewById(R.id.cl_room)
        val tv_location: TextView = itemView.findViewById(R.id.tv_location_item)
        val tv_user: TextView = itemView.findViewById(R.id.tv_user_item)
        val tv_status: TextView = itemView.findViewById(R.id.tv_status_item)
        val tv_switchoff: TextView = itemView.findViewById(R.id.tv_switchoff_item)
    }

    /**
     * Called with the position of the tapped row.
     */
    interface RoomListener {
        fun clicked(pos: Int)
    }
}

/*
 * Shows a list that mixes add-meter entries and meter rows. getItemViewType maps each item's class
 * to a view type, onCreateViewHolder builds either a plain inflated holder or a swipe-wrapped one
 * for that type, and onBindViewHolder sends each item to the matching bind method. All three read
 * the same items list, which is replaced only through setDatas (as a copy) or converDatas (as the
 * caller's own list), each followed by a full refresh. Clicks leave through two optional listener
 * interfaces, showInfoCount chooses how many text fields a meter row shows, and enableSwipe
 * decides whether the replace and delete buttons are wired.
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

import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.SwipeConsumerExclusiveGroup
import com.pelralia.taldania.R
import com.pelralia.taldania.app.parseElemeterState
import com.pelralia.taldania.app.parseOnlineState
import com.pelralia.taldania.model.vo.AddEleMeterListVo
import com.pelralia.taldania.model.vo.BaseEleMeterListVo
import com.pelralia.taldania.model.vo.EleMeterListVo
import com.pelralia.taldania.model.vo.EleMeterShowStateColor
import com.pelralia.taldania.model.vo.OnlineStateColor
import com.pelralia.taldania.utils.getProductType

/**
 * showInfoCount is read in each bind: 1, 2 or 3 show that many of code, meter name and user name,
 * and any other value leaves those fields as a recycled view had them. enableSwipe is handed to
 * createSwipeConsumer and also gates the swipe button listeners.
 */
class ElectricityMeterListAdapter(
        private val showInfoCount: Int = 3,
        private val enableSwipe: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list behind datas; item count, view type and binding all index into it by adapter
     * position.
     */
    private var items: ArrayList<BaseEleMeterListVo> = ArrayList()
    // Both call forms: datas reads as getDatas() and assigns as setDatas(); JvmName keeps them apart on the JVM.
    var datas: ArrayList<BaseEleMeterListVo>
        @JvmName("datas") get() = items
        @JvmName("datas") set(value) = setDatas(value)
    var elemetricityMeterListListener: ElemetricityMeterListListener? = null
    var swipeClickListener: SwipeClickListener? = null

    // keeps only one item's swipe menu open at a time
    private val mSwipeConsumerExclusiveGroup = SwipeConsumerExclusiveGroup()


    /**
     * Copies the list, so later edits to the caller's list do not reach the adapter unless it is
     * set again.
     */
    fun setDatas(datas: ArrayList<BaseEleMeterListVo>) {
        this.items = ArrayList(datas)
        notifyDataSetChanged()
    }


    /**
     * Keeps the caller's list itself, so outside edits to it change what the adapter reads, but
     * RecyclerView learns of them only through a notify call.
     */
    fun converDatas(datas: ArrayList<BaseEleMeterListVo>) {
        this.items = datas
        notifyDataSetChanged()
    }

    fun getDatas():ArrayList<BaseEleMeterListVo> {
        return datas
    }

    /**
     * View type comes from the item's class: AddEleMeterListVo gives 0, EleMeterListVo gives 1,
     * and any other class also falls back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val vo = datas[position]
        if (vo is AddEleMeterListVo) {
            return 0
        } else if (vo is EleMeterListVo) {
            return 1
        }
        return 0
    }

    /**
     * Type 0 inflates the add-meter layout; type 1 and any unknown type build a meter row wrapped
     * by a swipe consumer that shares the exclusive group.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addelemeter, parent, false)
                return AddEleMeterViewHolder(view)
            }
            1 -> {
                return EleMeterViewHolder(createSwipeConsumer(
                        parent,
                        R.layout.item_elemeter,
                        R.layout.item_swipe,
                        mSwipeConsumerExclusiveGroup,
                        enableSwipe
                ))
            }
            else -> return EleMeterViewHolder(createSwipeConsumer(
                    parent,
                    R.layout.item_elemeter,
                    R.layout.item_swipe,
                    mSwipeConsumerExclusiveGroup,
                    enableSwipe
            ))

        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder having paired each item class with
     * its holder class; an item of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = datas[position]
        if (vo is AddEleMeterListVo) {
            bindAddElemeterViewHolder(holder as AddEleMeterViewHolder, position, vo as AddEleMeterListVo)
        } else if (vo is EleMeterListVo) {
            bindElemeterViewHolder(holder as EleMeterViewHolder, position, vo as EleMeterListVo)
        }
    }

    /**
     * The position passed to the listener is the one captured at bind time, not read again on
     * click.
     */
    private fun bindAddElemeterViewHolder(holder: AddEleMeterViewHolder, position: Int, data: AddEleMeterListVo) {
        holder.ll_addelemeter.setOnClickListener {
            elemetricityMeterListListener?.addElemeterClicked(position)
        }
    }

    private fun bindElemeterViewHolder(holder: EleMeterViewHolder, position: Int, data: EleMeterListVo) {
        if (enableSwipe) {
            // Replace and delete both report through itemClick, told apart by the flag: true for
            // replace, false for delete.
            holder.itemView.findViewById<TextView>(R.id.tv_replace).setOnClickListener {

                // getBindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound when clicked.
                swipeClickListener?.itemClick(
                    holder.getBindingAdapterPosition(),
                    true
                )
                // Closes the open swipe menu once the callback has run.
                holder.itemConsumer.smoothClose()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                swipeClickListener?.itemClick(
                    holder.getBindingAdapterPosition(),
                    false
                )
                holder.itemConsumer.smoothClose()
            }
        }



        // Visibility is set on every bind because holders are recycled; with showInfoCount 2, for
        // example, code and meter name show and user name is hidden.
        when (showInfoCount) {
            1 -> {
                holder.tv_code.visibility = View.VISIBLE
                holder.tv_elemetername.visibility = View.GONE
                holder.tv_username.visibility = View.GONE
            }
            2 -> {
                holder.tv_code.visibility = View.VISIBLE
                holder.tv_elemetername.visibility = View.VISIBLE
                holder.tv_username.visibility = View.GONE
            }
            3 -> {
                holder.tv_code.visibility = View.VISIBLE
                holder.tv_elemetername.visibility = View.VISIBLE
                holder.tv_username.visibility = View.VISIBLE
            }
        }

        holder.tv_code.text = data.code
        holder.tv_productType.text = getProductType(data.productType)
        holder.tv_elemetername.text = data.elemeterName
        holder.tv_username.text = data.userName
        // GREEN and RED set both text color and a round background; NULL only clears the
        // background and leaves the text color as it was; other states change neither.
        when (parseOnlineState(data.onlineFlag)) {
            OnlineStateColor.GREEN -> {
                holder.tv_isonline.setTextColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.green_d5e))
                holder.tv_isonline.setBackgroundResource(R.drawable.shape_green_d5e_8_circle2)
            }
            OnlineStateColor.RED -> {
                holder.tv_isonline.setTextColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.red_21b))
                holder.tv_isonline.setBackgroundResource(R.drawable.shape_red_21b_8_circle2)
            }
            OnlineStateColor.NULL -> {
                holder.tv_isonline.setBackgroundColor(ContextCompat.getColor(holder.tv_isonline.context, R.color.transparent))
            }
            else -> {
            }
        }
        holder.tv_isonline.text = data.onlineName

        // The status shows as a colored dot drawn left of the text; NULL removes the dot, and any
        // state not listed keeps the drawable from an earlier bind.
        when (parseElemeterState(data.statusFlag)) {
            EleMeterShowStateColor.GREEN -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_green), null, null, null)
            }
            EleMeterShowStateColor.RED -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_red_21b), null, null, null)
            }
            EleMeterShowStateColor.ORANGE -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_orange), null, null, null)
            }
            EleMeterShowStateColor.GRAY -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(holder.tv_isonline.context, R.drawable.oval_gray), null, null, null)
            }
            EleMeterShowStateColor.NULL -> {
                holder.tv_switchflag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            else -> {
            }
        }
        holder.tv_switchflag.text = data.statusName

        // The position is read when the row is clicked, as for the swipe buttons, so it still holds after a delete.
        holder.ll_elementer.setOnClickListener {
            elemetricityMeterListListener?.elemeterClicked(holder.getBindingAdapterPosition())
        }


    }

    /**
     * Counts every item, add entries and meter rows alike.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    class AddEleMeterViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val ll_addelemeter = itemview.findViewById<LinearLayout>(R.id.ll_addelemeter)
    }

    /**
     * The holder's root is the swipe consumer's wrapper, so every child view is looked up through
     * it and the consumer is kept for closing the menu.
     */
    class EleMeterViewHolder(
        itemConsumer: SwipeConsumer
    ) :  RecyclerView.ViewHolder(itemConsumer.wrapper) {
        val itemConsumer: SwipeConsumer
        val ll_elementer: ConstraintLayout
        val tv_code: TextView
        val tv_elemetername: TextView
        val tv_username: TextView
        val tv_isonline: TextView
        val tv_switchflag: TextView
        val tv_productType: TextView

        init {
            this.itemConsumer = itemConsumer
            this.ll_elementer = itemConsumer.getWrapper().findViewById(R.id.ll_elemeteritem)
            this.tv_code =  itemConsumer.getWrapper().findViewById(R.id.tv_code_elemeter)
            this.tv_elemetername = itemConsumer.getWrapper().findViewById(R.id.tv_elemetername_elemeter)
            this.tv_username = itemConsumer.wrapper.findViewById(R.id.tv_username_elemeter)
            this.tv_isonline = itemConsumer.wrapper.findViewById(R.id.tv_isonline_elemeter)
            this.tv_switchflag = itemConsumer.wrapper.findViewById(R.id.tv_switchflag_elemeter)
            this.tv_productType = itemConsumer.wrapper.findViewById(R.id.tv_productType_elemeter)
        }
    }

    /**
     * isReplace is true from the replace button and false from the delete button.
     */
    interface SwipeClickListener {
        fun itemClick(pos: Int, isReplace: Boolean)
    }

    /**
     * addElemeterClicked gets the bind-time position; elemeterClicked gets the position read at
     * click time.
     */
    interface ElemetricityMeterListListener {
        fun addElemeterClicked(pos: Int)
        fun elemeterClicked(pos: Int)
    }
}

/*
 * Shows a mixed list of header rows and selectable pay-mode rows, choosing the row type from each
 * item's runtime class. Selection is single-choice: tapping an unselected pay-mode row clears
 * isSelect on every pay-mode item, marks the tapped one, redraws the whole list and then reports
 * the position to payModeListener. isPrePaidElemeter decides whether the post-paid option is
 * greyed out and disabled. coverDatas keeps the caller's list reference and redraws.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.model.vo.property.BaseFeePlanPayModeVo
import com.pelralia.taldania.model.vo.property.FeePlanPayModeHeadVo
import com.pelralia.taldania.model.vo.property.FeePlanPayModeVo
import com.orhanobut.logger.Logger

class FeePlanPayModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The private setter means only coverDatas swaps the list, but the click handler still mutates
     * the items inside it.
     */
    var datas = ArrayList<BaseFeePlanPayModeVo>()
        private set
    //是否是预付费电表
    var isPrePaidElemeter: Boolean? = null

    fun coverDatas(datas: ArrayList<BaseFeePlanPayModeVo>) {
        this.datas = datas
        this.notifyDataSetChanged()
    }

    /**
     * Type 0 is a header and type 1 is a pay mode. Any other subtype is logged and reported as 0,
     * so it gets a header holder, but onBindViewHolder leaves that holder unbound.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = 0
        when (datas[position]) {
            is FeePlanPayModeHeadVo -> {
                itemType = 0
            }
            is FeePlanPayModeVo -> {
                itemType = 1
            }
            else -> {
                Logger.d("fuck the else")
            }
        }

        return itemType
    }


    /**
     * An unknown viewType also gets a header holder, so this method always returns a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        when (viewType) {
            0 -> {
                holder = FeePlanPayModeHeadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_head, parent, false))
            }

            1 -> {
                holder = FeePlanPayModeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feeplanmode, parent, false))

            }

            else -> {
                Logger.d("fuck the else")
                holder = FeePlanPayModeHeadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_head, parent, false))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (datas[position]) {
            is FeePlanPayModeHeadVo -> {
                // The item's name is a string resource id resolved through the row's context. A
                // failed cast or lookup is logged together with the position and the full list
                // instead of crashing.
                try {
                    (holder as FeePlanPayModeHeadViewHolder).tv.setText(holder.tv.context.getString((datas[position] as FeePlanPayModeHeadVo).name))
                }catch (e:Throwable){
                    Logger.d(position)
                    Logger.d(datas)
                    e.printStackTrace()
                }
            }
            is FeePlanPayModeVo -> {
                bindPayModeViewHolder(holder as FeePlanPayModeViewHolder, position, datas[position] as FeePlanPayModeVo)
            }
            else -> {
            }
        }
    }


    private fun bindPayModeViewHolder(holder: FeePlanPayModeViewHolder, position: Int, baseFeePlanPayModeVo: FeePlanPayModeVo) {
        // Three-way check: true disables only the item whose value equals POST_PAID's value, while
        // false or null enables every item. Null covers binding before the meter type has been
        // set.
        if (isPrePaidElemeter == true) {//只有预付费表才需要处理的
            if (baseFeePlanPayModeVo.value == PaidType.POST_PAID.value) {//后付费不支持 ，置灰，不可点击
                isEnableClick(holder.select_iv, holder.name_tv, false)
            } else {

                isEnableClick(holder.select_iv, holder.name_tv, true)
            }
        } else if (isPrePaidElemeter == false) {//预付费和后付费都支持
            isEnableClick(holder.select_iv, holder.name_tv, true)
        } else {//防止出现空数据那边的数据还没有传入来
            isEnableClick(holder.select_iv, holder.name_tv, true)
        }
        holder.name_tv.setText(holder.name_tv.getContext().getString(baseFeePlanPayModeVo.name))
        holder.select_iv.setSelected(baseFeePlanPayModeVo.isSelect)
        // The listener captures this item and position at bind time, and rebinding the holder
        // replaces it.
        holder.select_iv.setOnClickListener(View.OnClickListener {
            // Tapping the row that is already selected returns here, so payModeListener is not
            // called.
            if (baseFeePlanPayModeVo.isSelect) {
                return@OnClickListener
            } else {
                for (data in datas) {
                    if (data is FeePlanPayModeVo) {
                        data.isSelect = false
                    }
                }
                baseFeePlanPayModeVo.isSelect = true
                // The whole list is redrawn because the previously selected row's position is not
                // tracked.
                notifyDataSetChanged()
            }
            // Example: for the list [head, A selected, B], tapping B at position 2 clears A,
            // selects B, redraws the list and passes 2, which is the adapter position counting the
            // header.
            payModeListener?.clicked(position)
        })

    }


    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * When the listener is null, selection still changes but nobody is notified.
     */
    var payModeListener: PayModeListener? = null

    interface PayModeListener {
        fun clicked(pos: Int)
    }

    class FeePlanPayModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name_tv = itemView.findViewById(R.id.name_tv) as TextView
        val select_iv = itemView.findViewById(R.id.select_iv) as ImageView

    }

    class FeePlanPayModeHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView.findViewById(R.id.tv_head_item) as TextView
    }

    /**
     * A disabled select_iv does not deliver clicks, which blocks selection. The name text is only
     * recoloured, gray_999 when disabled and black_333 when enabled.
     */
    private fun isEnableClick(vg: View, tv: TextView, isEnable: Boolean) {
        if (isEnable) {
            vg.isEnabled = true
            tv.setTextColor(
                    ContextCompat.getColor(tv.context,R.color.black_333)
            )
        } else {
            vg.isEnabled = false
            tv.setTextColor(
                    ContextCompat.getColor(tv.context, R.color.gray_999)
            )

        }
    }
}

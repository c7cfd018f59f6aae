/*
 * Shows a mixed list of section headers and electricity fee plans in a RecyclerView and lets the
 * user pick one plan. coverDatas supplies the list. getItemViewType maps each item's class to a
 * view type, onCreateViewHolder inflates the matching row, and onBindViewHolder fills it, handing
 * plan rows to bindFeePlanViewHolder. That method builds the price text from the plan's bill mode
 * and step scheme, then enables or greys the row according to isPrepayMode, then wires the
 * selection clicks. Selection state is stored in the FeePlanVo items themselves, and taps are
 * reported through the three listener interfaces at the end.
 */
package com.pelralia.taldania.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.BillModel
import com.pelralia.taldania.model.vo.property.BaseFeePlanVo
import com.pelralia.taldania.model.vo.property.FeePlanHeadVo
import com.pelralia.taldania.model.vo.property.FeePlanHeadVo2
import com.pelralia.taldania.model.vo.property.FeePlanVo
import java.text.DecimalFormat

/**
 * Uses the generic ViewHolder type because three unrelated holder classes share this adapter, and
 * onBindViewHolder tells them apart by their class.
 */
class FeePlanAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until coverDatas is called.
     */
    private var datas: ArrayList<BaseFeePlanVo> = java.util.ArrayList()

    /**
     * Stores the caller's list object itself, not a copy, so the isSelect flags written by the
     * click handler land in the caller's items. Every row is then rebound.
     */
    fun coverDatas(datas: ArrayList<BaseFeePlanVo>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    /**
     * Null and false both leave every plan row clickable. Only true restricts which bill modes can
     * be chosen, as checked near the end of bindFeePlanViewHolder.
     */
    var isPrepayMode: Boolean? = null
    var isPrepayElecmeter: Boolean? = null

    /**
     * Called when the second text of a FeePlanHeadVo2 header is tapped.
     */
    var headClickListener: HeadOnClickListener? = null
    var feePlanListener: FeePlanListener? = null
    var itemListener: ItemOnClickListener? = null

    /**
     * Types 0, 1 and 2 must agree with onCreateViewHolder. onBindViewHolder casts each item
     * according to its holder type, so every class here must map to the holder that expects it.
     */
    override fun getItemViewType(position: Int): Int =
        when(datas[position]) {
            is FeePlanHeadVo -> 0
            is FeePlanVo -> 1
            is FeePlanHeadVo2 -> 2
            else -> 0
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when(viewType) {
            0 -> HeadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_head, parent, false))
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_electricity_plan, parent, false)
                // Makes the row size to its content whatever height the layout file gives, so
                // several lines of plan text fit.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                FeePlanViewHolder(view)
            }
            2 -> HeadViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_head2, parent, false))
            else -> {
                HeadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_head, parent, false))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is HeadViewHolder -> {
                // A HeadViewHolder comes from view type 0, which getItemViewType gives to
                // FeePlanHeadVo items, so this cast matches those items.
                holder.tv.text = (datas[position] as FeePlanHeadVo).key
            }
            is FeePlanViewHolder -> {
                bindFeePlanViewHolder(holder, position, datas[position] as FeePlanVo)
            }
            is HeadViewHolder2 -> {
                holder.tv.text = (datas[position] as FeePlanHeadVo2).key
                holder.tv2.text = (datas[position] as FeePlanHeadVo2).key2
                // Set again on every bind, replacing the listener left from the row's previous
                // item when the holder is recycled.
                holder.tv2.setOnClickListener {
                    headClickListener?.headOnClick()
                }
            }
        }
    }

    /**
     * Fills one plan row in three stages: the price text in content_tv, chosen by containSteps and
     * billMode, then the enabled state from isPrepayMode, then the name, the selection icon and
     * the click handlers. The click lambdas capture position as it was at bind time.
     */
    private fun bindFeePlanViewHolder(holder: FeePlanViewHolder, position: Int, feePlanVo: FeePlanVo) {
        // content_tv is cleared first, so it stays empty if billMode is neither TOU nor FIXED.
        holder.content_tv.text = ""
        // Stepped plans produce one text line per step interval. Plans without steps produce a
        // single price text.
        if(feePlanVo.containSteps){
            var text = ""
            if (feePlanVo.billMode == BillModel.TOU.value) {
                // Each period fee stays empty unless touFees holds its key. That emptiness later
                // decides whether the period is listed at all.
                var sharpFee = ""
                var peakFee = ""
                var shoulderFee = ""
                var offPeakFee = ""
                var deepPeakFee = ""
                var electric6Fee = ""
                var electric7Fee = ""
                var electric8Fee = ""
                var electric9Fee = ""
                var electric10Fee = ""
                var electric11Fee = ""
                var electric12Fee = ""

                // Keys outside these twelve are ignored. Values are kept as their string form and
                // parsed back with toFloatOrNull below.
                feePlanVo.touFees?.entries?.forEach { (key, value) ->
                    when (key) {
                        "SHARP" -> sharpFee = value.toString()
                        "PEAK" -> peakFee = value.toString()
                        "SHOULDER" -> shoulderFee = value.toString()
                        "OFF_PEAK" -> offPeakFee = value.toString()
                        "DEEP_PEAK" -> deepPeakFee = value.toString()
                        "ELECTRIC6" -> electric6Fee = value.toString()
                        "ELECTRIC7" -> electric7Fee = value.toString()
                        "ELECTRIC8" -> electric8Fee = value.toString()
                        "ELECTRIC9" -> electric9Fee = value.toString()
                        "ELECTRIC10" -> electric10Fee = value.toString()
                        "ELECTRIC11" -> electric11Fee = value.toString()
                        "ELECTRIC12" -> electric12Fee = value.toString()
                    }
                }

                // For each step, every period price is period fee + step fee + service fee. The
                // service fee is serviceFee parsed as a float, else totalServiceFee, else 0.
                // Example: PEAK 0.5, step fee 0.1 and serviceFee "0.2" give 0.8, which #.##
                // formats as "0.8". A missing period parses from "" to 0, but it is dropped later.
                feePlanVo.stepScheme?.stepFees?.forEach {
                    val totalSharp = DecimalFormat("#.##").format((sharpFee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalPeak = DecimalFormat("#.##").format((peakFee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalShoulder = DecimalFormat("#.##").format((shoulderFee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalOffPeak = DecimalFormat("#.##").format((offPeakFee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalDeepPeak = DecimalFormat("#.##").format((deepPeakFee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric6 = DecimalFormat("#.##").format((electric6Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric7 = DecimalFormat("#.##").format((electric7Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric8 = DecimalFormat("#.##").format((electric8Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric9 = DecimalFormat("#.##").format((electric9Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric10 = DecimalFormat("#.##").format((electric10Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric11 = DecimalFormat("#.##").format((electric11Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    val totalElectric12 = DecimalFormat("#.##").format((electric12Fee.toFloatOrNull() ?: 0f) +
                            it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))


                    // DecimalFormat never returns a blank string, so a period is listed only when
                    // its raw fee from touFees is not blank.
                    val fees = listOf(
                        Pair(
                            totalSharp,
                            R.string.tou_sharp
                        ),
                        Pair(
                            totalPeak,
                            R.string.tou_peak
                        ),
                        Pair(
                            totalShoulder,
                            R.string.tou_shoulder
                        ),
                        Pair(
                            totalOffPeak,
                            R.string.tou_off_peak
                        ),
                        Pair(
                            totalDeepPeak,
                            R.string.tou_deep_peak
                        ),
                        Pair(totalElectric6, R.string.tou_electric6),
                        Pair(totalElectric7, R.string.tou_electric7),
                        Pair(totalElectric8, R.string.tou_electric8),
                        Pair(totalElectric9, R.string.tou_electric9),
                        Pair(totalElectric10, R.string.tou_electric10),
                        Pair(totalElectric11, R.string.tou_electric11),
                        Pair(totalElectric12, R.string.tou_electric12),
                    )

                    // periodFees must stay in the same order as fees, because the loop pairs them
                    // by index. Reordering one list without the other would test a price against
                    // the wrong period's presence.
                    val feeStrings = mutableListOf<String>()
                    val periodFees = listOf(sharpFee, peakFee, shoulderFee, offPeakFee, deepPeakFee, electric6Fee,
                        electric7Fee, electric8Fee, electric9Fee, electric10Fee, electric11Fee, electric12Fee)

                    for ((index, fee) in fees.withIndex()) {
                        val (value, stringRes) = fee
                        if (periodFees[index].isNotBlank()) {
                            val formattedString = holder.content_tv.context.getString(stringRes, value)
                            feeStrings.add(formattedString)
                        }
                    }

                    // An open-ended step (end null) reads as begin followed by the more_degree
                    // string and a colon. A bounded step reads like "0~100:". Every step line ends
                    // with a newline, including the last.
                    text += (if (it.interval.end == null)
                        "${it.interval.begin}${holder.content_tv.context.getString(R.string.more_degree)}:"
                    else "${it.interval.begin}~${it.interval.end}:") +
                            (if (feeStrings.isNotEmpty()) {
                                val separator = holder.content_tv.context.getString(R.string.fee_separator)
                                feeStrings.joinToString(separator = separator)
                            } else {
                                // Reached when touFees holds none of the twelve known keys, so
                                // each step still gets a line.
                                holder.content_tv.context.getString(R.string.no_fee_info)
                            }) + "\n"

                }

                // Caps the row at ten lines of text, which limits how many step lines can be seen.
                holder.content_tv.maxLines = 10
                holder.content_tv.text = text

            } else if (feePlanVo.billMode == BillModel.FIXED.value) {
                // Each step line shows baseFee (0 if null) + step fee + service fee. Example:
                // baseFee 0.5, step fee 0.1 and no service fee give "0.6".
                feePlanVo.stepScheme?.stepFees?.forEach {
                    // The newline goes only between steps, so unlike the TOU branch the text has
                    // no trailing newline.
                    if (text.isNotEmpty()) text += "\n"
                    text += if (it.interval.end == null)
                        "${it.interval.begin}${holder.content_tv.context.getString(R.string.more_degree)}:${holder.content_tv.context.getString(R.string.fixed_elec_price, DecimalFormat("#.##").format((feePlanVo.baseFee ?: 0f) + it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f)))}"
                    else "${it.interval.begin}~${it.interval.end}:${holder.content_tv.context.getString(R.string.fixed_elec_price, DecimalFormat("#.##").format((feePlanVo.baseFee ?: 0f) + it.fee + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f)))}"
                }
                holder.content_tv.text = text
            }
        } else {
            // Without steps, the service fee is added and each period is formatted as it is read.
            // A period string is therefore blank only when its key is absent from touFees.
            if (feePlanVo.billMode == BillModel.TOU.value) {
                var sharpFee = ""
                var peakFee = ""
                var shoulderFee = ""
                var offPeakFee = ""
                var deepPeakFee = ""
                var electric6Fee = ""
                var electric7Fee = ""
                var electric8Fee = ""
                var electric9Fee = ""
                var electric10Fee = ""
                var electric11Fee = ""
                var electric12Fee = ""

                // Example: SHARP 1.2 and totalServiceFee 0.3 with serviceFee null give 1.5,
                // formatted as "1.5".
                feePlanVo.touFees?.entries?.forEach { (key, value) ->
                    when (key) {
                        "SHARP" -> sharpFee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "PEAK" -> peakFee = DecimalFormat("#.##").format((value) + ((feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f)))
                        "SHOULDER" -> shoulderFee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "OFF_PEAK" -> offPeakFee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "DEEP_PEAK" -> deepPeakFee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC6" -> electric6Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC7" -> electric7Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC8" -> electric8Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC9" -> electric9Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC10" -> electric10Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC11" -> electric11Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                        "ELECTRIC12" -> electric12Fee = DecimalFormat("#.##").format((value) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f))
                    }
                }

                val fees = listOf(
                    Pair(sharpFee, R.string.tou_sharp),
                    Pair(peakFee, R.string.tou_peak),
                    Pair(shoulderFee, R.string.tou_shoulder),
                    Pair(offPeakFee, R.string.tou_off_peak),
                    Pair(deepPeakFee, R.string.tou_deep_peak),
                    Pair(electric6Fee, R.string.tou_electric6),
                    Pair(electric7Fee, R.string.tou_electric7),
                    Pair(electric8Fee, R.string.tou_electric8),
                    Pair(electric9Fee, R.string.tou_electric9),
                    Pair(electric10Fee, R.string.tou_electric10),
                    Pair(electric11Fee, R.string.tou_electric11),
                    Pair(electric12Fee, R.string.tou_electric12),
                )

                // No index pairing is needed here, since each value itself shows whether its
                // period was present.
                val feeStrings = mutableListOf<String>()

                for ((value, stringRes) in fees) {
                    if (value.isNotBlank()) {
                        val formattedString = holder.content_tv.context.getString(stringRes, value)
                        feeStrings.add(formattedString)
                    }
                }

                holder.content_tv.maxLines = 10
                holder.content_tv.text = if (feeStrings.isNotEmpty()) {
                    val separator = holder.content_tv.context.getString(R.string.fee_separator)
                    feeStrings.joinToString(separator = separator)
                } else {
                    // Shown when touFees is null or holds none of the known keys.
                    holder.content_tv.context.getString(R.string.no_fee_info)
                }


            } else if (feePlanVo.billMode == BillModel.FIXED.value) {
                // A single price: baseFee plus the service fee. Example: baseFee 0.6 and
                // totalServiceFee 0.05 give "0.65".
                holder.content_tv.text = holder.content_tv.context.getString(R.string.fixed_elec_price, DecimalFormat("#.##").format((feePlanVo.baseFee ?: 0f) + (feePlanVo.serviceFee?.toFloatOrNull() ?: feePlanVo.totalServiceFee ?: 0f)))
            }
        }

        // The enabled state is set on every bind because a recycled holder would otherwise keep
        // the previous item's state.
        if (this.isPrepayMode == true) {
            // 预付费模式：固定阶梯电价不可选，固定单一电价和分时电价可选
            if (feePlanVo.billMode == BillModel.FIXED.value) {
                if(feePlanVo.containSteps) //固定 阶梯 灰色
                    isEnableClick(holder.select_iv, holder.name_tv, false)
                else
                    isEnableClick(holder.select_iv, holder.name_tv, true) //固定 单一 可点击
            } else if (feePlanVo.billMode == BillModel.TOU.value) { // 分时生效
                isEnableClick(holder.select_iv, holder.name_tv, true)
            } else {
                // Bill modes other than FIXED and TOU are greyed out in prepay mode.
                isEnableClick(holder.select_iv, holder.name_tv, false)
            }
        } else if (this.isPrepayMode == false) {
            isEnableClick(holder.select_iv, holder.name_tv, true)
        } else {
            // A null isPrepayMode is treated like false.
            isEnableClick(holder.select_iv, holder.name_tv, true)
        }

        holder.name_tv.text = feePlanVo.name
        // A disabled plan is also deselected in the data itself. A plan selected before its row
        // became greyed out therefore loses its selection when it is bound.
        holder.select_iv.isSelected =
            if (holder.select_iv.isEnabled) feePlanVo.isSelect
            else {
                feePlanVo.isSelect = false
                false
            }

        // Tapping an already selected plan does nothing. Otherwise the listener is asked first,
        // and a true result leaves the selection unchanged. When the result is false or there is
        // no listener, every FeePlanVo in the list is cleared, this one is selected, all rows are
        // rebound, and the listener is called a second time with the same position.
        holder.select_iv.setOnClickListener {
            if(feePlanVo.isSelect) return@setOnClickListener
            if (feePlanListener?.arrowClicked(position) == true) {
                return@setOnClickListener
            }
            // Header items are skipped, so only plan items carry selection and at most one plan
            // stays selected after a tap.
            datas.forEach {
                if (it is FeePlanVo) {
                    it.isSelect = false
                }
            }
            feePlanVo.isSelect = true
            notifyDataSetChanged()

            feePlanListener?.arrowClicked(position)
        }

        // Whole-row taps are reported separately from icon taps and do not change the selection.
        holder.item_cl.setOnClickListener {
            itemListener?.itemOnClick(position)
        }
    }

    /**
     * A disabled view does not fire its click listener, so greyed rows cannot be selected through
     * the icon. The text colour mirrors the enabled state.
     */
    private fun isEnableClick(vg: View, tv: TextView, isEnable: Boolean){
        if(isEnable){
            vg.isEnabled = true
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.black_333))
        } else {
            vg.isEnabled = false
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.gray_999))
        }
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Holder for FeePlanHeadVo rows, which show only their key.
     */
    class HeadViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_head_item)
    }

    /**
     * Holder for FeePlanHeadVo2 rows. tv shows key, and tv2 shows key2 and is the tappable part.
     */
    class HeadViewHolder2(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_head_item)
        val tv2: TextView = itemView.findViewById(R.id.tv_head2_item)
    }

    /**
     * Looks up the plan row's views once per holder, so binding does not search the view tree each
     * time.
     */
    class FeePlanViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val name_tv: TextView = itemView.findViewById(R.id.name_tv)
        val content_tv: TextView = itemView.findViewById(R.id.content_tv)
        val select_iv: ImageView = itemView.findViewById(R.id.select_iv)
        val item_cl: ConstraintLayout = itemView.findViewById(R.id.item_cl)
    }

    interface HeadOnClickListener{
        fun headOnClick()
    }

    /**
     * Return true to stop the selection change. The same callback is also called after a selection
     * is applied, and its result is then ignored.
     */
    interface FeePlanListener{
        fun arrowClicked(pos: Int): Boolean
    }

    /**
     * Receives the bind-time position of a tapped plan row.
     */
    interface ItemOnClickListener{
        fun itemOnClick(pos :Int)
    }
}

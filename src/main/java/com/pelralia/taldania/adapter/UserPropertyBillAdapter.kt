/*
 * Shows property bills in a RecyclerView with two modes: a normal list of every bill with a detail
 * link, and a selection mode that lists only unpaid bills, each with a toggle. setDatas fills both
 * the full list and the unpaid subset, and selectModel decides which of the two lists drives
 * getItemCount and onBindViewHolder, while bindViewHolder formats each row. Selection lives on
 * each bill's own selected flag, so getSelectDatas reads it back from the unpaid list. The toggle
 * reports through selectListener whether any unpaid bill is still selected.
 */
package com.pelralia.taldania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.user.UserBillPropertyBillDetailVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.android.material.internal.BaselineLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 用户端-账单- 物业账单
 */
class UserPropertyBillAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //账单集合
    private val datas = ArrayList<UserBillPropertyBillDetailVo>()
    // 未缴费 的账单集合
    internal val unPaidDatats = ArrayList<UserBillPropertyBillDetailVo>()

    // 是否处于选择模式
    var selectModel: Boolean = false
        get() = field
        set(value) {
            field = value
            // Switching mode changes both the item count and which list the positions refer to, so
            // the whole list is rebound rather than single items.
            notifyDataSetChanged()
        }

    /**
     * 填充数据
     */
    fun setDatas(datas: ArrayList<UserBillPropertyBillDetailVo>) {
        this.datas.clear()
        this.datas.addAll(datas)

        // The unpaid subset is rebuilt from the new data on every call; bills whose billStatus is
        // true count as paid and are left out, so they can never be selected in this adapter.
        unPaidDatats.clear()
        datas?.forEach {
            if (!it.billStatus) {
                unPaidDatats.add(it)
            }
        }
        notifyDataSetChanged()


    }

    /**
     * Only the unpaid list is scanned, so a selected flag on a paid bill is ignored; the result is
     * a new list holding the same bill objects, and it is empty when nothing is selected.
     */
    fun getSelectDatas(): ArrayList<UserBillPropertyBillDetailVo> {
        val selectDatas = ArrayList<UserBillPropertyBillDetailVo>()
        unPaidDatats.forEach {
            if (it.selected) {
                selectDatas.add(it)
            }

        }
        return selectDatas
    }

    var listener: ItemListener? = null
    var selectListener: SelectListener? = null


    // 选择模式的 监听
    interface SelectListener {
        /**
         * anySelected is true when at least one unpaid bill has its selected flag set after the
         * latest toggle.
         */
        fun selected(anySelected: Boolean)
    }


    // 点击查看详情的 监听
    interface ItemListener {
        /**
         * pos is the adapter position captured when the row was bound.
         */
        fun clicked(pos: Int, item: UserBillPropertyBillDetailVo)
    }

    /**
     * 内部类, ViewHolder视图
     */
    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 物业账单
        val titleTv = itemView.findViewById<TextView>(R.id.title_tv)
        // 小区  户号
        val villageHousingTv = itemView.findViewById<TextView>(R.id.village_housing_tv)
        // 账单日期
        val billDateTv = itemView.findViewById<TextView>(R.id.bill_date_tv)
        // 账单金额
        val billAmountTv = itemView.findViewById<TextView>(R.id.bill_amount_tv)
        // 支付时间
        val paymentTimeTv = itemView.findViewById<TextView>(R.id.payment_time_tv)
        //支付时间
        val patmentTimeTxt = itemView.findViewById<TextView>(R.id.payment_time_txt)
        // 查看详情
        val detailTv = itemView.findViewById<TextView>(R.id.see_detail_tv)
        //缴费状态
        val stateTv = itemView.findViewById<TextView>(R.id.state_tv)
        // 选择框
        val selectIv = itemView.findViewById<ImageView>(R.id.select_iv)
        //分割线
        val line = itemView.findViewById<BaselineLayout>(R.id.line1)
    }

    /**
     * There is a single view type, so every row uses the same ViewModelHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewModelHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_property_bill_detail, parent, false))

    }

    /**
     * This must agree with onBindViewHolder: both use unPaidDatats in selection mode and datas
     * otherwise, or positions could point past the end of the shorter list.
     */
    override fun getItemCount(): Int {
        if (selectModel) {
            return unPaidDatats.size
        } else {
            return datas.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!selectModel) {
            datas[position]?.let {
                when (it) {
                    // 物业账单
                    is UserBillPropertyBillDetailVo -> {
                        bindViewHolder(holder as ViewModelHolder, position, it)
                    }
                }
            }

        } else {
            unPaidDatats[position]?.let {
                when (it) {
                    // 物业账单
                    is UserBillPropertyBillDetailVo -> {
                        bindViewHolder(holder as ViewModelHolder, position, it)

                    }
                }
            }
        }

    }

    /**
     * 赋值
     */
    private fun bindViewHolder(holder: ViewModelHolder, position: Int, data: UserBillPropertyBillDetailVo) {
        //标题
        holder.titleTv.text = context.getString(R.string.property_bill)
        //村舍  户数
        holder.villageHousingTv.text = data.communityName + data.buildingName + data.roomNumber
        //账单时间
        /**
         * 时间格式化：将月份转换为固定的时间格式，eg：202203，转换为2022-03-01，并计算出该月最后一天
         */
        val date = SimpleDateFormat("yyyyMM").parse(data.month)
        // The parse yields midnight on the first of the month; for example, "202203" gives
        // 2022-03-01.
        val cal = GregorianCalendar.getInstance()
        cal.time = date
        //将日期设置为一号
        cal.set(Calendar.DAY_OF_MONTH, 1)
        val firstDay = SimpleDateFormat("yyyy-MM-dd").format(cal.time)
        //加一个月设为下个月
        cal.add(Calendar.MONTH, 1)
        //天数设为0即为下个月零号；
        cal.set(Calendar.DAY_OF_MONTH, 0)
        // The lenient calendar turns day 0 into the last day of the month before: 2022-03-01 plus
        // one month is 2022-04-01, and day 0 of that becomes 2022-03-31, while February 2024 would
        // end on the 29th.
        val lastDay = SimpleDateFormat("yyyy-MM-dd").format(cal.getTime())
        holder.billDateTv.text = firstDay + " - " + lastDay
        // Both branches set text, color, background and visibility, because a recycled holder
        // keeps whatever the bill it showed before left on it.
        if (data.billStatus) {
            holder.stateTv.text = context.getString(R.string.paid)
            holder.stateTv.setTextColor(context.getColor(R.color.green_d5e))
            holder.stateTv.background = context.getDrawable(R.drawable.shape_green_d5e_8_circle2)
            //如果是已缴费，则显示支付时间
            holder.paymentTimeTv.visibility = View.VISIBLE
            holder.patmentTimeTxt.visibility = View.VISIBLE
        } else {
            holder.stateTv.text = context.getString(R.string.unpaid)
            holder.stateTv.setTextColor(context.getColor(R.color.red_21b))
            holder.stateTv.background = context.getDrawable(R.drawable.shape_red_21b_8_circle2)
            //如果是未缴费，则不显示支付时间
            holder.paymentTimeTv.visibility = View.GONE
            holder.patmentTimeTxt.visibility = View.GONE

        }

        //账单金额
        holder.billAmountTv.text = "￥" + context.getString(R.string.yuan, data.amount.toString())

        //支付时间
        holder.paymentTimeTv.setText(data.paymentTime)

        holder.detailTv.run {
            this.setOnClickListener {


                // A tap that comes within 1000 ms of the last recorded one on this view is ignored
                // unless the view is Checkable; the time is stored only when a tap gets through.
                val current = System.currentTimeMillis()
                try {
                    if (current - this.getLastClickTime() > 1000 || this is Checkable) {
                        setLastClickTime(current)
                        // The detail link is visible only outside selection mode, so position here
                        // indexes datas.
                        listener?.clicked(position, data)
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 设置选中状态
         */
        holder.selectIv.isSelected = data.selected
        holder.selectIv.run {
            this.setOnClickListener {

                val current = System.currentTimeMillis()
                try {
                    if (current - this.getLastClickTime() > 1000 || this is Checkable) {
                        setLastClickTime(current)

                        // The flag is flipped on the shared bill object, so the choice survives
                        // rebinding and is what getSelectDatas later returns.
                        data.selected = !data.selected
                        holder.selectIv.isSelected = data.selected
                        try {

                            // Throwing on the first selected bill ends the scan early, and the
                            // catch then reports true; reaching the line after the loop means no
                            // unpaid bill is selected.
                            unPaidDatats.forEach {
                                if (it.selected) {
                                    throw Exception()
                                }
                            }
                            // 全都没有选择
                            selectListener?.selected(false)

                        } catch (e: Exception) {

                            // 有选择的账单
                            selectListener?.selected(true)
                        }

                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        // Selection mode shows the toggle and hides the detail link and the divider; the else
        // branch restores them, so a recycled row from the other mode is reset.
        if (selectModel) {
            // 是否处于选择模式  不显示查看详情
            holder.selectIv.visibility = View.VISIBLE
            //不显示分割线
            holder.line.visibility = View.INVISIBLE
            holder.detailTv.visibility = View.GONE
        } else {
            holder.selectIv.visibility = View.GONE
            //显示分割线
            holder.line.visibility = View.VISIBLE
            //显示查看详情
            holder.detailTv.visibility = View.VISIBLE

        }
    }
}

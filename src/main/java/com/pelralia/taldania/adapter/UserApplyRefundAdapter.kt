/*
 * Lists a user's refund history in a RecyclerView using a single item_refunded_detail layout.
 * setDatas copies the given records into the adapter's own list and redraws everything.
 * bindViewHolder fills each row with the refund amount, a label for the payment method and the raw
 * create and update times. The refund status sets the status chip's text, color and background,
 * and it also decides whether the process-time and denial-reason rows are visible.
 */
package com.pelralia.taldania.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RefundStatus
import com.pelralia.taldania.model.vo.user.UserBillRefundHistoryVo

class UserApplyRefundAdapter(
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: setDatas copies entries in, so the caller can reuse or change its own
     * list afterwards.
     */
    private val datas = ArrayList<UserBillRefundHistoryVo>()
    var balanceDetailListener: ItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDatas(datas: ArrayList<UserBillRefundHistoryVo>) {
        // Clearing first makes each call a full replacement rather than an append.
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Every row uses the one holder type built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewModelHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_refunded_detail, parent, false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder only ever producing ViewModelHolder.
        val o = datas[position]
        if (o is UserBillRefundHistoryVo) {
            bindViewHolder(holder as ViewModelHolder, position, o)
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun bindViewHolder(holder: ViewModelHolder, position: Int, data: UserBillRefundHistoryVo) {
        // The amount is turned into text and placed in the yuan format string.
        holder.refundedAmountTv.text = context.getString(R.string.yuan, data.refundAmount.toString())
        // Each PayMethod gets its own string resource. A value that matches no branch leaves the
        // text from the view's previous bind.
        when(data.payMethod) {
            PayMethod.UNION_PAY -> holder.paymentMethodTv.text = context.getString(R.string.union)
            PayMethod.ALIPAY -> holder.paymentMethodTv.text = context.getString(R.string.alipay1)
            PayMethod.WECHAT -> holder.paymentMethodTv.text = context.getString(R.string.wechat)
            PayMethod.CASH -> holder.paymentMethodTv.text = context.getString(R.string.cash)
            PayMethod.OTHER -> holder.paymentMethodTv.text = context.getString(R.string.reserved)
            PayMethod.UNION_WECHAT -> holder.paymentMethodTv.text = context.getString(R.string.union_wechat)
            PayMethod.UNION_ALIPAY -> holder.paymentMethodTv.text = context.getString(R.string.union_alipay)
            PayMethod.UNION_UNION_PAY -> holder.paymentMethodTv.text = context.getString(R.string.union_union)
        }
        // Both times are shown as received, with no parsing or reformatting.
        holder.rechargeTimeTv.text = data.createTime
        holder.processTimeTv.text = data.updateTime
        // Visibility by status: WAITING hides both the process time and the denial reason; REJECT
        // shows both and fills the reason from data.comment; SUCCESS, ONGOING and FAIL show only
        // the process time. Each branch sets all four views because rows are recycled, while a
        // status outside these leaves the previous row's state.
        when(data.refundStatus) {
            RefundStatus.SUCCESS -> {
                holder.stateTv.text = context.getString(R.string.succeeded)
                holder.stateTv.setTextColor(context.getColor(R.color.green_d5e))
                holder.stateTv.background = context.getDrawable((R.drawable.shape_green_d5e_8_circle2))
                holder.processTimeTxt.visibility = View.VISIBLE
                holder.processTimeTv.visibility = View.VISIBLE
                holder.denialReasonTxt.visibility = View.GONE
                holder.denialReasonTv.visibility = View.GONE
            }
            RefundStatus.WAITING -> {
                holder.stateTv.text = context.getString(R.string.approving)
                holder.stateTv.setTextColor(context.getColor(R.color.orange))
                holder.stateTv.background = context.getDrawable((R.drawable.shape_orange_8_circle2))
                holder.processTimeTxt.visibility = View.GONE
                holder.processTimeTv.visibility = View.GONE
                holder.denialReasonTxt.visibility = View.GONE
                holder.denialReasonTv.visibility = View.GONE
            }
            RefundStatus.REJECT -> {
                holder.stateTv.text = context.getString(R.string.rejected)
                holder.stateTv.setTextColor(context.getColor(R.color.red_21b))
                holder.stateTv.background = context.getDrawable((R.drawable.shape_red_21b_8_circle2))
                holder.processTimeTxt.visibility = View.VISIBLE
                holder.processTimeTv.visibility = View.VISIBLE
                holder.denialReasonTxt.visibility = View.VISIBLE
                holder.denialReasonTv.visibility = View.VISIBLE
                // The reason text is written only here, so hidden rows may keep an older comment.
                holder.denialReasonTv.text = data.comment
            }
            RefundStatus.ONGOING -> {
                holder.stateTv.text = context.getString(R.string.on_going)
                holder.stateTv.setTextColor(context.getColor(R.color.orange))
                holder.stateTv.background = context.getDrawable((R.drawable.shape_orange_8_circle2))
                holder.processTimeTxt.visibility = View.VISIBLE
                holder.processTimeTv.visibility = View.VISIBLE
                holder.denialReasonTxt.visibility = View.GONE
                holder.denialReasonTv.visibility = View.GONE
            }
            RefundStatus.FAIL -> {
                holder.stateTv.text = context.getString(R.string.fail)
                holder.stateTv.setTextColor(context.getColor(R.color.red_21b))
                holder.stateTv.background = context.getDrawable((R.drawable.shape_red_21b_8_circle2))
                holder.processTimeTxt.visibility = View.VISIBLE
                holder.processTimeTv.visibility = View.VISIBLE
                holder.denialReasonTxt.visibility = View.GONE
                holder.denialReasonTv.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Callback type for balanceDetailListener, which receives the tapped position.
     */
    interface ItemListener {
        fun clicked(pos: Int)
    }

    /**
     * Each Txt view is a caption and its Tv partner holds the value; the pairs are shown and
     * hidden together.
     */
    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val refundedAmountTv: TextView = itemView.findViewById(R.id.refunded_amount_tv)
        val stateTv: TextView = itemView.findViewById(R.id.state_tv)
        val paymentMethodTv: TextView = itemView.findViewById(R.id.payment_method_tv)
        val rechargeTimeTv: TextView = itemView.findViewById(R.id.recharge_time_tv)
        val processTimeTv: TextView = itemView.findViewById(R.id.process_time_tv)
        val processTimeTxt: TextView = itemView.findViewById(R.id.process_time_txt)
        val denialReasonTv: TextView = itemView.findViewById(R.id.denial_reason_tv)
        val denialReasonTxt: TextView = itemView.findViewById(R.id.denial_reason_txt)
    }
}

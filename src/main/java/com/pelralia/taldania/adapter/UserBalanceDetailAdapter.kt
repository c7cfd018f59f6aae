/*
 * Shows a list of balance recharge records in a RecyclerView, one row per record, with the amount,
 * payment method, time, any refunded amount and a receipt action. setDatas copies the records into
 * the adapter's own list and redraws every row. onCreateViewHolder always inflates the same row
 * layout, and onBindViewHolder fills it through bindElemeterModelViewHolder. The roomType given at
 * construction and each record's refund state decide which action views show. Taps on the refund
 * and receipt views are throttled, then passed to balanceDetailListener with the row position.
 */
package com.pelralia.taldania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PayMethod
import com.pelralia.taldania.model.vo.RefundStatus
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.google.android.material.internal.BaselineLayout

class UserBalanceDetailAdapter(val context:Context, val roomType: RoomType): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; setDatas copies elements into it, so later changes to the
     * caller's list do not show until setDatas is called again.
     */
    private var datas: ArrayList<UserBillDeviceTransactionHistoryVo> = ArrayList()

    /**
     * Clearing before addAll replaces the contents rather than appending, and notifyDataSetChanged
     * then rebinds every visible row.
     */
    fun setDatas(datas: ArrayList<UserBillDeviceTransactionHistoryVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        this.notifyDataSetChanged()
    }

    /**
     * Only one row type exists, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_balance_detail, parent, false)
        return BalanceDetailViewModelHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates BalanceDetailViewModelHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = this.datas[position]

        if (itemViewType is UserBillDeviceTransactionHistoryVo) {
            bindElemeterModelViewHolder(holder as BalanceDetailViewModelHolder, position, itemViewType)
        }
    }

    /**
     * The position captured here is the index at bind time; listeners report it as is, so it stays
     * correct only while the list is unchanged between rebinds.
     */
    private fun bindElemeterModelViewHolder(holder: BalanceDetailViewModelHolder, position: Int,itemViewType: UserBillDeviceTransactionHistoryVo) {
        holder.typeNameTv.text = context.getString(R.string.recharge_balance)
        // The yuan string resource formats the raw amount value.
        holder.rechargeAmountTv.text = context.getString(R.string.yuan, itemViewType.amount)
        when(itemViewType.payMethod){
            PayMethod.UNION_PAY ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.union)
            }
            PayMethod.UNION_WECHAT ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.union_wechat)
            }
            PayMethod.UNION_ALIPAY ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.union_alipay)
            }
            PayMethod.UNION_UNION_PAY ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.union_union)
            }
            PayMethod.ALIPAY ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.alipay1)
            }
            PayMethod.WECHAT ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.wechat)
            }
            PayMethod.CASH ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.cash)
            }
            PayMethod.OTHER ->{
                holder.refundTv.visibility = View.GONE
                holder.paymentMethodTv.text = context.getString(R.string.reserved)
            }
        }
        // Falls back to createTime when transactionTime is null or empty.
        holder.rechargeTimeTv.text = if (itemViewType.transactionTime.isNullOrEmpty()) itemViewType.createTime else itemViewType.transactionTime


        // A null refundInfo makes this comparison false, so rows without refund data hide the
        // refunded label and amount.
        if (itemViewType.refundInfo?.refundStatus == RefundStatus.SUCCESS){
            holder.refundedTxt.visibility = View.VISIBLE
            holder.refundedTv.visibility = View.VISIBLE
            holder.refundedTv.text = context.getString(R.string.yuan,itemViewType.refundInfo?.refundAmount)
        }else{
            holder.refundedTxt.visibility = View.GONE
            holder.refundedTv.visibility = View.GONE
        }
        // This branch covers cash payments and any refund that succeeded, is ongoing or is
        // waiting. For example, a cash row with transaction number "T1" shows the line and receipt
        // only when roomType is PROPERTY, and hides both otherwise.
        if (itemViewType.payMethod == PayMethod.CASH ||
            itemViewType.refundInfo?.refundStatus == RefundStatus.SUCCESS||
            itemViewType.refundInfo?.refundStatus == RefundStatus.ONGOING||
            itemViewType.refundInfo?.refundStatus == RefundStatus.WAITING){
            holder.refundTv.visibility = View.GONE
            if (itemViewType.transactionNumber.isNotEmpty()&&roomType == RoomType.PROPERTY){
                holder.line.visibility = View.VISIBLE
                holder.receiptTv.visibility = View.VISIBLE
            }else{
                holder.line.visibility = View.GONE
                holder.receiptTv.visibility = View.GONE
            }
        }else{
            // In this branch the line is always shown. The receipt is first shown for a non-empty
            // transaction number, but it is hidden again below unless roomType is PROPERTY.
            holder.line.visibility = View.VISIBLE
            if (itemViewType.transactionNumber.isNotEmpty()){
                holder.receiptTv.visibility = View.VISIBLE
            }else{
                holder.receiptTv.visibility = View.GONE
            }
            if (roomType == RoomType.PROPERTY){
                holder.refundTv.visibility = View.GONE
            }else{
                holder.refundTv.visibility = View.GONE
                holder.receiptTv.visibility = View.GONE
            }
        }
        // Clicks within 1000 ms of the previous one on the same view are ignored
        val refundTv = holder.refundTv
        refundTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // The last-click time is updated only when a tap is accepted. Taps at 0, 600 and
                // 1200 ms are accepted, ignored and accepted (1200 - 0 > 1000). Checkable views
                // skip the time check.
                if (currentTimeMillis - refundTv.getLastClickTime() > 1000L || refundTv is Checkable) {
                    refundTv.setLastClickTime(currentTimeMillis)
                    balanceDetailListener?.refund(position)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        val receiptTv = holder.receiptTv
        receiptTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - receiptTv.getLastClickTime() > 1000L || receiptTv is Checkable) {
                    receiptTv.setLastClickTime(currentTimeMillis)
                    // Sends the transaction number and id of the record bound to this row at bind
                    // time.
                    balanceDetailListener?.receipt(position, itemViewType.transactionNumber, itemViewType.id)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callbacks receive the bind-time row position described above.
     */
    interface BalanceDetailListener{
        fun clicked(pos:Int)
        fun refund(pos:Int)
        fun receipt(pot:Int, tranNo:String, id:String)
    }

    /**
     * While this is null, the safe calls drop accepted taps without doing anything.
     */
    var balanceDetailListener:BalanceDetailListener? = null

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Views are looked up once when the holder is created. Each id must exist in
     * item_balance_detail, because a null result assigned to these non-null properties throws.
     */
    class BalanceDetailViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeNameTv:TextView = itemView.findViewById(R.id.type_name_tv)
        val rechargeAmountTv:TextView = itemView.findViewById(R.id.recharge_amount_tv)
        val paymentMethodTv:TextView = itemView.findViewById(R.id.payment_method_tv)
        val rechargeTimeTv:TextView = itemView.findViewById(R.id.recharge_time_tv)
        val refundedTxt:TextView = itemView.findViewById(R.id.refunded_txt)
        val refundedTv:TextView = itemView.findViewById(R.id.refunded_tv)
        val refundTv:TextView = itemView.findViewById(R.id.refund_tv)
        val line:BaselineLayout = itemView.findViewById(R.id.line)
        val receiptTv:TextView = itemView.findViewById(R.id.receipt_tv)
    }
}

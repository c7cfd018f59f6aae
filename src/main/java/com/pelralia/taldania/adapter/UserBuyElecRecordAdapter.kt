/*
 * Shows a RecyclerView list of electricity purchase records built from
 * UserBillDeviceTransactionHistoryVo items. setDatas replaces the whole backing list and redraws
 * every row, and each row is inflated from one layout and filled in by
 * bindElemeterModelViewHolder. What a row shows depends on roomType: landlords see error markers
 * on failed transactions, while property users get a receipt button. Receipt taps go out through
 * buyElecRecordListener, and taps less than one second apart are dropped.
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
import com.pelralia.taldania.model.vo.RoomType
import com.pelralia.taldania.model.vo.user.UserBillDeviceTransactionHistoryVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.IOSDialog
import com.google.android.material.internal.BaselineLayout

class UserBuyElecRecordAdapter(val context: Context, val roomType: RoomType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; callers only change it through setDatas, so a later change to the
     * caller's list is not seen here.
     */
    private val datas = arrayListOf<UserBillDeviceTransactionHistoryVo>()
    /**
     * Optional; when null, receipt taps do nothing.
     */
    var buyElecRecordListener: BuyElecRecordListener? = null

    fun setDatas(datas: ArrayList<UserBillDeviceTransactionHistoryVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        // Redraws every row because the list is swapped as a whole, with no item-level diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is one view type, so onCreateViewHolder ignores viewType.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_detail, parent, false)
        return BalanceDetailViewModelHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        // The list only holds UserBillDeviceTransactionHistoryVo, so this branch runs for every
        // row.
        when (data) {
            is UserBillDeviceTransactionHistoryVo -> bindElemeterModelViewHolder(holder as BalanceDetailViewModelHolder, position, data)

        }
    }

    //充值
    private fun bindElemeterModelViewHolder(holder: BalanceDetailViewModelHolder, position: Int, data: UserBillDeviceTransactionHistoryVo) {
        // Appends the automatic-refund label in full-width brackets only when refundInfo exists
        // and automate is true; a null refundInfo gives the plain label.
        if (data.refundInfo?.automate == true) {
            holder.typeNameTv.text = context.getString(R.string.buy_elec) + "（" + context.getString(R.string.automate_refund) + "）"
        } else {
            holder.typeNameTv.text = context.getString(R.string.buy_elec)
        }
        holder.amountTv.text = context.getString(R.string.yuan, data.amount)
        // A rate of null or exactly 1f hides both the label and the value, so only rates other
        // than 1, such as 2.5, are shown.
        if (data.transformerRate == null || data.transformerRate == 1f) {
            holder.transformrateValueTv.visibility = View.GONE
            holder.transformrateKeyTv.visibility = View.GONE
        } else {
            holder.transformrateKeyTv.visibility = View.VISIBLE
            holder.transformrateValueTv.visibility = View.VISIBLE
            holder.transformrateValueTv.text = data.transformerRate.toString()
        }
        // The electric value is shown with the degree unit string appended, with no number
        // formatting.
        holder.buyElecAmountTv.text = data.electric + context.getString(R.string.degree)
        when (data.payMethod) {
            PayMethod.UNION_PAY -> holder.paymentMethodTv.text = context.getString(R.string.union)
            PayMethod.ALIPAY -> holder.paymentMethodTv.text = context.getString(R.string.alipay1)
            PayMethod.WECHAT -> holder.paymentMethodTv.text = context.getString(R.string.wechat)
            PayMethod.CASH -> holder.paymentMethodTv.text = context.getString(R.string.cash)
            PayMethod.OTHER -> holder.paymentMethodTv.text = context.getString(R.string.reserved)
            PayMethod.UNION_WECHAT -> holder.paymentMethodTv.text = context.getString(R.string.union_wechat)
            PayMethod.UNION_ALIPAY -> holder.paymentMethodTv.text = context.getString(R.string.union_alipay)
            PayMethod.UNION_UNION_PAY -> holder.paymentMethodTv.text = context.getString(R.string.union_union)
            else -> {
            }
        }

        // The error text and question link appear only for LANDLORD rows whose traStatus is
        // exactly "ERROR"; every other case hides both, which also resets recycled views.
        if (roomType == RoomType.LANDLORD && data.traStatus == "ERROR") {
            holder.errorTv.visibility = View.VISIBLE
            holder.qsTv.visibility = View.VISIBLE
        } else {
            holder.errorTv.visibility = View.GONE
            holder.qsTv.visibility = View.GONE
        }

        holder.qsTv.setOnClickListener {
            val dialog = IOSDialog(context)
            dialog.title = context.getString(R.string.tips)
            dialog.content = context.getString(R.string.tip_qs_buyelerecord)
            dialog.txt_right = context.getString(R.string.confirm)
            // With the left text set to null, the dialog offers only a confirm button.
            dialog.txt_left = null
            dialog.show()
        }

        // A receipt needs all three: a non-empty transactionNumber, a PROPERTY room, and no
        // automatic refund. The null check lets refundInfo.automate be read without a safe call.
        if (data.transactionNumber.isNotEmpty() && roomType == RoomType.PROPERTY && !(data.refundInfo!=null && data.refundInfo.automate)) {
            holder.line.visibility = View.VISIBLE
            holder.receiptTv.visibility = View.VISIBLE

        } else {
            holder.line.visibility = View.GONE
            holder.receiptTv.visibility = View.GONE
        }
        // Falls back to createTime when transactionTime is null or empty.
        holder.buyElecTimeTv.text = if (data.transactionTime.isNullOrEmpty()) data.createTime else data.transactionTime

        val receiptTv = holder.receiptTv
        // Ignore repeated clicks within one second
        receiptTv.setOnClickListener {
            // The last-click time is stored on the view itself, so the one-second window holds per
            // receipt view, including across rebinds of that holder.
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // For example, a tap at 5000 ms after one at 4500 ms is dropped, while one at 5600
                // ms passes. A Checkable view skips the time check.
                if (currentTimeMillis - receiptTv.getLastClickTime() > 1000L || receiptTv is Checkable) {
                    receiptTv.setLastClickTime(currentTimeMillis)
                    // position and data are the ones captured at bind time, so the listener gets
                    // the row as it was when it was last bound.
                    buyElecRecordListener?.receipt(position, data.transactionNumber, data.id)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    interface BuyElecRecordListener {
        /**
         * Receives the bound position, the transaction number and the record id of the tapped row.
         */
        fun receipt(pot: Int, tranNo: String, id: String)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class BalanceDetailViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeNameTv = itemView.findViewById<TextView>(R.id.type_name_tv)
        val amountTv = itemView.findViewById<TextView>(R.id.amount_tv)
        val buyElecAmountTv = itemView.findViewById<TextView>(R.id.buy_elec_amount_tv)
        val paymentMethodTv = itemView.findViewById<TextView>(R.id.payment_method_tv)
        val buyElecTimeTv = itemView.findViewById<TextView>(R.id.buy_elec_time_tv)
        val line = itemView.findViewById<BaselineLayout>(R.id.line)
        val receiptTv = itemView.findViewById<TextView>(R.id.receipt_tv)
        val transformrateValueTv = itemView.findViewById<TextView>(R.id.transformrate_value_tv)
        val transformrateKeyTv = itemView.findViewById<TextView>(R.id.transformrate_txt)
        val errorTv = itemView.findViewById<TextView>(R.id.buy_error_tv)
        val qsTv = itemView.findViewById<TextView>(R.id.qs_error_tv)

    }
}

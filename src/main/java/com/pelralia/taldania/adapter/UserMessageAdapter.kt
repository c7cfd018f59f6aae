/*
 * Shows user messages as rows with a type icon, a title, a date, the content and an unread marker,
 * and passes row taps to an optional listener. setDatas swaps in a whole new list and rebinds
 * every row. Each bind picks an icon from the message type, cuts pushTime down from a full
 * timestamp to a date-only string, and sets a click handler that carries the bound position and
 * message. There is only one view type, so every row uses the same holder.
 */
package com.pelralia.taldania.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.model.vo.MessageVo

import java.text.SimpleDateFormat
import java.util.Locale

class UserMessageAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback a screen implements to react when a message row is tapped.
     */
    interface ItemListener {
        fun clicked(pos: Int, item: MessageVo)
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: ItemListener? = null

    private val datas = mutableListOf<MessageVo>()

    /**
     * Input pattern that pushTime must match before it can be reformatted.
     */
    private val dateFormater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Output pattern, so any time part of the timestamp is dropped from the shown text.
     */
    private val dateFormater2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    fun setDatas(datas: ArrayList<MessageVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_message, parent, false)
        return ViewModelHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        datas[position].let {
            when (it) {
                is MessageVo -> bindViewHolder(holder as ViewModelHolder, position, it)
            }
        }
    }

    private fun bindViewHolder(holder: ViewModelHolder, position: Int, data: MessageVo) {
        holder.apply {
            // Alarm and fault messages share the abnormal icon, while other and any unlisted type
            // share the fault icon.
            when (data.type) {
                MessageType.alarm -> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_abnormal,
                        null
                    )
                )
                MessageType.fault -> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_abnormal,
                        null
                    )
                )
                MessageType.other -> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_fault,
                        null
                    )
                )
                MessageType.pay -> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_money,
                        null
                    )
                )
                MessageType.property_announcement-> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_notice,
                        null
                    )
                )
                else -> typeIv.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.icon_fault,
                        null
                    )
                )
            }
            titleTv.text = data.title
            // If pushTime does not match the input pattern and parsing throws, the raw string is
            // shown instead of a blank date.
            try {
                timeTv.text = dateFormater2.format(dateFormater.parse(data.pushTime))
            } catch (ex: Throwable) {
                timeTv.text = data.pushTime
            }
            contentTv.text = data.content
            // The listener is read when the tap happens, so a listener set after binding still
            // gets the tap. The position is the one captured at bind time.
            item.setOnClickListener {
                listener?.clicked(position, data)
            }
            // Both branches set visibility because recycled holders keep the value from the row
            // they showed before.
            if (data.readStatus) {
                newIv.visibility = View.GONE
            } else {
                newIv.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount() = datas.size

    /**
     * With a single view type, rows never need different layouts or holders.
     */
    override fun getItemViewType(position: Int) = 0

    class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item: ConstraintLayout = itemView.findViewById(R.id.item_cl)
        val typeIv: ImageView = itemView.findViewById(R.id.type_iv)
        val newIv: ImageView = itemView.findViewById(R.id.new_iv)
        val titleTv: TextView = itemView.findViewById(R.id.title_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val contentTv: TextView = itemView.findViewById(R.id.content_tv)
    }
}

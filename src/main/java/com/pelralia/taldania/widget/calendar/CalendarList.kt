package com.pelralia.taldania.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * A scrolling month-by-month calendar for picking a date range inside the range given to setDate.
 * The first tap picks the start day; the next tap on the same or a later day picks the end and
 * reports both. A tap on an earlier day, or after a full range, starts over.
 */
class CalendarList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val recyclerView = RecyclerView(context)
    val adapter = CalendarAdapter()
    private var onDateSelected: OnDateSelected? = null
    private var selStart: Date? = null
    private var selEnd: Date? = null

    init {
        orientation = VERTICAL
        val week = LinearLayout(context)
        "日一二三四五六".forEach { week.addView(cell(it.toString()), LayoutParams(0, dp(40), 1f)) }
        addView(week, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (adapter.data[position].type == TYPE_MONTH) 7 else 1
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MyItemD())
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        setDate(null, null)
    }

    private fun dp(v: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

    private fun cell(text: String) = TextView(context).apply {
        gravity = Gravity.CENTER
        this.text = text
        setTextColor(ContextCompat.getColor(context, R.color.black_333))
    }

    private fun dayOf(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /**
     * Shows the months from startDate to endDate; only days inside that range can be picked. With
     * no dates the range is January 1 of this year to today. Any earlier pick is cleared.
     */
    fun setDate(startDate: Date?, endDate: Date?) {
        val max = dayOf(endDate ?: Date())
        val min = dayOf(startDate ?: Date()).apply { if (startDate == null) set(Calendar.DAY_OF_YEAR, 1) }
        val monthFormat = SimpleDateFormat("yyyy年MM月")
        val data = ArrayList<DateBean>()
        val day = (min.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        while (!day.after(max)) {
            val monthStr = monthFormat.format(day.time)
            if (day.get(Calendar.DAY_OF_MONTH) == 1) {
                data.add(DateBean(TYPE_MONTH, null, monthStr, false))
                repeat(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { data.add(DateBean(TYPE_BLANK, null, monthStr, false)) }
            }
            data.add(DateBean(TYPE_DAY, day.time, monthStr, !day.before(min)))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        selStart = null
        selEnd = null
        adapter.data.clear()
        adapter.data.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun setOnDateSelected(listener: OnDateSelected) {
        onDateSelected = listener
    }

    private fun pick(date: Date) {
        val start = selStart
        if (start == null || selEnd != null || date.before(start)) {
            selStart = date
            selEnd = null
        } else {
            selEnd = date
            onDateSelected?.selected(start, date)
        }
        adapter.notifyDataSetChanged()
    }

    /** One row of the list: a month title, an empty cell before the 1st, or a day. */
    class DateBean(val type: Int, val date: Date?, val monthStr: String?, val enabled: Boolean)

    inner class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = ArrayList<DateBean>()

        override fun getItemViewType(position: Int) = data[position].type

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = cell("")
            // A month title is as tall as the sticky header MyItemD draws over it.
            tv.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp(if (viewType == TYPE_MONTH) 50 else 48))
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            val tv = holder.itemView as TextView
            val date = bean.date
            tv.setOnClickListener(null)
            tv.background = null
            tv.setTextColor(ContextCompat.getColor(context, R.color.black_333))
            when {
                bean.type == TYPE_MONTH -> tv.text = bean.monthStr
                date == null -> tv.text = ""
                else -> {
                    tv.text = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH).toString()
                    val start = selStart
                    val end = selEnd
                    if (!bean.enabled) {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.gray_d8d))
                    } else {
                        if (date == start || date == end) {
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            tv.setTextColor(ContextCompat.getColor(context, R.color.white))
                        } else if (start != null && end != null && date.after(start) && date.before(end)) {
                            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_eee))
                        }
                        tv.setOnClickListener { pick(date) }
                    }
                }
            }
        }
    }

    interface OnDateSelected {
        fun selected(startDate: Date, endDate: Date)
    }

    companion object {
        const val TYPE_BLANK = 0
        const val TYPE_DAY = 1
        /** MyItemD finds the month title rows by this view type. */
        const val TYPE_MONTH = 2
    }
}

/*
 * Shows a full-width calendar range picker anchored to the bottom of the screen. setDate stores
 * the start and end dates, and onCreate passes them to the calendar once the layout exists. When
 * the user picks a range, the listener gets both dates and the dialog closes.
 */
package com.pelralia.taldania.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.pelralia.taldania.R
import com.pelralia.taldania.utils.getStatusBarHeight
import com.pelralia.taldania.widget.calendar.CalendarList
import kotlinx.android.synthetic.main.dialog_calendar.*
import java.util.Date

class CalendarDialog(context: Context) : Dialog(context) {

    private val displayMetrics = Resources.getSystem().displayMetrics

    var listener : DateListener? = null
    // Callers use both the property and the setter form.
    @JvmName("setListenerKt") fun setListener(value: DateListener?) { listener = value }

    var list = arrayListOf<String>()

    private var startDate: Date? = null
    private var endDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calendar)
        // A transparent ColorDrawable replaces the default dialog frame, and a dimAmount of 0
        // leaves the screen behind undimmed.
        window?.run {
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(R.style.dialog_bottom_up)
            attributes.dimAmount = 0f
            attributes.width = displayMetrics.widthPixels * 1
            // The height leaves a strip at the top uncovered: for example, a 1920px screen with
            // dp_44 at 132px and a 72px status bar gives 1716px.
            attributes.height = displayMetrics.heightPixels - (context.resources.getDimension(R.dimen.dp_44).toInt() + context.getStatusBarHeight())
            attributes.gravity = Gravity.BOTTOM
        }

        cancel_iv.setOnClickListener {
            dismiss()
        }

        // These dates stay null if setDate was not called before the dialog was shown.
        calendar.setDate(startDate, endDate)
        calendar.setOnDateSelected(object : CalendarList.OnDateSelected{
            override fun selected(startDate: Date, endDate: Date) {
                listener?.selected(startDate, endDate)
                dismiss()
            }
        })
    }

    /**
     * Does nothing when the calendar has no adapter yet.
     */
    fun scrollToEnd() {
        calendar.adapter?.let {
            calendar.recyclerView?.scrollToPosition(it.itemCount - 1)
        }
    }

    fun setDate(startDate: Date, endDate: Date) {
        this.startDate = startDate
        this.endDate = endDate
        // Before onCreate inflates the layout the view lookup gives null, so only the fields are
        // stored, and onCreate applies them later.
        if (calendar != null)
            calendar.setDate(startDate, endDate)
    }

    interface DateListener {
        fun selected(startDate: Date, endDate: Date)
    }

}

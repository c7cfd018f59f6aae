/*
 * Gives a calendar the range 10 February to 5 March 2024 and records each start..end pair it
 * reports. Rows are created and bound through the adapter by hand and then clicked, with no
 * layout. The tests check the month headers, the last day, how two taps form a range, and that
 * days before the start cannot be tapped.
 */
package com.pelralia.taldania.widget.calendar

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarListTest {
    private val fmt = SimpleDateFormat("yyyy-MM-dd")
    private val list = CalendarList(RuntimeEnvironment.getApplication(), null)
    private val picked = mutableListOf<String>()

    init {
        list.setDate(fmt.parse("2024-02-10"), fmt.parse("2024-03-05"))
        list.setOnDateSelected(object : CalendarList.OnDateSelected {
            override fun selected(startDate: Date, endDate: Date) {
                picked.add(fmt.format(startDate) + ".." + fmt.format(endDate))
            }
        })
    }

    /** Binds the row of day and taps it; false when the row does not take taps. */
    private fun tap(day: String): Boolean {
        // The first row whose date formats to the given day; header rows have no date and never
        // match.
        val pos = list.adapter.data.indexOfFirst { it.date?.let(fmt::format) == day }
        val holder = list.adapter.onCreateViewHolder(list.recyclerView, list.adapter.getItemViewType(pos))
        list.adapter.onBindViewHolder(holder, pos)
        // performClick returns false when no click listener is set, which is how a row that takes
        // no taps shows up here.
        return holder.itemView.performClick()
    }

    @Test
    fun monthsRunFromTheStartToTheEndOfTheRange() {
        val months = list.adapter.data.filter { it.type == CalendarList.TYPE_MONTH }.map { it.monthStr }
        // There is one header for each month the range touches.
        assertEquals(listOf("2024年02月", "2024年03月"), months)
        // The list ends at the range's end day, not at the end of March.
        assertEquals("2024-03-05", fmt.format(list.adapter.data.last().date!!))
    }

    @Test
    fun twoTapsReportTheRangeAndAnEarlierDayStartsOver() {
        // The 15th comes before the 20th, so the second tap starts over at the 15th instead of
        // closing a range; only 15 February to 1 March is reported.
        tap("2024-02-20")
        tap("2024-02-15")
        tap("2024-03-01")
        assertEquals(listOf("2024-02-15..2024-03-01"), picked)
    }

    @Test
    fun daysBeforeTheRangeCannotBePicked() {
        // The 9th is in the list but before the range start, so its row takes no tap and nothing
        // is reported.
        assertFalse(tap("2024-02-09"))
        assertEquals(emptyList<String>(), picked)
    }
}

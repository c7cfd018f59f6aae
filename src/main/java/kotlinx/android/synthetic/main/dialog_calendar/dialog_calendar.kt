// Stands in for the removed Kotlin Android Extensions synthetic properties of layout dialog_calendar.
package kotlinx.android.synthetic.main.dialog_calendar

import android.app.Dialog
import android.widget.ImageView
import com.pelralia.taldania.R
import com.pelralia.taldania.widget.calendar.CalendarList

// calendar keeps the platform type, as the removed synthetics did: it is read before the dialog has a view.
val Dialog.calendar get() = findViewById<CalendarList>(R.id.calendar)
val Dialog.cancel_iv: ImageView get() = findViewById<ImageView>(R.id.cancel_iv)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout no_data_view.
package kotlinx.android.synthetic.main.no_data_view.view

import android.view.View
import android.widget.TextView
import com.pelralia.taldania.R

val View.tv_empty_text: TextView get() = findViewById<TextView>(R.id.tv_empty_text)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout dialog_select.
package kotlinx.android.synthetic.main.dialog_select

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Dialog.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)
val Dialog.tv_title_dialog: TextView get() = findViewById<TextView>(R.id.tv_title_dialog)

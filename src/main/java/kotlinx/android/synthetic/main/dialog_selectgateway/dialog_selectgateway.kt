// Stands in for the removed Kotlin Android Extensions synthetic properties of layout dialog_selectgateway.
package kotlinx.android.synthetic.main.dialog_selectgateway

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Dialog.line: View get() = findViewById<View>(R.id.line)
val Dialog.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)
val Dialog.tv_title1_dialog: TextView get() = findViewById<TextView>(R.id.tv_title1_dialog)
val Dialog.tv_title2_dialog: TextView get() = findViewById<TextView>(R.id.tv_title2_dialog)

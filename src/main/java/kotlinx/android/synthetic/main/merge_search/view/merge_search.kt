// Stands in for the removed Kotlin Android Extensions synthetic properties of layout merge_search.
package kotlinx.android.synthetic.main.merge_search.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.pelralia.taldania.R

val View.et_search: EditText get() = findViewById<EditText>(R.id.et_search)
val View.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)

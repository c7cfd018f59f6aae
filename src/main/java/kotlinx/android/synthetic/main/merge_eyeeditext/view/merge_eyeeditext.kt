// Stands in for the removed Kotlin Android Extensions synthetic properties of layout merge_eyeeditext.
package kotlinx.android.synthetic.main.merge_eyeeditext.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.pelralia.taldania.R

val View.et: EditText get() = findViewById<EditText>(R.id.et)
val View.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)
val View.iv_eye: ImageView get() = findViewById<ImageView>(R.id.iv_eye)

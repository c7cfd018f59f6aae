// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_add_property_announcement.
package kotlinx.android.synthetic.main.activity_add_property_announcement

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

/**
 * Each getter runs findViewById on every read and searches the activity's current view tree again,
 * so code that reads one often may keep the view in a local.
 */
val Activity.et_announcetitle: EditText get() = findViewById<EditText>(R.id.et_announcetitle)
val Activity.et_content: EditText get() = findViewById<EditText>(R.id.et_content)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
/**
 * The receiver is any Activity, so this finds R.id.rcv_announce only once a content view holding
 * that id has been set.
 */
val Activity.rcv_announce: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv_announce)
val Activity.tv_release: TextView get() = findViewById<TextView>(R.id.tv_release)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)

// Stands in for the removed Kotlin Android Extensions synthetic properties of layout activity_payment_list.
package kotlinx.android.synthetic.main.activity_payment_list

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

/**
 * Each getter looks up its id again in the activity's current content on every read, and the
 * return type fixes what kind of view that id must be.
 */
val Activity.bt_commit: Button get() = findViewById<Button>(R.id.bt_commit)
/**
 * cb_check_all has the CheckBox type, so callers can read and set its checked state directly.
 */
val Activity.cb_check_all: CheckBox get() = findViewById<CheckBox>(R.id.cb_check_all)
val Activity.iv_back_bar: ImageView get() = findViewById<ImageView>(R.id.iv_back_bar)
val Activity.rv_fk: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_fk)
val Activity.tv_right_bar: TextView get() = findViewById<TextView>(R.id.tv_right_bar)
val Activity.tv_title_bar: TextView get() = findViewById<TextView>(R.id.tv_title_bar)
val Activity.tv_total_money: TextView get() = findViewById<TextView>(R.id.tv_total_money)

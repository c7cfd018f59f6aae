// Stands in for the removed Kotlin Android Extensions synthetic properties of layout fragment_user_insert_room_one.
package kotlinx.android.synthetic.main.fragment_user_insert_room_one

import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R

val Fragment.recycler: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler)
val Fragment.tab1: ExpandableListView get() = requireView().findViewById<ExpandableListView>(R.id.tab1)

/*
 * Builds a two-tab pager for prepaid and postpaid rooms, each tab holding its own
 * PropertyPayFragment told apart by an int "type" argument. Titles start with an empty count.
 * changeTitle later rewrites a title with a count and calls notifyDataSetChanged so the pager can
 * redraw its tab labels.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.property.PropertyPayFragment

class PropertyManualPayFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {
    private val COUNT: Int = 2

    /**
     * Kept as a mutable ArrayList so changeTitle can replace an entry in place, and in the same
     * order as fragments.
     */
    private val titles: ArrayList<String> = arrayListOf(
        activity.getString(R.string.prepayid_room, ""),
        activity.getString(R.string.afterpaid_room, "")
    )
    /**
     * Type 0 goes with the first (prepaid) title and type 1 with the second (postpaid), and each
     * fragment gets its arguments before the pager attaches it.
     */
    private val fragments: List<Fragment> = listOf(
        PropertyPayFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 0)
            }
        },
        PropertyPayFragment().also {
            it.arguments = Bundle().apply {
                putInt("type", 1)
            }
        }
    )

    override fun getCount(): Int {
        return COUNT
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * For example, changeTitle(1, 12, activity) formats afterpaid_room with "12" into titles[1]
     * and refreshes. A pos other than 0 or 1 changes nothing and triggers no refresh.
     */
    fun changeTitle(pos: Int, titleCount: Long, activity: Activity) {
        when(pos) {
            0 -> {
                titles[0] = activity.getString(R.string.prepayid_room, titleCount.toString())
                notifyDataSetChanged()
            }
            1 -> {
                titles[1] = activity.getString(R.string.afterpaid_room, titleCount.toString())
                notifyDataSetChanged()
            }
        }
    }
}

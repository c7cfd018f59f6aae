/*
 * Builds a three-tab room detail pager with a transaction page, a base-info page and a usage chart
 * page. Only the transaction fragment gets arguments: the type and id passed to the constructor,
 * plus isFromRoom set to true. Its tab title starts empty until changeTitle supplies one, and
 * changeTitle then calls notifyDataSetChanged so the pager can redraw its labels.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.common.TransactionInfoFragment
import com.pelralia.taldania.ui.property.RoomDetailBaseinfoFragment
import com.pelralia.taldania.ui.property.RoomDetailChart2Fragment

class RoomDetailFragmentAdapter(fm: FragmentManager, activity: Activity, type: Int, id: String?) : FragmentPagerAdapter(fm) {
    private val COUNT: Int = 3

    /**
     * Index 0 starts as an empty string, so the first tab has no label until changeTitle(0, ...)
     * is called.
     */
    private val titles: ArrayList<String> = arrayListOf("",
        activity.getString(R.string.device_info),
        activity.getString(R.string.elemeter_usage_data))
    private val fragments: List<Fragment> = listOf(
        TransactionInfoFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("id", id)
                putBoolean("isFromRoom", true)
            }
        },
        RoomDetailBaseinfoFragment(),
        RoomDetailChart2Fragment()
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
     * Replaces the title at pos and refreshes. A pos outside 0..2 makes ArrayList.set throw
     * IndexOutOfBoundsException.
     */
    fun changeTitle(pos: Int, title: String) {
        titles[pos] = title
        notifyDataSetChanged()
    }
}

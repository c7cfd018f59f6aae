/*
 * Supplies a view pager with two LandlordPayFragment pages, told apart by the "type" argument 0 or
 * 1. Their tab titles start with an empty count and are rewritten by changeTitle once the counts
 * are known.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.landlord.LandlordPayFragment

/**
 * 房东端房屋购电/缴费Fragment Adapter.
 */
class LandlordPayFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    private val COUNT = 2
    private val titles = arrayListOf(activity.getString(R.string.prepayid_room, ""), activity.getString(R.string.afterpaid_room, ""))
    private val fragments : List<Fragment>

    init {
        fragments = listOf(LandlordPayFragment().apply {
            arguments = Bundle().apply { putInt("type", 0)  }
        },LandlordPayFragment().apply {
            arguments = Bundle().apply { putInt("type", 1)  }
        })
    }

    override fun getCount(): Int {
        return COUNT
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Formats the count into the title of page 0 or 1 and asks the pager to refresh its titles;
     * any other pos is ignored. For example, pos 1 with titleCount 3 passes "3" into the
     * afterpaid_room string.
     */
    fun changeTitle(pos : Int, titleCount : Int, activity: Activity) {
        when (pos) {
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

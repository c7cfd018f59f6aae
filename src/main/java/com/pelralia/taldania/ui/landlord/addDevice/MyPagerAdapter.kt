/*
 * Builds a two-page pager where position 0 gets a LandlordFirstFragment with the area name and
 * position 1 a LandlordSecondFragment.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.base.BaseFragment

class MyPagerAdapter(fm: FragmentManager, val firstAreaName:String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): BaseFragment {
        return when (position) {
            0 -> LandlordFirstFragment(firstAreaName)
            1 -> LandlordSecondFragment()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

    /**
     * Must match the cases in getItem, since any higher position throws.
     */
    override fun getCount() = 2
}

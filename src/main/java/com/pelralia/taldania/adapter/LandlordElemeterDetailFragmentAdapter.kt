/*
 * Supplies a two-page pager for an electricity meter detail screen, with a base-info page and a
 * usage-data page whose titles are read from the activity's string resources.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.common.ElectricDataFragment
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailBaseInfoFragment

class LandlordElemeterDetailFragmentAdapter(fm: FragmentManager, activity: Activity) :
    FragmentPagerAdapter(fm) {

    private val COUNT = 2

    /**
     * Both fragments are created once with the adapter, and the same instance is returned every
     * time its position is requested.
     */
    private val fragments = listOf<Fragment>(
        LandlordElemeterDetailBaseInfoFragment(),
        ElectricDataFragment()
    )

    private val titles = listOf(
        activity.getString(R.string.device_info),
        activity.getString(R.string.elemeter_usage_data)
    )

    override fun getCount(): Int {
        return COUNT
    }

    /**
     * Any position other than 1 falls back to the first page.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> fragments[0]
            1 -> fragments[1]
            else -> fragments[0]
        }
    }
    /**
     * Titles are indexed directly, so only positions 0 and 1 are valid here.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

}

/*
 * Backs a two-page pager for the gateway detail screen, with a base-info page first and an
 * elemeter list page second. Both fragment instances and both tab titles are created once, when
 * the adapter is built, and the titles are read from string resources through the passed activity.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailElemeterListFragment

class EngineerDeviceGatewayDetailAdapter(fm: FragmentManager, activity: Activity):FragmentPagerAdapter(fm) {

    /**
     * Must match the sizes of fragments and titles, because the pager asks for exactly this many
     * pages and titles.
     */
    private val COUNT = 2
    private val fragments = listOf<Fragment>(EngineerDeviceGatewayDetailBaseInfoFragment(),
        EngineerDeviceGatewayDetailElemeterListFragment())

    private val titles = listOf<String>(activity.getString(R.string.base_info),activity.getString(R.string.elemeter_list))

    override fun getCount(): Int {
        return COUNT
    }

    /**
     * Any position other than 0 or 1 falls back to the base-info fragment, so getItem never
     * throws.
     */
    override fun getItem(position: Int): Fragment {
        when(position){
            0 ->{return fragments[0]}
            1 ->{return fragments[1]}
            else ->{return fragments[0]}
        }
    }

    /**
     * Titles are indexed directly, so a position outside 0..1 throws IndexOutOfBoundsException
     * here, unlike getItem.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }


}

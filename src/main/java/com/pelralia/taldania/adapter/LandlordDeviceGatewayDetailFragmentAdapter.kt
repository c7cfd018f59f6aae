/*
 * Serves the two fixed tabs of the landlord gateway detail pager, base info first and the meter
 * list second, with both fragments and both titles created once at construction. The titles are
 * read from the activity passed in, and getCount, getItem and getPageTitle all assume exactly two
 * pages.
 */
package com.pelralia.taldania.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailElemeterListFragment

class LandlordDeviceGatewayDetailFragmentAdapter(fm:FragmentManager, activity: Activity):
        FragmentPagerAdapter(fm) {
    private val COUNT = 2
    private val fragments = listOf<Fragment>(
            LandlordDeviceGatewayDetailBaseInfoFragment(),
            LandlordDeviceGatewayDetailElemeterListFragment()
    )
    private val titles = listOf(
            activity.getString(R.string.base_info),
            activity.getString(R.string.elemeter_list)
    )

    override fun getCount(): Int = COUNT

    override fun getItem(position: Int): Fragment{
        // Any position other than 0 or 1 reuses the base-info fragment, while getPageTitle has no
        // such fallback and needs 0 or 1.
        return when(position){
            0 -> fragments[0]
            1 -> fragments[1]
            else -> fragments[0]
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

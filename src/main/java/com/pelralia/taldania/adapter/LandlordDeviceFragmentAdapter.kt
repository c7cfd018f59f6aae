/*
 * Serves the landlord device pager with two fixed tabs, meter devices first and gateways second.
 * Titles and fragments are built once at construction in the same order, so a single position
 * indexes both lists.
 */
package com.pelralia.taldania.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.landlord.LandlordDeviceElemeterListFragment
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayListFragment

class LandlordDeviceFragmentAdapter(fm:FragmentManager, activity: Activity):
        FragmentPagerAdapter(fm){
    /**
     * Must equal the length of titles and of fragments; getItem and getPageTitle index them
     * directly with no fallback.
     */
    private val COUNT = 2
    private val titles = listOf(
            activity.getString(R.string.elemeter_device),
            activity.getString(R.string.gateway_device)
    )
    private val fragments = listOf<Fragment>(
            LandlordDeviceElemeterListFragment(),
            LandlordDeviceGatewayListFragment()
    )

    override fun getCount(): Int = COUNT

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}

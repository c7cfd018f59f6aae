/*
 * Backs a two-page pager of meter devices and gateway devices; each page's title and fragment sit
 * at the same index in their lists, and COUNT must match both list sizes.
 */
package com.pelralia.taldania.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment

class EngineerDeviceFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    private val COUNT = 2
    private val titles = listOf(activity.getString(R.string.elemeter_device), activity.getString(R.string.gateway_device))
    /**
     * Both fragments are created once with the adapter and the same instance is returned on every
     * getItem call.
     */
    private val fragments = listOf<Fragment>(EngineerDeviceElemeterListFragment(), EngineerDeviceGatewayListFragment())

    override fun getCount(): Int {
        return COUNT
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}

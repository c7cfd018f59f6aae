/*
 * Supplies a two-page pager of agent device lists, with electric meters first and gateways second,
 * and tab titles read from string resources. The fragments and titles are built once when the
 * adapter is built, so each page index always returns the same instance.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.agent.AgentDeviceElemeterListFragment
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayListFragment

class AgentDeviceFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    /**
     * COUNT must match the size of both lists, or getItem and getPageTitle throw for the extra
     * index.
     */
    private val COUNT = 2
    private val titles = listOf(activity.getString(R.string.elemeter_device), activity.getString(R.string.gateway_device))
    private val fragments = listOf<Fragment>(AgentDeviceElemeterListFragment(), AgentDeviceGatewayListFragment())

    override fun getCount(): Int {
        return COUNT
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}

/*
 * Supplies a two-page pager for one gateway's detail screen, with base information first and then
 * its electric meter list, titled from string resources. Both fragments are created up front and
 * reused on every request.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailElemeterListFragment

class AgentDeviceGatewayDetailAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    private val COUNT = 2
    private val fragments = listOf<Fragment>(
        AgentDeviceGatewayDetailBaseInfoFragment(),
        AgentDeviceGatewayDetailElemeterListFragment()
    )
    private val titles = listOf<String>(
        activity.getString(R.string.base_info),
        activity.getString(R.string.elemeter_list)
    )

    override fun getCount(): Int = COUNT

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // Index 0 or 1 picks its own fragment, and any other index falls back to the base-info
        // fragment instead of throwing, although getPageTitle would still throw for that index.
        when (position) {
            0 -> return fragments[0]
            1 -> return fragments[1]
        }
        return fragments[0]
    }

}

/*
 * Serves the two fixed tabs of the install-record gateway detail pager, base info first and the
 * meter list second. Both fragments and both titles are created once at construction, and the
 * titles are read from the resources of the activity passed in.
 */
package com.pelralia.taldania.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.R
import com.pelralia.taldania.ui.engineer.GatewayDetailEleMeterListFragment
import com.pelralia.taldania.ui.engineer.InstallRecordGatewayDetailBaseInfoFragment

class InstallRecordGatewayDetailAdapter(fm:FragmentManager, activity: Activity):
    FragmentPagerAdapter(fm) {
    /**
     * Must match the sizes of fragments and titles; getPageTitle indexes titles directly, so only
     * positions 0 and 1 are valid there.
     */
    private val COUNT = 2
    private val fragments = listOf<Fragment>(
            InstallRecordGatewayDetailBaseInfoFragment(),
            GatewayDetailEleMeterListFragment()
    )
    private val titles = listOf(
            activity.getString(R.string.base_info),
            activity.getString(R.string.elemeter_list)
    )

    override fun getCount(): Int = COUNT

    override fun getItem(position: Int): Fragment {
        // Positions other than 0 and 1 fall back to the base-info fragment.
        return when(position){
            0 -> fragments[0]
            1 -> fragments[1]
            else -> fragments[0]
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

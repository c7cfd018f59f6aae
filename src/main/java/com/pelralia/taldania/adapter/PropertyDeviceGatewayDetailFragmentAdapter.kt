/*
 * Backs a two-page pager, with `PropertyDeviceGatewayDetailBaseInfoFragment` at position 0 and
 * `PropertyDeviceGatewayDetailElemeterListFragment` at position 1. The titles are loaded from
 * resources when the adapter is constructed.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailBaseInfoFragment
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailElemeterListFragment

class PropertyDeviceGatewayDetailFragmentAdapter(fm: FragmentManager, activity: Activity) :
    FragmentPagerAdapter(fm) {
    private val COUNT = 2
    private val fragments = listOf<Fragment>(
        PropertyDeviceGatewayDetailBaseInfoFragment(),
        PropertyDeviceGatewayDetailElemeterListFragment()
    )
    private val titles = listOf(activity.getString(R.string.base_info),activity.getString(R.string.elemeter_list))

    override fun getCount(): Int = COUNT

    /**
     * Positions other than 0 and 1 fall back to the first fragment, while `getPageTitle` indexes
     * `titles` directly and throws for them. Since `getCount` returns 2, the pager only asks for 0
     * and 1.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragments[0]
            }
            1 -> {
                fragments[1]
            }
            else -> {
                fragments[0]
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

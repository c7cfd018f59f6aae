/*
 * Supplies a two-page pager, with `PropertyElemeterListFragment` at position 0 and
 * `PropertyDeviceGatewayListFragment` at position 1. The titles are read from string resources
 * once, when the adapter is built.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayListFragment
import com.pelralia.taldania.ui.property.PropertyElemeterListFragment

class PropertyDeviceFragmentAdapter(fm: FragmentManager, activity: Activity) :
    FragmentPagerAdapter(fm) {
    private val COUNT = 2
    private val titles = listOf(
        activity.getString(R.string.elemeter_device),
        activity.getString(R.string.gateway_device)
    )
    /**
     * Both fragments are created with the adapter, and `getItem` returns these same instances.
     * `FragmentPagerAdapter` asks for an item only when it has no fragment for that position yet.
     */
    private val fragments = listOf<Fragment>(
        PropertyElemeterListFragment(),
        PropertyDeviceGatewayListFragment()
    )

    override fun getCount(): Int = COUNT

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]
}

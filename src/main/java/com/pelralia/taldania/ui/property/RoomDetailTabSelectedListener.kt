package com.pelralia.taldania.ui.property

import com.google.android.material.tabs.TabLayout

/**
 * Tab listener of RoomDetailActivity. The pager follows the tabs through setupWithViewPager, so
 * the callbacks have nothing more to do.
 */
class RoomDetailTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

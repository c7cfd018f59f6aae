/*
 * Backs a two-page pager for the elemeter detail screen, with a base-info page and a usage-data
 * page built from the shared ElectricDataFragment. Both fragment instances and both titles are
 * made once, at construction, and the titles come from the activity's string resources.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.common.ElectricDataFragment
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailBaseInfoFragment

class EngineerElemeterDetailFragmentAdapter(fm: FragmentManager, activity: Activity):FragmentPagerAdapter(fm) {

    /**
     * Must stay equal to the sizes of fragments and titles.
     */
    private val COUNT = 2
    private val fragments = listOf<Fragment>(EngineerElemeterDetailBaseInfoFragment(),
            ElectricDataFragment())
    private val titles = listOf<String>(activity.getString(R.string.base_info),activity.getString(R.string.elemeter_usage_data))


    override fun getCount(): Int {
        return COUNT
    }

    /**
     * Positions other than 0 or 1 return the base-info fragment instead of failing.
     */
    override fun getItem(position: Int): Fragment {
        when(position){
            0 ->{return fragments[0]}
            1 ->{return fragments[1]}
            else ->{return fragments[0]}
        }
    }

    /**
     * Direct list lookup, so a position beyond 1 throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}

/*
 * Builds a two-tab pager whose first page shows device information and whose second shows usage
 * data, with both titles read from string resources once at construction. Both fragments are
 * created in the constructor, and getItem returns those same instances by position.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.common.ElectricDataFragment
import com.pelralia.taldania.ui.property.PropertyElemeterDetailBaseInfoFragment

class PropertyElemeterDetailFragmentAdapter (fm: FragmentManager, activity: Activity, deviceId: String?) : FragmentPagerAdapter(fm) {
    /**
     * Must equal the sizes of fragments and titles, because getPageTitle indexes titles with no
     * bounds check.
     */
    private val COUNT: Int = 2

    private val fragments: List<Fragment> = listOf(
        PropertyElemeterDetailBaseInfoFragment(),
        ElectricDataFragment()
    )
    private val titles: List<String> = listOf(
        activity.getString(R.string.device_info),
        activity.getString(R.string.elemeter_usage_data)
    )



    override fun getCount(): Int {
        return COUNT
    }

    /**
     * A position matched by no branch falls back to the first fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> fragments.get(0)
            1 -> fragments.get(1)
            2 -> fragments.get(2)
            else -> fragments.get(0)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}

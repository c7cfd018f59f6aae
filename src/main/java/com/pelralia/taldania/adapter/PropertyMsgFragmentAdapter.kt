/*
 * Builds a four-tab message pager: an all-unread list followed by fault, alarm and other lists,
 * each a PropertyMsgListFragment. The tab at index i shows titles[i] over fragments[i]. Both lists
 * are built once per adapter, and COUNT matches their length.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.ui.property.PropertyMsgListFragment

class PropertyMsgFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {
    private val COUNT: Int = 4


    private val titles: List<String> = listOf(
        activity.getString(R.string.all_unread),
        activity.getString(R.string.fault_info),
        activity.getString(R.string.alarm_info),
        activity.getString(R.string.others)
    )
    /**
     * The first list is built without a MessageType, and the other three each take the type that
     * matches their title.
     */
    private val fragments: List<Fragment> = listOf(
        PropertyMsgListFragment(),
        PropertyMsgListFragment(MessageType.fault),
        PropertyMsgListFragment(MessageType.alarm),
        PropertyMsgListFragment(MessageType.other)
    )

    override fun getCount(): Int {
        return COUNT
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}

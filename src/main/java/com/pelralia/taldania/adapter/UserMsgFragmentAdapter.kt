/*
 * Builds a four-page pager of message lists for all unread messages, payment notices, property
 * announcements and others. Each page takes its title from string resources. Titles and fragments
 * are parallel lists, read by the same page position.
 */
package com.pelralia.taldania.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.ui.user.UserMessageListFragment

/** 0  全部
 * 1  缴费通知（payment notice）
 * 2  物业公告（property announcement）
 * 3  其它（others）
 */
class UserMsgFragmentAdapter(
    fm: FragmentManager,
    activity: Activity
) :
    FragmentPagerAdapter(fm) {

    /**
     * This must equal the sizes of titles and fragments. A larger value would index past the lists
     * in getItem and getPageTitle.
     */
    private val COUNT = 4

    private val titles = listOf(
        activity.getString(R.string.all_unread),
        activity.getString(R.string.payment_notice),
        activity.getString(R.string.property_announcement),
        activity.getString(R.string.others)
    )

    /**
     * The fragments are created once with the adapter. The first one is built with no message
     * type.
     */
    private val fragments = listOf<Fragment>(
        UserMessageListFragment(),
        UserMessageListFragment(MessageType.pay),
        UserMessageListFragment(MessageType.property_announcement),
        UserMessageListFragment(MessageType.other)
    )

    override fun getCount() = COUNT

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

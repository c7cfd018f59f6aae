/*
 * Supplies a view pager with four message-list pages and their tab titles, built once from the
 * activity's strings when the adapter is created. The first page uses the no-argument list, and
 * each of the others gets one message type.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageType
import com.pelralia.taldania.ui.user.UserMessageListFragment

/**
 * 房东端消息Fragment Adapter.
 */
class LandlordMsgFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    /**
     * Must equal the size of both lists, or a position past their end throws.
     */
    private val COUNT = 4
    private val titles = listOf(activity.getString(R.string.all_unread), activity.getString(R.string.fault_info), activity.getString(R.string.unusual_elemeter_usage), activity.getString(R.string.others))
    private val fragments = listOf(UserMessageListFragment(), UserMessageListFragment(MessageType.fault), UserMessageListFragment(MessageType.alarm), UserMessageListFragment(MessageType.other))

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

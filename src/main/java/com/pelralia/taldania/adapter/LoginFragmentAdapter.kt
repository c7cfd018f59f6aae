/*
 * Supplies a view pager with two login pages, phone first and username second, plus their tab
 * titles, all created once with the adapter.
 */
package com.pelralia.taldania.adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.account.PhoneLoginFragment
import com.pelralia.taldania.ui.account.UserNameLoginFragment

/**
 * 账号登录选项Fragment Adapter.
 */
class LoginFragmentAdapter(fm: FragmentManager, activity: Activity) : FragmentPagerAdapter(fm) {

    private val COUNT = 2
    private val fragments = listOf<Fragment>(PhoneLoginFragment(), UserNameLoginFragment())
    private val titles = listOf(activity.getString(R.string.phone_quick_login), activity.getString(R.string.user_pwd_login))

    override fun getCount(): Int {
        return COUNT
    }

    /**
     * Any position other than 0 or 1 falls back to the phone page instead of failing, but
     * getPageTitle has no such fallback and throws for it.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return fragments[0]
            1 -> return fragments[1]
            else -> return fragments[0]
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}

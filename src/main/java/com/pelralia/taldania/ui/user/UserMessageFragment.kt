package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.UserMsgFragmentAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The message tab of UserMainActivity: one UserMessageListFragment per message type, under tabs.
 */
@AndroidEntryPoint
class UserMessageFragment : Hilt_UserMessageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.vp_message)
        // The list fragments are children of this tab, so they live and die with it.
        pager.adapter = UserMsgFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tablayout_message).setupWithViewPager(pager)
    }
}

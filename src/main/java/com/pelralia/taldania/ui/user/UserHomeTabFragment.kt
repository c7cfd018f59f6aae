/*
 * Shows a two-tab meter screen: a ViewPager2 backed by TabPagerAdapter and a TabLayout linked to
 * it through TabLayoutMediator, which names each tab via configureTab. Views are looked up in
 * onViewCreated, after inflation, so the lateinit fields are set before use.
 */
package com.pelralia.taldania.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelralia.taldania.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class UserHomeTabFragment : Fragment() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_home_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager2 = view.findViewById(R.id.viewPager2)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager2.adapter=TabPagerAdapter(requireActivity())
        // attach must run after the adapter is set, since the mediator builds one tab per adapter
        // item and calls configureTab with each position.
        TabLayoutMediator(tabLayout,viewPager2){
            tab, position ->  configureTab(tab,position)
        }.attach()
    }

    /**
     * Position 0 is labelled 电表 (electricity meter); every other position, not only 1, gets 水表
     * (water meter).
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (position==0)tab.text="电表" else tab.text="水表"
    }


}

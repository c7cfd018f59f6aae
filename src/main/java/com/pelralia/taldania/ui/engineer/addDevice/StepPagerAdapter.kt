/*
 * Supplies three ViewPager2 pages, one for each step title, and each page is a Step1Fragment built
 * from the title at its position.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class StepPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val steps = listOf("电表类型选择", "电表信息填写", "费用方案配置")
    override fun getItemCount(): Int = steps.size
    override fun createFragment(position: Int): Fragment {
        return Step1Fragment.newInstance(steps[position])
    }
}

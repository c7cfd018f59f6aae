/*
 * Supplies a two-page ViewPager2 adapter that creates a new UserHomeFragment for page 0 and a new
 * UserShuibiaoFragment for page 1.
 */
package com.pelralia.taldania.ui.user

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragmentActivity: FragmentActivity):FragmentStateAdapter (fragmentActivity){
    override fun createFragment(position: Int): Fragment {
        var fragment:Fragment?=null
        when(position){
            0->{
                fragment= UserHomeFragment()
            }
            1->{
                fragment=UserShuibiaoFragment()
            }else->{

            fragment=UserHomeFragment()
        }
        }

        return fragment!!
    }

    override fun getItemCount(): Int {
        return 2
    }


}

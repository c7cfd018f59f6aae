/*
 * Builds one help-list pager tab for each question category, creating every HelpListFragment up
 * front from the category id in data order, so position i pairs the fragment and title of data[i].
 */
package com.pelralia.taldania.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelralia.taldania.model.vo.QuestionCategoryVo
import com.pelralia.taldania.ui.common.HelpListFragment

class HelpFragmentAdapter (fm: FragmentManager, val data:ArrayList<QuestionCategoryVo>): FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()

    /**
     * Fragments exist before the pager asks for them; getItem only indexes this list.
     */
    init {
        for(vo in data){
            fragments.add(HelpListFragment(vo.id))
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data[position].name
    }
}

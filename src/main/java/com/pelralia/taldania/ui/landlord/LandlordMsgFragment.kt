/*
 * Inflates the shared tab layout, titles it "消息" and links the LandlordMsgFragmentAdapter pages to
 * the ViewPager and TabLayout; the fragment keeps no state or view model of its own.
 */
package com.pelralia.taldania.ui.landlord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.LandlordMsgFragmentAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东端消息页：按消息类型分页显示
 */
@AndroidEntryPoint
class LandlordMsgFragment : Hilt_LandlordMsgFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_landlord_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title_bar).text = "消息"
        val vp = view.findViewById<ViewPager>(R.id.vp)
        // childFragmentManager nests the message pages in this fragment, so they are created and
        // destroyed with it.
        vp.adapter = LandlordMsgFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(vp)
    }
}

/*
 * Inflates the message layout. Once the view exists, it links the layout's ViewPager to the tab
 * bar, so that tabs and pages follow each other.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.PropertyMsgFragmentAdapter
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Message tab: the four message lists of PropertyMsgFragmentAdapter under one tab bar.
 */
@AndroidEntryPoint
class PropertyMsgFragment : Hilt_PropertyMsgFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_propertymsg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vp = view.findViewById<ViewPager>(R.id.vp)
        // childFragmentManager keeps the message pages owned by this fragment, so they are
        // destroyed with it rather than with the activity.
        vp.adapter = PropertyMsgFragmentAdapter(childFragmentManager, requireActivity())
        view.findViewById<TabLayout>(R.id.tab).setupWithViewPager(vp)
    }
}

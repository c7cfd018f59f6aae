/*
 * Makes the announcement row visible and, on tap, opens the announcements screen.
 */
package com.pelralia.taldania.ui.property

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.pelralia.taldania.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PropertyMeFragment : Hilt_PropertyMeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row is shown in code on each view creation, whatever visibility the layout gives it.
        requireView().findViewById<RelativeLayout>(R.id.rl_announce).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_announce).setOnClickListener {
            PropertyAnnouncementActivity.open(requireContext())
        }

    }

}

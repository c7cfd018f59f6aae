/*
 * Supplies a fixed two-page ViewPager with views inflated from layouts rather than fragments. Page
 * 0 uses the step-1 layout and hides a set of field groups on it, and every other position uses
 * the step-2 layout. Each page view is attached in instantiateItem and returned as its own key.
 * isViewFromObject matches that key by equality and destroyItem detaches it.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.pelralia.taldania.R

class LandlordAddPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun getCount(): Int {
        // The count is fixed at 2, so the pager only requests positions 0 and 1.
        return 2
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val view: View
        if (position == 0) {
            view = inflater.inflate(R.layout.page_landlord_step1, container, false)
            initStep1(view)
        } else {
            view = inflater.inflate(R.layout.page_landlord_step2, container, false)
        }
        // The adapter must attach the view to the container itself. The returned view becomes the
        // key that isViewFromObject compares and destroyItem removes.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun initStep1(view: View) {
        initVisibleView(view)
    }

    /**
     * Sets ten groups to GONE so they take no layout space. Each lookup expects the given view to
     * contain that id as a LinearLayout; a missing id fails with a null dereference.
     */
    fun initVisibleView(view: View) {
        view.findViewById<LinearLayout>(R.id.group_relay_type).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.group_device_location_num).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.group_collector_type).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.group_model_rfmodule).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.group_model_relay_address).visibility =
            View.GONE
        view.findViewById<LinearLayout>(R.id.group_model_channel).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.group_device_interval_switch_time).visibility =
            View.GONE
        view.findViewById<LinearLayout>(R.id.group_single_broadcast_close_delay_time).visibility =
            View.GONE
        view.findViewById<LinearLayout>(R.id.group_change_control_wires_states).visibility =
            View.GONE
        view.findViewById<LinearLayout>(R.id.group_single_relay_offline_switch_time).visibility =
            View.GONE
    }
}

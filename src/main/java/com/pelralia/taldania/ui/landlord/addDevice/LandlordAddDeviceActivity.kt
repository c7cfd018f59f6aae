/*
 * Runs a two-step screen for adding a meter: a title bar with a debounced back button, a ViewPager
 * filled by MyPagerAdapter, and two tappable step indicators. open() puts the community name and
 * title into the launch intent. onCreate reads the community name back and hands it, with the
 * fragment manager, to the adapter. Tapping step 2 first checks a text field on the pager's first
 * child. Each page selection then refreshes both indicator icons.
 */
package com.pelralia.taldania.ui.landlord.addDevice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import com.pelralia.taldania.R
import com.pelralia.taldania.utils.ScanInputBean
import com.pelralia.taldania.utils.lastClickTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@AndroidEntryPoint
class LandlordAddDeviceActivity : Hilt_LandlordAddDeviceActivity(), CoroutineScope by MainScope() {
    private lateinit var viewPager: ViewPager
    private lateinit var step1IndicatorLayout: LinearLayout
    private lateinit var step2IndicatorLayout: LinearLayout
    private lateinit var step1IndicatorIcon: ImageView
    private lateinit var step2IndicatorIcon: ImageView

    companion object {
        private const val COMMUNITY_NAME = "communityName"
        private const val TITLE_NAME = "titleName"

        /**
         * @description 打开房主新增电表界面
         * @param context 上下文
         * @params communityName 小区名称
         * @params titleName 标题
         */
        @JvmStatic
        fun open(context: Context, communityName: String = "", titleName: String = "") {
            // Extras are keyed by the companion constants. Because open defaults the community
            // name to "", the later non-null read of that extra succeeds for activities launched
            // through here.
            val intent = Intent(context, LandlordAddDeviceActivity::class.java)
            intent.putExtra(COMMUNITY_NAME, communityName)
            intent.putExtra(TITLE_NAME, titleName)
            context.startActivity(intent)
        }
    }

    /**
     * 扫描启动器
     */
    lateinit var scanLauncher: ActivityResultLauncher<ScanInputBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_add_device)
        findViewById<TextView>(R.id.tv_title_bar).text = "新增电表"
        val backView = findViewById<ImageView>(R.id.iv_back_bar)
        // Ignore repeated clicks within 1000 ms
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // A tap finishes only if more than 1000 ms have passed since the last accepted tap
                // stored through lastClickTime. For example, with taps at 5000 and 5600 ms, the
                // gap of 600 ms is not greater than 1000, so the second tap is ignored.
                if (currentTimeMillis - backView.lastClickTime > 1000L || backView is Checkable) {
                    backView.lastClickTime = currentTimeMillis
                    finish()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        viewPager = findViewById(R.id.viewPager)
        step1IndicatorLayout = findViewById(R.id.step1IndicatorLayout)
        step2IndicatorLayout = findViewById(R.id.step2IndicatorLayout)
        step1IndicatorIcon = findViewById(R.id.step1IndicatorIcon)
        step2IndicatorIcon = findViewById(R.id.step2IndicatorIcon)
        // The !! throws if the activity was started without this extra, so any launch path other
        // than open must set it.
        val communityName = intent.getStringExtra(COMMUNITY_NAME)!!
        val pagerAdapter = MyPagerAdapter(supportFragmentManager, communityName)
        viewPager.adapter = pagerAdapter
        step1IndicatorLayout.setOnClickListener {
            viewPager.setCurrentItem(0)
        }
        step2IndicatorLayout.setOnClickListener {
            // Moving to step 2 requires the location number field inside the pager's first child
            // view to hold at least one character; with empty text, a toast asks for complete
            // meter details and the page stays put.
            val page0 = viewPager.getChildAt(0)
            val hasText =
                page0.findViewById<TextView>(R.id.et_device_location_num).text.toString().length > 0
            if (hasText) {
                viewPager.setCurrentItem(1)
            } else {
                Toast.makeText(this, "请先填写完整电表信息", Toast.LENGTH_SHORT).show()
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateIndicatorIcons(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * Step 1 shows its selected icon at both positions, while step 2 switches to selected only at
     * position 1. Any other position leaves both icons unchanged.
     */
    private fun updateIndicatorIcons(position: Int) {
        when (position) {
            0 -> {
                step1IndicatorIcon.setImageResource(R.mipmap.step_1_s)
                step2IndicatorIcon.setImageResource(R.mipmap.step_2_n)
            }

            1 -> {
                step1IndicatorIcon.setImageResource(R.mipmap.step_1_s)
                step2IndicatorIcon.setImageResource(R.mipmap.step_2_s)
            }
        }
    }
}

/*
 * Hosts the engineer's three bottom tabs (home, device, me) and a floating button that opens the
 * AI chat screen. Each tab index matches the same index in fragmentNames, and a fragment's class
 * name is also its tag. switchAll swaps the fragment in fl_home and then highlights the matching
 * tab. After recreation the FragmentManager restores the fragments by itself, so only the tab
 * highlight is synced again.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R
import com.pelralia.taldania.ai.AichatActivity
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.MovableFloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerMainActivity : Hilt_EngineerMainActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.apply {
                startActivity(Intent(this, EngineerMainActivity::class.java))
            }
        }
    }

    /**
     * Lazy, so the views are only looked up after setContentView has run in onCreate. The order
     * must match fragmentNames.
     */
    private val bottomBars by lazy {
        listOf<TextView>(
            findViewById(R.id.tv_home),
            findViewById(R.id.tv_device),
            findViewById(R.id.tv_me)
        )
    }
    /**
     * canonicalName is nullable, which is why switchAll reads these entries with a safe call.
     */
    private val fragmentNames by lazy {
        listOf(
            EngineerHomeFragment::class.java.canonicalName,
            EngineerDeviceFragment::class.java.canonicalName,
            EngineerMeFragment::class.java.canonicalName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(R.color.red_21b)
            .fitsSystemWindows(true).statusBarDarkFont(false).init()
        setContentView(R.layout.activity_engineer_main)
        // On a fresh start the home tab is created and selected. On restore, creating it again
        // would add a second copy, so only the bar is updated to the index returned by
        // shownFragmentIndex, and a negative result leaves every tab unselected.
        if (savedInstanceState == null) {
            switchAll(0)
        } else {
            val shown = shownFragmentIndex(fragmentNames)
            if (shown >= 0) switchBar(shown)
        }
        bottomBars.forEachIndexed { index, textView ->
            textView.setOnClickListener { switchAll(index) }
        }

        val fab = findViewById<MovableFloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            // Ignore repeated clicks within 1000 ms
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Example: if the last accepted click was at t=5000, a click at t=5800 is dropped
                // and one at t=6100 opens the chat. If fab is Checkable, every click passes this
                // check.
                if (currentTimeMillis - fab.lastClickTime > 1000L ||
                    fab is Checkable
                ) {
                    // lastClickTime is the extension property from the utils package. It records
                    // the accepted click that the next comparison is measured against.
                    fab.lastClickTime = currentTimeMillis
                    //悬浮球点击事件
                    startActivity(Intent(this, AichatActivity::class.java))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The status bar is already styled by ImmersionBar in onCreate, so this base-class hook
     * reports false.
     */
    override fun needSetStatusBarColor(): Boolean = false

    private fun switchAll(pos: Int) {
        fragmentNames[pos]?.let { switchF(it) }
        switchBar(pos)
    }

    private fun switchBar(pos: Int) {
        bottomBars.forEachIndexed { index, textView ->
            textView.isSelected = pos == index
        }
    }

    /**
     * Both branches first hide every fragment the manager holds. An existing tag is then simply
     * shown again, so its state is kept. Example: the first tap on tv_device (index 1) creates
     * EngineerDeviceFragment by reflection and adds it to fl_home, and later taps only show it.
     */
    private fun switchF(tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            val ft = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                ft.hide(it)
            }
            supportFragmentManager.findFragmentByTag(tag)?.let {
                ft.show(it)
            }
            ft.commit()
        } else {
            val ft = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                ft.hide(it)
            }
            ft.add(
                R.id.fl_home,
                Class.forName(tag).newInstance() as Fragment,
                tag
            )
            ft.commit()
        }
    }
}

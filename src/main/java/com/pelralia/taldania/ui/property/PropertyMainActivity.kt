/*
 * Hosts five tab fragments in R.id.fl, with five bottom-bar labels matched to them by index.
 * Switching tabs hides every fragment and caps it at STARTED, then shows the chosen one capped at
 * RESUMED, so only the visible tab is resumed. Fragments are tagged with their canonical class
 * names, which lets a recreated activity find restored fragments instead of adding duplicates.
 * shareCommunitySelectVo carries the community choice between tabs, and the floating button opens
 * the AI chat with a one-second click guard.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.pelralia.taldania.R
import com.pelralia.taldania.ai.AichatActivity
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.MovableFloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class PropertyMainActivity : Hilt_PropertyMainActivity() {

    /**
     * The order must match fragmentNames, because both lists are indexed by the same tab position.
     */
    private val bottomBars by lazy {
        listOf(
            findViewById<TextView>(R.id.tv_home),
            findViewById<TextView>(R.id.tv_room),
            findViewById<TextView>(R.id.tv_device),
            findViewById<TextView>(R.id.tv_msg),
            findViewById<TextView>(R.id.tv_me)
        )
    }
    private val fragmentNames by lazy {
        listOf(
            PropertyHomeFragment::class.java.canonicalName,
            PropertyRoomManagerFragment::class.java.canonicalName,
            PropertyDeviceFragment::class.java.canonicalName,
            PropertyMsgFragment::class.java.canonicalName,
            PropertyMeFragment::class.java.canonicalName,
        )
    }

    /**
     * Written by PropertyHomeFragment's dialog and read back in its onResume; it is null until a
     * community is picked.
     */
    var shareCommunitySelectVo : SelectVo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.red_21b)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()

        setContentView(R.layout.activity_property_main)
        // On a fresh start the first tab is added. After recreation the fragment manager restores
        // the fragments, so only the bar highlight is set again. A negative index leaves every bar
        // unselected.
        if (savedInstanceState == null) {
            switchAll(0)
        } else {
            val shown = shownFragmentIndex(fragmentNames)
            if (shown >= 0) switchBar(shown)
        }

        for ((i, v) in bottomBars.withIndex()) {
            v.setOnClickListener {
                switchAll(i)
            }
        }

        val fab = findViewById<MovableFloatingActionButton>(R.id.fab)
        fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                try {
                    // For example, clicks at 5000 ms and 5600 ms are 600 ms apart, so the second
                    // is ignored. A Checkable button skips this interval check.
                    if (current - fab.getLastClickTime() > 1000 || fab is Checkable) {
                        fab.setLastClickTime(current)
                        val intent = Intent(this@PropertyMainActivity, AichatActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })

    }

    private fun switchAll(pos: Int) {
        // get throws for an index outside 0 to 4; let skips a null canonical name.
        fragmentNames.get(pos)?.let {
            switchF(it)
        }
        switchBar(pos)
    }

    private fun switchBar(pos: Int) {
        for (i in 0..<bottomBars.size) {
            bottomBars[i].isSelected = pos == i
        }
    }

    private fun switchF(tag: String) {
        // An existing tab is shown again rather than recreated, so its state is kept.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            val transaction = supportFragmentManager.beginTransaction()
            for (fragment in supportFragmentManager.fragments) {
                transaction.hide(fragment)
                // Hidden fragments are capped at STARTED, so they are paused while out of view.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            supportFragmentManager.findFragmentByTag(tag)?.let {
                transaction.show(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
            transaction.commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            for (fragment in supportFragmentManager.fragments) {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            // Needs a public no-argument constructor. The canonical name works with forName here
            // because these fragments are top-level classes.
            val newFrag = Class.forName(tag).newInstance() as Fragment
            transaction.add(R.id.fl, newFrag, tag)
            transaction.commit()
        }
    }

    /**
     * Returns false; the status bar colour is set by ImmersionBar in onCreate instead.
     */
    override fun needSetStatusBarColor(): Boolean {
        return false
    }

    companion object {

        /**
         * JvmStatic lets Java callers invoke open directly on the class.
         */
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, PropertyMainActivity::class.java)
            context.startActivity(intent)
        }
    }
}

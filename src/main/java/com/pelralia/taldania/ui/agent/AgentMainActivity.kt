/*
 * Hosts three tab fragments in one container, switched by a bottom bar of text views, plus a
 * floating button that opens AichatActivity. Tab index i links bottomBars[i] to fragmentNames[i].
 * Each fragment is tagged with its canonical class name, created by reflection the first time its
 * tab is picked, and after that only hidden or shown. After recreation the fragment manager brings
 * the fragments back, so only the bar highlight is set again.
 */
package com.pelralia.taldania.ui.agent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
class AgentMainActivity : Hilt_AgentMainActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, AgentMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Order must match fragmentNames, since one index picks both a bar and its fragment.
     */
    private val bottomBars: List<TextView> by lazy {
        listOf(findViewById(R.id.tv_home), findViewById(R.id.tv_device),
            findViewById(R.id.tv_me))
    }

    /**
     * Each name serves both as the fragment tag and as the class name passed to Class.forName in
     * switchF.
     */
    private val fragmentNames: List<String> by lazy {
        listOf(AgentHomeFragment::class.java.canonicalName,
            AgentDeviceFragment::class.java.canonicalName,
            AgentMeFragment::class.java.canonicalName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_main)

        ImmersionBar.with(this).statusBarColor(R.color.red_21b)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()

        setContentView(R.layout.activity_agent_main)

        // A fresh start shows the first tab; on restore, a bar is highlighted only if
        // shownFragmentIndex returns a non-negative index.
        if (savedInstanceState == null) {
            switchAll(0)
        } else {
            val shown = shownFragmentIndex(fragmentNames)
            if (shown >= 0) switchBar(shown)
        }

        bottomBars.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                switchAll(index)
            }
        }

        val fab: View = findViewById<MovableFloatingActionButton>(R.id.fab)
        // Ignore repeated clicks within one second
        fab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Checkable views skip the one-second gap. Example: a last click at 5000 ms and a
                // new one at 5600 ms gives 600, which is not over 1000, so nothing opens.
                if (currentTimeMillis - fab.lastClickTime > 1000L || fab is Checkable) {
                    fab.lastClickTime = currentTimeMillis
                    val intent = Intent(this@AgentMainActivity, AichatActivity::class.java)
                    startActivity(intent)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    override fun needSetStatusBarColor(): Boolean {
        return false
    }


    private fun switchAll(pos: Int) {

        fragmentNames[pos]?.let { switchF(it) }

        switchBar(pos)
    }

    /**
     * For an index in range exactly one bar is marked selected; an index outside the range clears
     * them all.
     */
    private fun switchBar(pos: Int){
        (bottomBars.indices).forEach {
            bottomBars[it].isSelected = pos == it
        }
    }

    private fun switchF(tag1: String) {

        // Both branches first hide every fragment the manager holds, so only the target ends up
        // visible; commit schedules the transaction rather than running it at once.
        if (null != supportFragmentManager.findFragmentByTag(tag1)) {
            val ft = supportFragmentManager.beginTransaction()
            val fl = supportFragmentManager.fragments
            fl.forEach {
                ft.hide(it)
            }
            supportFragmentManager.findFragmentByTag(tag1)?.let {
                ft.show(it)
            }
            ft.commit()
        } else {
            val ft = supportFragmentManager.beginTransaction()

            val fl = supportFragmentManager.fragments
            fl.forEach {
                ft.hide(it)
            }

            // The class needs a public no-argument constructor, or newInstance throws.
            val clazz = Class.forName(tag1)
            ft.add(R.id.fl_home, clazz.newInstance() as Fragment, tag1)
            ft.commit()
        }
    }
}

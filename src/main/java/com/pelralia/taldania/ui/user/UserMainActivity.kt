/*
 * Hosts three tab fragments in the container R.id.fl_home and keeps the three bottom-bar text
 * views in step with them, matching a tab to its fragment by list position. Each fragment's
 * canonical class name is both the fragment-manager tag used to find it and the name used to
 * create it. On a fresh start the first tab is added and selected. After recreation only the bar
 * highlight is restored from the fragment that is shown. A hidden floating button opens the AI
 * chat screen.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.pelralia.taldania.R
import com.pelralia.taldania.ai.AichatActivity
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.ui.user.vm.UserMainVM
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.MovableFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserMainActivity : Hilt_UserMainActivity() {

    private val vm: UserMainVM by viewModels()

    /**
     * Lazy so the views are looked up only after setContentView has run; index order must match
     * fragmentNames.
     */
    private val bottomBars by lazy {
        listOf(
            findViewById<TextView>(R.id.tv_home),
            findViewById<TextView>(R.id.tv_message),
            findViewById<TextView>(R.id.tv_me)
        )
    }

    private val fragmentNames by lazy {
        listOf(
            UserHomeTabFragment::class.java.canonicalName,
            UserMessageFragment::class.java.canonicalName,
            UserMeFragment::class.java.canonicalName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_main)

        // After recreation the fragment manager has already restored the fragments, so adding one
        // again here would stack a duplicate; only the selected bar is synced.
        if (savedInstanceState == null) {
            switchAll(0)
        } else {
            val shown = shownFragmentIndex(fragmentNames)
            if (shown >= 0) switchBar(shown)
        }
        bottomBars.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                switchAll(index)
            }
        }

        findViewById<MovableFloatingActionButton>(R.id.fab).visibility = View.GONE

        val fab = findViewById<MovableFloatingActionButton>(R.id.fab)
        // Ignore repeated clicks within one second
        fab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Example: a click at 5000 ms after one recorded at 4500 ms gives 500, which is
                // not above 1000, so nothing opens.
                if (currentTimeMillis - fab.lastClickTime > 1000L || fab is Checkable) {
                    fab.lastClickTime = currentTimeMillis
                    this.startActivity(Intent(this, AichatActivity::class.java))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * pos must be 0 to 2; a null class name skips the fragment change but still moves the bar
     * highlight.
     */
    private fun switchAll(pos: Int) {
        fragmentNames[pos]?.let { switchF(it) }
        switchBar(pos)
    }

    private fun switchBar(pos: Int) {
        bottomBars.forEachIndexed { index, tv ->
            tv.isSelected = pos == index
        }
    }

    /**
     * Tabs are hidden and shown, not replaced, so each keeps its state; a tab's first visit
     * creates it by reflection, which needs a public no-argument constructor.
     */
    private fun switchF(tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    supportFragmentManager.fragments.forEach {
                        hide(it)
                    }
                    supportFragmentManager.findFragmentByTag(tag)?.let {
                        show(it)
                    }
                }
                .commit()
        } else {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    supportFragmentManager.fragments.forEach {
                        hide(it)
                    }
                }
                .add(
                    R.id.fl_home,
                    Class.forName(tag).newInstance() as Fragment,
                    tag
                )
                .commit()
        }
    }


    companion object {
        @JvmStatic
        fun open(context: Context) = context.startActivity(
            Intent(
                context,
                UserMainActivity::class.java
            )
        )
    }

    /**
     * Together with the two overrides below, this asks for a coloured status bar with light text.
     */
    override fun getStatusBarColor(): Int {
        return R.color.red_21b
    }

    override fun getStatusBarDarkFont(): Boolean {
        return false
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

}

/*
 * Shows the landlord main screen. Five bottom tabs map by index to five fragment classes that
 * share the R.id.fl container. Tapping a tab creates its fragment by reflection on first use;
 * after that, switching only hides and shows the fragments, so each one keeps its state. Hidden
 * fragments are capped at STARTED when switching to an existing one. A movable floating button
 * opens the AI chat screen, and repeated taps within 1000 ms are ignored.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.pelralia.taldania.R
import com.pelralia.taldania.ai.AichatActivity
import com.pelralia.taldania.utils.lastClickTime
import com.pelralia.taldania.widget.MovableFloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * 房东端主界面
 */
@AndroidEntryPoint
class LandlordMainActivity : Hilt_LandlordMainActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordMainActivity::class.java))
        }
    }

    /**
     * Returns false because the status bar colour is set by ImmersionBar in onCreate.
     */
    override fun needSetStatusBarColor(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.red_21b)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
        setContentView(R.layout.activity_landlord_main)

        // After recreation the fragment manager restores the fragments itself, so only the bar
        // highlight is resynced. A negative index from shownFragmentIndex leaves every bar
        // unselected.
        if (savedInstanceState == null) {
            switchAll(0)
        } else {
            val shown = shownFragmentIndex(fragmentNames)
            if (shown >= 0) switchBar(shown)
        }

        //底部导航监听
        bottomBars.forEachIndexed { index, it ->
            it.setOnClickListener {
                this.switchAll(index)
            }
        }

        //浮动悬浮窗功能按钮，1000ms 内的重复点击被忽略
        val fab = findViewById<MovableFloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Example: with lastClickTime at 4500, a tap at 5200 is ignored (700 ms) and a tap
                // at 5600 opens the chat (1100 ms). The Checkable check lets every tap through if
                // the button implements that interface.
                if (currentTimeMillis - fab.lastClickTime > 1000L || fab is Checkable) {
                    fab.lastClickTime = currentTimeMillis
                    val intent = Intent(this@LandlordMainActivity, AichatActivity::class.java)
                    startActivity(intent)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The list is lazy so that findViewById runs only after setContentView. Its order must match
     * fragmentNames.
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

    //记录Fragment的CanonicalName,便于操作显示隐藏,下标与上面bottomBar的顺序对应
    private val fragmentNames by lazy {
        // canonicalName is nullable by type, which is why switchAll unwraps the name with ?.let.
        listOf(
            LandlordHomeFragment::class.java.canonicalName,
            LandlordRoomManagerFragment::class.java.canonicalName,
            LandlordDeviceFragment::class.java.canonicalName,
            LandlordMsgFragment::class.java.canonicalName,
            LandlordMeFragment::class.java.canonicalName
        )
    }

    private fun switchAll(pos: Int) {//切换底部导航、右侧显示内容
        // The class name serves both as the fragment tag and as the class to instantiate in
        // switchF.
        fragmentNames[pos]?.let { switchF(it) }
        switchBar(pos)
    }

    private fun switchBar(pos: Int) {
        for (bar in bottomBars.indices) {
            // Exactly one bar is selected when pos is from 0 to 4; any other value clears them
            // all.
            bottomBars[bar].isSelected = pos == bar
        }
    }

    //控制不同Fragment的显示和隐藏
    private fun switchF(tag: String) {
        //已经添加过了，显示就行
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                // Every fragment, including the target, is first capped at STARTED and hidden. The
                // target is then raised to RESUMED and shown, and these later calls win within the
                // same transaction.
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
            supportFragmentManager.findFragmentByTag(tag)?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                transaction.show(it)
            }
            transaction.commit()
            return
        }

        // This is the first-use path: the current fragments are hidden and the new fragment is
        // added under its tag, so the next switch takes the branch above.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            transaction.hide(it)
        }

        // Reflection requires a public no-argument constructor. A missing class or constructor
        // throws here and is not caught.
        val f = Class.forName(tag).newInstance() as Fragment
        transaction.add(R.id.fl, f, tag)
        transaction.commit()

    }

}

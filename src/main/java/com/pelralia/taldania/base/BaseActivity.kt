/*
 * Base activity that applies a stored or system locale and a font scale of one to its resources,
 * locks portrait, and styles the status bar through ImmersionBar. It finishes itself when either
 * of two broadcasts arrives. Subclasses tune the status bar through three open hooks and get a
 * one-time callback after the first enter animation. Two lazily created progress dialogs are shown
 * and hidden through guarded helpers, and closed in onDestroy before the receivers registered in
 * onCreate are unregistered.
 */
package com.pelralia.taldania.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.taldania.R
import com.pelralia.taldania.app.getLocale
import com.pelralia.taldania.utils.ToastUtils
import com.pelralia.taldania.widget.CmdPbDialog
import com.pelralia.taldania.widget.PbDialog
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import java.util.Locale
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var toastUtils: ToastUtils

    private val dialog: PbDialog by lazy {
        PbDialog(this)
    }

    private val cmdDialog: CmdPbDialog by lazy {
        CmdPbDialog(this)
    }

    /**
     * Registered in onCreate for the "login_out" action; any matching broadcast closes this
     * activity.
     */
    private val loginoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Listens for "language_broadcast_key"; finishing drops this instance, whose context was built
     * with the old locale in attachBaseContext.
     */
    private val languageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Runs before onCreate, and the context handed to super is a copy carrying the chosen locale,
     * so every resource lookup in this activity resolves against it. A value saved under
     * "language_key" in Hawk wins; otherwise the first entry of the system locale list is used on
     * API 24 and later, or the default locale before that.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration: Configuration = newBase.resources.configuration
        val locale: Locale

        if (Hawk.contains("language_key")) {
            val language = Hawk.get<String>("language_key")
            locale = language.getLocale()
        } else {
            locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault()[0]
            } else {
                Locale.getDefault()
            }
        }
        configuration.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        if (needSetStatusBarColor()) {
            ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .fitsSystemWindows(true)
                .statusBarDarkFont(getStatusBarDarkFont())
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init()
        }
        registerReceiver(languageReceiver, IntentFilter("language_broadcast_key"))
        registerReceiver(loginoutReceiver, IntentFilter("login_out"))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources goes through the getResources override below, which resets fontScale
        // to 1 before the change is handled.
        if (newConfig.fontScale != 1f) {
            this.resources
        }
        super.onConfigurationChanged(newConfig)
    }

    // Keeps text size independent of the system font scale
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Example: with the system font at 1.3, fontScale is set to 1 and written back with
        // updateConfiguration, so sp sizes render as at the default scale; at 1 nothing is
        // rewritten.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun showDialog() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    protected fun showCmdDialog() {
        if (!cmdDialog.isShowing) {
            cmdDialog.show()
        }
    }

    protected fun dismissCmdDialog() {
        if (cmdDialog.isShowing) {
            cmdDialog.cancel()
        }
    }

    /** The position of the tagged fragment that is not hidden, the tab shown before a recreation; -1 if none. */
    protected fun shownFragmentIndex(tags: List<String?>) =
        tags.indexOfFirst { it != null && supportFragmentManager.findFragmentByTag(it)?.isHidden == false }

    open fun needSetStatusBarColor() = true

    open fun getStatusBarColor() = R.color.colorPrimary

    open fun getStatusBarDarkFont() = true

    /**
     * Turns false after the first call to onEnterAnimationComplete, so the hook below runs once
     * per instance.
     */
    var isFirstEnterComplete = true

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (isFirstEnterComplete) {
            onFirstEnterAnimationComplete()
            isFirstEnterComplete = false
        }
    }

    protected open fun onFirstEnterAnimationComplete() {}

    override fun onDestroy() {
        // Dialogs still showing are closed before super.onDestroy while the activity window is
        // still present.
        dismissDialog()
        dismissCmdDialog()
        super.onDestroy()

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints and swallows it so destruction does not crash.
        try {
            unregisterReceiver(loginoutReceiver)
            unregisterReceiver(languageReceiver)
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }
}

/*
 * Checks that the launcher intent resolves to LoginActivity and that Hilt injects the activity.
 * launch asserts the launcher component before building the activity through create, start and
 * resume, so both tests fail there first if the launcher entry changes. assertSame checks
 * identity, not equality: the activity and its view model must hold the very AccountBuz instance
 * that the application holds.
 */
package com.pelralia.taldania

import com.google.android.material.tabs.TabLayout
import com.pelralia.taldania.app.MApp
import com.pelralia.taldania.ui.account.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app as it starts: MApp and the Hilt graph, the launcher intent.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun launch(): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherOpensLoginWithItsFieldsInjectedAndItsTabsShown() {
        val app = RuntimeEnvironment.getApplication() as MApp
        val activity = launch()
        // The activity gets the graph's singletons, the same the application got.
        assertSame(app.accountBuz, activity.accountBuz)
        // lateinit fields throw when read before injection
        listOf(activity.toastUtils, activity.spannableUtils, activity.jPushBuz)
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout_login)
        // Reads the tab titles in order after setup, so the tabs the activity adds are already
        // present.
        assertEquals(listOf("手机快捷登录", "账号密码登录"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun viewModelsComeFromTheGraph() {
        val activity = launch()
        assertSame((RuntimeEnvironment.getApplication() as MApp).accountBuz, activity.vm.accountBuz)
    }
}

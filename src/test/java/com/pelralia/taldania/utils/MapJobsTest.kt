/*
 * Runs two screens that depend on the map SDKs under Robolectric, with the StandIn rule answering
 * the app's HTTP calls. Each test first builds the launcher's login screen, agrees to the policy
 * dialog and gets a session for a role, then builds the screen under test and reads its views. The
 * engineer test checks that the install screen stays without a place when no location fix arrives,
 * and closes when the permission is refused. The landlord test checks that place search finds
 * nothing offline, and that the city is picked from the area list the server returns.
 */
package com.pelralia.taldania.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.StandIn
import com.pelralia.taldania.ui.account.LoginActivity
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleActivity
import com.pelralia.taldania.ui.landlord.SelectCommunityActivity
import com.pelralia.taldania.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The map SDKs under Robolectric: the location service is never run (no fix) and their servers can't be reached.
 * The app is made after the stand-in is up, so its HTTP client gets the stand-in's address.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    @get:Rule
    val standIn = StandIn()

    /**
     * This is a getter, not a stored value: reading the application while the test instance is
     * built would create it before the rule starts, which LazyApplication is there to avoid.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The first start: the privacy policy agreed on the launcher screen, then a session of the role. */
    private fun agreePolicyAndLogIn(role: String) {
        // The screen is built from the launch intent so that it runs as a first start would; setup
        // takes it through create, start and resume.
        Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // This relies on the policy dialog being the latest dialog shown when its agree button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_warmagree).performClick()
        standIn.loggedInAs(role)
    }

    /** Lets the SDKs' threads answer, if they do. */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /**
     * Collects the text of every TextView under v, depth first and in child order, so that a row's
     * labels can be compared as a list; views that are neither a group nor a TextView add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Location is granted, so the screen starts the location service, but no fix comes back; the
     * first row keeps only its title and the auto-locate label, and the next button stays
     * disabled.
     */
    @Test
    fun m1InstallSiteStaysUnlocatedWithoutAFix() {
        agreePolicyAndLogIn("ENGINEER")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val install = Robolectric.buildActivity(EngineerInstallSingleActivity::class.java).setup().get()
        // nextStartedService takes the next entry from Robolectric's queue of started services,
        // and that entry must be the AMap location service.
        assertEquals("com.amap.api.location.APSService", shadowOf(app).nextStartedService.component!!.className)
        // settle gives the SDK threads about three seconds (30 rounds of idling the main looper
        // and sleeping 100 ms) before the row is read.
        settle()
        val rv = install.findViewById<RecyclerView>(R.id.rcv_installsingle_one)
        // The list is measured and laid out by hand at 1080 by 2000 so that a holder for position
        // 0 exists; findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2000)
        assertEquals(listOf("省市区 *", "自动定位"), texts(rv.findViewHolderForAdapterPosition(0)!!.itemView))
        assertFalse(install.findViewById<View>(R.id.tv_next_installsingle_one).isEnabled)
        // No toast has been shown at any point since the test began.
        assertNull(ShadowToast.getTextOfLatestToast())

        // location refused: the install screen closes
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A second screen, built after the permission is denied, asks for it again; Robolectric
        // records the request instead of showing a prompt.
        val refused = Robolectric.buildActivity(EngineerInstallSingleActivity::class.java).setup().get()
        val ask = shadowOf(refused).lastRequestedPermission
        // The denial is delivered by hand under the recorded request code, because there is no
        // permission dialog to answer.
        refused.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling runs whatever the screen posted in response before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refused.isFinishing)
    }

    @Test
    fun m2PlaceSearchFindsNothingOfflineAndTheCityComesFromTheServer() {
        agreePolicyAndLogIn("LANDLORD")
        // The area tree holds two provinces, the first with two cities and the second with one;
        // the picker's wheels are filled from it.
        standIn.reply("api/common/area", """[{"code":"33","name":"浙江省","child":[{"code":"3301","name":"杭州市","child":[]},""" +
            """{"code":"3302","name":"宁波市","child":[]}]},{"code":"11","name":"北京市","child":[{"code":"1101","name":"北京市","child":[]}]}]""")
        // as the add-room form opens it before a fix: no place, no city
        val select = Robolectric.buildActivity(SelectCommunityActivity::class.java, Intent(app, SelectCommunityActivity::class.java)).setup().get()
        val city = select.findViewById<TextView>(R.id.city_tv)
        assertEquals("北京市", city.text.toString())
        // Typing starts a place search, and settle gives the SDK time to answer. With its servers
        // out of reach the list stays empty and the screen stays open.
        select.findViewById<EditText>(R.id.search_edit).setText("花园")
        settle()
        assertEquals(0, select.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        assertFalse(select.isFinishing)

        city.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // setView puts the stub's row of wheels inside the dialog's android.R.id.custom frame.
        // That row is the frame's first child, and its first two children are the province and
        // city wheels.
        val wheels = (picker.findViewById<View>(android.R.id.custom) as ViewGroup).let { (0 until 2).map { i -> ((it.getChildAt(0) as ViewGroup).getChildAt(i) as NumberPicker) } }
        assertEquals(listOf("浙江省", "北京市"), wheels[0].displayedValues.toList())
        // NumberPicker.setValue does not call the change listener, so the city wheel still holds
        // the first province's two cities, and index 1 picks the second of them.
        wheels[1].value = 1
        // Confirming calls the options listener with province 0 and city 1; idling then lets the
        // label update.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("宁波市", city.text.toString())
        assertTrue(standIn.sent("api/common/area") != null)
    }
}

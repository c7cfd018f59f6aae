/*
 * Runs a three-step flow inside a NavHostFragment and shows a step indicator made of three icons
 * and two connecting lines. Callers start it through open, which puts the community name, title
 * and device code into the intent; onCreate reads them back, sets the title bar and passes the
 * community name to the view model. A destination-changed listener repaints the indicator and
 * records the current step in fragmentPosition. The click handlers on the first two icons read
 * that step to choose a backward navigation action, and no icon tap moves forward.
 */
package com.pelralia.taldania.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.pelralia.taldania.R
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM
import com.pelralia.taldania.utils.LocationExt
import com.pelralia.taldania.utils.lastClickTime
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_user_insert_room.*
import javax.inject.Inject

@AndroidEntryPoint
class UserInsertRoomActivity : Hilt_UserInsertRoomActivity(){
    /**
     * Reassigned in onCreate with an instance built on this activity, which replaces the injected
     * one.
     */
    @Inject
    lateinit var locationExt: LocationExt
    private val vm: UserInsertRoomVM by viewModels()
    /**
     * Current step from 1 to 3, kept in step with the destination listener; the icon handlers read
     * it to pick a back action.
     */
    var fragmentPosition = 1

    var deviceCode: String? =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_insert_room)
        // getStringExtra can return null, so deviceCode may end up null despite its empty default.
        deviceCode = intent.getStringExtra(DEVICE_CODE)
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColor())
            .fitsSystemWindows(true)
            .statusBarDarkFont(getStatusBarDarkFont())
            .init()
        iv_back_bar.setOnClickListener {
            finish()
        }
        locationExt = LocationExt(this)

        // Elvis binds tighter than ==, so a missing or empty title falls back to
        // configure_the_meter; open(context) with its default "" shows that fallback.
        if (intent.getStringExtra(TITLE_NAME)?:""==""){
            tv_title_bar.text = getString(R.string.configure_the_meter)
        }else{
            tv_title_bar.text = intent.getStringExtra(TITLE_NAME)?:""
        }

        vm.communityNameLiveData.value = intent.getStringExtra(COMMUNITY_NAME)?:""


        // Without the host fragment onCreate returns here, and no icon handler or destination
        // listener is attached.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment?
            ?: return

        // Clicks within 1000 ms of the previous one are ignored
        one_iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // A Checkable view skips the debounce. Otherwise, with clicks at 0 ms and 600 ms,
                // the second is dropped because 600 is not above 1000.
                if (currentTimeMillis - one_iv.lastClickTime > 1000L || one_iv is Checkable) {
                    one_iv.lastClickTime = currentTimeMillis
                    // Step 1 is already the first screen, so only steps 2 and 3 navigate back to
                    // it.
                    when (fragmentPosition) {
                        1 -> {

                        }
                        2 -> {
                            navHostFragment.navController.navigate(R.id.insert_two_to_one)
                        }
                        3 -> {
                            navHostFragment.navController.navigate(R.id.insert_three_to_one)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Navigation errors are printed rather than rethrown, so a failed navigate leaves
                // the step and indicator as they were.
                e.printStackTrace()
            }
        }

        two_iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                if (currentTimeMillis - two_iv.lastClickTime > 1000L || two_iv is Checkable) {
                    two_iv.lastClickTime = currentTimeMillis
                    // Only from step 3 does this icon navigate, back to the second screen.
                    when (fragmentPosition) {
                        1 -> {

                        }
                        2 -> {

                        }
                        3 -> {
                            navHostFragment.navController.navigate(R.id.insert_three_to_two)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Earlier steps get the done icon, the current one its selected icon and later ones their
        // unselected icon; each line turns red once the step after it is reached.
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.id){
                R.id.first -> {
                    one_iv.background= getDrawable(R.mipmap.step_1_s)
                    two_iv.background= getDrawable(R.mipmap.step_2_n)
                    three_iv.background= getDrawable(R.mipmap.step_3_n)

                    line_one.background= getDrawable(R.color.gray_d8d)
                    line_two.background= getDrawable(R.color.gray_d8d)

                    fragmentPosition = 1
                }
                R.id.second -> {
                    one_iv.background= getDrawable(R.mipmap.icon_radio2_sel)
                    two_iv.background= getDrawable(R.mipmap.step_2_s)
                    three_iv.background= getDrawable(R.mipmap.step_3_n)

                    line_one.background= getDrawable(R.color.red_21b)
                    line_two.background= getDrawable(R.color.gray_d8d)

                    fragmentPosition = 2
                }
                R.id.third -> {
                    one_iv.background= getDrawable(R.mipmap.icon_radio2_sel)
                    two_iv.background= getDrawable(R.mipmap.icon_radio2_sel)
                    three_iv.background= getDrawable(R.mipmap.step_3_s)

                    line_one.background= getDrawable(R.color.red_21b)
                    line_two.background= getDrawable(R.color.red_21b)

                    fragmentPosition = 3
                }
            }
        }
    }

    /**
     * The returned resource id is passed to ImmersionBar in onCreate.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun needSetStatusBarColor(): Boolean {
        return false
    }

    companion object {
        private const val COMMUNITY_NAME = "communityName"
        private const val TITLE_NAME = "titleName"
        private const val DEVICE_CODE = "deviceCode"
        @JvmStatic
        fun open(context: Context, communityName: String = "",titleName: String = "",deviceCode: String = "") {
            val intent = Intent(context, UserInsertRoomActivity::class.java)
            intent.putExtra(COMMUNITY_NAME, communityName)
            intent.putExtra(TITLE_NAME,titleName)
            intent.putExtra(DEVICE_CODE,deviceCode)
            context.startActivity(intent)
        }
    }
}

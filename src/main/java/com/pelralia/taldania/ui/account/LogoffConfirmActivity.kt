/*
 * Runs the logoff confirmation screen: a back button closes it, and a one-second debounced confirm
 * button opens LogoffActionActivity. It also shows a notice built from the saved account name and
 * a time seven days ahead. The account value is read from Hawk under "user_account", and the time
 * is the current time plus seven days.
 */
package com.pelralia.taldania.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.model.po.UserDetailPo
import com.pelralia.taldania.model.vo.convertUserDetailPoToMeInfoVo
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogoffConfirmActivity : BaseActivity() {
    /**
     * Formats the time as year/month/day and 24-hour time, for example a Calendar at 9:05:03 PM
     * prints as "yyyy/MM/dd 21:05:03".
     */
    private val formater = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff_confirm)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.logoff)

        val confirmView = findViewById<TextView>(R.id.tv_confirm_logoff)
        // Ignore repeated clicks within one second
        confirmView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Opens the next screen only when more than 1000 ms have passed since the last
                // recorded click on this view: a click 1500 ms after the previous one passes, and
                // one 800 ms after is dropped. The check also passes whenever the view is
                // Checkable.
                if (currentTimeMillis - getLastClickTime(confirmView) > 1000L || confirmView is Checkable) {
                    // The click time is stored before the screen opens, so a second tap arriving
                    // while it starts is measured from this click.
                    setLastClickTime(confirmView, currentTimeMillis)
                    LogoffActionActivity.open(this@LogoffConfirmActivity)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }


        val calendar = Calendar.getInstance()
        // Adding to DATE rolls into the next month or year as needed.
        calendar.add(Calendar.DATE, 7)
        convertUserDetailPoToMeInfoVo(Hawk.get<UserDetailPo>("user_detail"))

        // Fills the logoff_date string resource with the stored account and the formatted time
        // seven days ahead.
        findViewById<TextView>(R.id.tv_logoff_date).text = getString(R.string.logoff_date, Hawk.get<String>("user_account"), formater.format(calendar.time))
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // No flags are added, so the screen starts in the caller's task.
            val intent = Intent(context, LogoffConfirmActivity::class.java)
            context.startActivity(intent)
        }
    }
}

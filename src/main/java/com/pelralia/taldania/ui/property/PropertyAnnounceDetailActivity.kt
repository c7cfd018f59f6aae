/*
 * Shows one announcement's time and content as passed in the launch intent, under a fixed title
 * with a back button. The status-bar overrides ask for a white status bar.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class PropertyAnnounceDetailActivity : Hilt_PropertyAnnounceDetailActivity() {

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

    companion object {
        const val TIME = "time"
        const val CONTENT = "content"
        const val ID = "id"

        @JvmStatic
        fun open(context: Context, time: String, content: String, id: String) {
            val intent = Intent(context, PropertyAnnounceDetailActivity::class.java)
            intent.putExtra(TIME, time)
            intent.putExtra(CONTENT, content)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_announce_detail)
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.announcement_detail)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        // The literal keys "time" and "content" equal TIME and CONTENT. A missing extra gives
        // null, which leaves the TextView empty.
        findViewById<TextView>(R.id.time_tv).text = intent.getStringExtra("time")
        findViewById<TextView>(R.id.content_tv).text = intent.getStringExtra("content")
    }
}

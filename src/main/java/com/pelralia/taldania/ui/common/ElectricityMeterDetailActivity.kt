/*
 * Base screen for electricity meter detail that inflates the shared layout, makes the back arrow
 * finish the activity and sets the title text; being abstract, only subclasses run.
 */
package com.pelralia.taldania.ui.common

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.base.BaseActivity

abstract class ElectricityMeterDetailActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electricitymeter)

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.elemeter_detail)
    }
}

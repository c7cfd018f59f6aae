/*
 * Opens a screen titled with the chosen SelectVo's name and hosts a list fragment that receives
 * the same SelectVo. Callers start it through open(), which stores the SelectVo under the "vo" key
 * read back in onCreate.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.SelectVo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallRecordVillageElectricityMeterListActivity : Hilt_EngineerInstallRecordVillageElectricityMeterListActivity() {

    companion object {
        /**
         * Exposed as a static method so Java code can call open() without going through the
         * companion object.
         */
        @JvmStatic
        fun open(context: Context, vo: SelectVo) {
            Intent(context, EngineerInstallRecordVillageElectricityMeterListActivity::class.java).apply {
                putExtra("vo", vo)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_install_record_village_electricity_meter_list)

        // The SelectVo may be null; the title then falls back to an empty string.
        val vo = intent.getParcelableExtra<SelectVo>("vo")

        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar).text = vo?.name ?: ""
        // After recreation the FragmentManager restores the existing fragment, so adding it only
        // on first creation prevents a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.fl,
            EngineerInstallRecordVillageElectricityMeterListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("vo", vo)
                }
            },
            "gatewaylist"
        ).commit()
    }

}

/*
 * Hosts the gateway list fragment for one village and shows that village's name as the title. open
 * packs the SelectVo under "vo", and onCreate reads it back, sets the title and forwards the same
 * object to the fragment under the same key.
 */
package com.pelralia.taldania.ui.engineer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.SelectVo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngineerInstallRecordVillageGatewayListActivity : Hilt_EngineerInstallRecordVillageGatewayListActivity() {

    companion object{
        @JvmStatic
        fun open(context: Context, vo: SelectVo){
            val ite = Intent(context, EngineerInstallRecordVillageGatewayListActivity::class.java)
            ite.putExtra("vo", vo)
            context.startActivity(ite)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engineer_installrecord_village_gateway_list)
        val vo = intent.getParcelableExtra<SelectVo>("vo")
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        // Falls back to an empty title when no SelectVo was passed.
        findViewById<TextView>(R.id.tv_title_bar).text = vo?.let{
            it.name
        }?: ""

        val fragment = EngineerInstallRecordVillageGatewayListFragment().apply {
            arguments = bundleOf(
                "vo" to vo
            )
        }
        // After a recreation the fragment manager restores the fragment added earlier, so adding
        // it again would stack a second copy; the new instance built above is then left unused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl, fragment, "gatewaylist")
                .commit()
        }
    }
}

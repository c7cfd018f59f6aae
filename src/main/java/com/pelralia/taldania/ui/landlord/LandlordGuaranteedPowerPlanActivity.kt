/*
 * Shows a fixed two-row form built from string resources: a header row, then a row with a title
 * and three button labels, all drawn by a `FormAdapter` in the shared landlord list layout.
 * `onCreate` inflates the layout and runs `initView` to set the title bar, back button and
 * `RecyclerView` adapter. It then runs `initData` to build the rows and hand them to that same
 * adapter.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class LandlordGuaranteedPowerPlanActivity : Hilt_LandlordGuaranteedPowerPlanActivity() {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            // The intent carries no extras, so the screen needs no arguments from the caller.
            context.startActivity(Intent(context, LandlordGuaranteedPowerPlanActivity::class.java))
        }
    }

    /**
     * Created lazily on first use in `initView`; `initData` then fills that same instance, so the
     * list shows the rows without re-attaching.
     */
    private val adapter by lazy { FormAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list)

        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.guaranteed_power_plan)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initData() {
        val datas = ArrayList<BaseFormVo>()
        val title2 = getString(R.string.guaranteed_power_txt)
        datas.add(FormHeadVo(title2))
        val title3 = getString(R.string.guaranteed_power_mode)
        val button1 = getString(R.string.not_guaranteed)
        val button2 = getString(R.string.by_day)
        val button3 = getString(R.string.by_degree)
        // The three labels are passed in the order not guaranteed, by day, by degree, with the
        // boolean argument fixed to false.
        datas.add(FormThreeButtonVo(title3, false, button1, button2, button3))

        // Gives the adapter exactly these two rows: the header first, then the three-button row.
        adapter.setDatas(datas)
    }

    /**
     * These hooks ask for a white status bar with dark icons, so the icons stay visible against
     * the white background.
     */
    override fun needSetStatusBarColor() = true

    override fun getStatusBarColor() = R.color.white

    override fun getStatusBarDarkFont() = true
}

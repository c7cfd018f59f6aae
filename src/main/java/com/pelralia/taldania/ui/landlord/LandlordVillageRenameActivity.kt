/*
 * Shows a screen for renaming a community, built as a one-row form in a RecyclerView driven by
 * FormAdapter. initView sets the title, back button and a save label and attaches the adapter, and
 * initData then hands it a list holding a single FormKeyEntryIconVo row.
 */
package com.pelralia.taldania.ui.landlord

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle

@AndroidEntryPoint
class LandlordVillageRenameActivity : Hilt_LandlordVillageRenameActivity() {

    /**
     * Created on first use in initView, so initData fills the same instance that is already
     * attached to the list.
     */
    private val adapter by lazy {
        FormAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list)
        initView()
        initData()
    }

    private fun initView() {
        val titleTv = findViewById<TextView>(R.id.tv_title_bar)
        titleTv.text = getString(R.string.modify_community_name)

        val backIv = findViewById<ImageView>(R.id.iv_back_bar)
        backIv.setOnClickListener {
            finish()
        }

        // Only the right-bar text is set here, with no click handler attached to it.
        findViewById<TextView>(R.id.tv_right_bar).text = getString(R.string.save)

        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initData() {
        val tempList = ArrayList<BaseFormVo>().apply {
            // The row is built from the village-name label, a fixed preset name and the
            // scan-or-input prompt string.
            add(FormKeyEntryIconVo(getString(R.string.village_name), "碧桂园三期", getString(R.string.please_scan_or_input)))
        }
        adapter.setDatas(tempList)
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun getStatusBarDarkFont() = true

    override fun needSetStatusBarColor() = true

    companion object {
        /**
         * Launches the screen without extras, so it always starts from the preset row.
         */
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordVillageRenameActivity::class.java))
        }
    }
}

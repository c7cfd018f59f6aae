/*
 * Builds a form screen for binding a household. onCreate first attaches a FormAdapter to the
 * RecyclerView, then fills it with four FormKeyInputVo rows: household phone, name, username and
 * lease term. The status-bar overrides ask the base activity for a white bar with dark icons.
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
import com.pelralia.taldania.base.BaseActivity
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyInputVo

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordBindUserActivity : Hilt_LandlordBindUserActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordBindUserActivity::class.java))
        }
    }

    /**
     * Lazy, so the adapter is first created when initView attaches it to the RecyclerView.
     */
    private val adapter by lazy { FormAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list_button)
        // initView must run first so that the adapter is already attached when initData hands it
        // the rows.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.bind_household)
        findViewById<ImageView>(R.id.iv_back_bar)
            .setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initData() {
        // 绑定住户
        val list = arrayListOf<BaseFormVo>()
        // The first two rows pass true as the last constructor argument. The last two leave it out
        // and take the constructor's default.
        list.add(FormKeyInputVo(
            getString(R.string.household_phone), null,
            getString(R.string.please_input),
            true))
        list.add(FormKeyInputVo(
            getString(R.string.name), null,
            getString(R.string.please_input),
            true))
        // This row's hint comes from auto_input2 instead of please_input.
        list.add(FormKeyInputVo(
            getString(R.string.username), null,
            getString(R.string.auto_input2)))
        list.add(FormKeyInputVo(
            getString(R.string.lease_term), null,
            getString(R.string.please_input)))
        // Replaces the adapter's data with the four rows, which appear in the order they were
        // added.
        adapter.setDatas(list)
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun getStatusBarDarkFont(): Boolean {
        return true
    }

    override fun needSetStatusBarColor(): Boolean {
        return true
    }

}

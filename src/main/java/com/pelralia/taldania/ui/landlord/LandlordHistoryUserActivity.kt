/*
 * Shows a one-row key-value list under the historical bill title, reusing the shared landlord list
 * layout and `FormAdapter`. `onCreate` wires the title bar, back button and adapter in `initView`,
 * then `initData` builds the rows locally and gives them to the adapter. Nothing is loaded from
 * elsewhere.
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
import com.pelralia.taldania.model.vo.FormKeyValueVo

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class LandlordHistoryUserActivity : Hilt_LandlordHistoryUserActivity() {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordHistoryUserActivity::class.java))
        }
    }

    /**
     * Lazy, so the instance attached in `initView` is the one that `initData` fills.
     */
    private val adapter by lazy { FormAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_list)

        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.historical_bill)
        findViewById<ImageView>(R.id.iv_back_bar).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initData() {
        val datas = ArrayList<BaseFormVo>()
        // A single row whose key and value are literal strings, so the list always holds exactly
        // one entry.
        datas.add(FormKeyValueVo("张三","20201214-20201231"))
        adapter.setDatas(datas)
    }

    /**
     * Status bar is white with dark icons to match the white title bar.
     */
    override fun needSetStatusBarColor() = true

    override fun getStatusBarColor() = R.color.white

    override fun getStatusBarDarkFont() = true
}

/*
 * Builds a screen for replacing an electricity meter, with two RecyclerViews that each have their
 * own FormAdapter. The first list describes the old meter with fixed FormKeyEntryVo rows: code,
 * name, model, final reading, village and room. The second list collects the new meter's code,
 * name and model. Both lists get the same line decoration, and each starts with a FormHeadVo
 * heading row. As in the other landlord screens, initView attaches the adapters before initData
 * fills them.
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
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LandlordChangeMeterActivity : Hilt_LandlordChangeMeterActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, LandlordChangeMeterActivity::class.java))
        }
    }

    /**
     * adapter1 drives rcv_replaceelemeter, which holds the old meter. adapter2 drives
     * rcv2_replaceelemeter, which holds the new meter.
     */
    private val adapter1 by lazy { FormAdapter() }
    private val adapter2 by lazy { FormAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landlord_replace_electricity_meter)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title_bar).text = getString(R.string.replace_electricity_meter)
        findViewById<ImageView>(R.id.iv_back_bar)
            .setOnClickListener { finish() }
        // Both lists get a LineItemExceptionHeadDecoration built from the gray_eee color and the
        // dp_0_5 dimension resources, with the flag set to true.
        findViewById<RecyclerView>(R.id.rcv_replaceelemeter).addItemDecoration(
            LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5, true))
        findViewById<RecyclerView>(R.id.rcv2_replaceelemeter).addItemDecoration(
            LineItemExceptionHeadDecoration(this, R.color.gray_eee, R.dimen.dp_0_5, true))
        findViewById<RecyclerView>(R.id.rcv_replaceelemeter).adapter = adapter1
        findViewById<RecyclerView>(R.id.rcv2_replaceelemeter).adapter = adapter2
    }

    private fun initData() {
        // 旧电表数据
        val list1 = arrayListOf<BaseFormVo>()
        list1.add(FormHeadVo(getString(R.string.old_elemeter)))
        // Each FormKeyEntryVo row takes a label, a fixed value, null, and a boolean. In this list
        // the boolean is true only for the code and final-reading rows.
        list1.add(FormKeyEntryVo(
            getString(R.string.elemeter_code),
            "2592959929328932", null, true))
        list1.add(FormKeyEntryVo(
            getString(R.string.elemeter_name),
            "示例电气", null, false))
        list1.add(FormKeyEntryVo(
            getString(R.string.model_name),
            "NX0991", null, false))
        list1.add(FormKeyEntryVo(
            getString(R.string.final_reading),
            "2592959929328932", null, true))
        list1.add(FormKeyEntryVo(
            getString(R.string.village),
            "铂金", null, false))
        list1.add(FormKeyEntryVo(
            getString(R.string.room),
            "301", null, false))
        adapter1.setDatas(list1)
        // 新电表数据
        val list2 = arrayListOf<BaseFormVo>()
        list2.add(FormHeadVo(getString(R.string.new_elemeter)))
        // The new meter's code row uses FormKeyEntryIconVo with a null value and the "scan or
        // input" hint, followed by the same true flag.
        list2.add(FormKeyEntryIconVo(
            getString(R.string.elemeter_code),
            null,
            getString(R.string.please_scan_or_input),
            true))
        // The new meter's name is the only input row in this list.
        list2.add(FormKeyInputVo(
            getString(R.string.elemeter_name),
            null,
            getString(R.string.please_input)))
        // The model row has no value and shows the scan_auto_input hint. It uses the entry row
        // type, not the input row type.
        list2.add(FormKeyEntryVo(
            getString(R.string.model_name),
            null,
            getString(R.string.scan_auto_input)))
        // Each adapter gets its own list, so changing one list does not touch the other.
        adapter2.setDatas(list2)
    }

    /**
     * Same status-bar settings as LandlordBindUserActivity: a white bar with dark font.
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

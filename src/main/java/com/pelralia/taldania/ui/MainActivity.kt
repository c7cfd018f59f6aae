/*
 * Shows a list of form rows built from fixed sample value objects in a RecyclerView that uses
 * FormAdapter and a line divider decoration. The companion's open method is the entry point for
 * starting it from any context.
 */
package com.pelralia.taldania.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyEntryIconVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The sample data is built before the adapter exists and handed over only after the
        // adapter is attached.
        val list: ArrayList<BaseFormVo> = mockData()
        val mAdapter = FormAdapter()
        findViewById<RecyclerView>(R.id.rcv_main).adapter = mAdapter
        // Passes a color resource id and a dimension resource id, not resolved values, to the
        // decoration.
        findViewById<RecyclerView>(R.id.rcv_main).addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5
            )
        )
        // Eight rows are shown, in the order they were added to the list.
        mAdapter.setDatas(list)
    }

    /**
     * The display order comes from the add calls, not the declaration order: the room row is added
     * before the entry-icon row even though it is declared after it.
     */
    private fun mockData(): ArrayList<BaseFormVo> {
        val list = arrayListOf<BaseFormVo>()
        val formHeadVo = FormHeadVo(
            key = "旧电表"
        )
        val formKeyValueVo = FormKeyValueVo(
            "电表编码",
            "2592959195915115"
        )
        val formKeyValueVo2 = FormKeyValueVo(
            "电表名称",
            "示例品牌"
        )
        val formKeyValueVo3 = FormKeyValueVo(
            "型号名称",
            "NX0991"
        )
        val formKeyValueVo4 = FormKeyValueVo(
            "最终读数",
            "2592959195915115"
        )
        // redStarFlag marks this input row with the flag that FormKeyInputVo carries alongside its
        // key, value and hint.
        val inputTextVo = FormKeyInputVo(
            key = "小区",
            value = "铂金",
            hint = "请输入",
            redStarFlag = true
        )
        val formKeyEntryIconVo = FormKeyEntryIconVo(
            key = "卧槽",
            value = "尼玛",
            hint = "xixihint",
            redStarFlag = true,
        )
        val formKeyValueVo5 = FormKeyValueVo(
            "房间",
            "301"
        )
        list.add(formHeadVo)
        list.add(formKeyValueVo)
        list.add(formKeyValueVo2)
        list.add(formKeyValueVo3)
        list.add(formKeyValueVo4)
        list.add(inputTextVo)
        list.add(formKeyValueVo5)
        list.add(formKeyEntryIconVo)
        return list
    }

    companion object {
        /**
         * JvmStatic exposes open as a static method so Java code can call
         * MainActivity.open(context).
         */
        @JvmStatic
        fun open(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}

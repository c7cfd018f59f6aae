/*
 * Builds one holder per row type of FormAdapter by hand, outside any RecyclerView. It checks both
 * directions: what binding writes into the views, and what user input writes back into datas and
 * the listeners. The edit and switch listeners only append to lists, so their contents show
 * exactly which callbacks fired and with which position.
 */
package com.pelralia.taldania.adapter

import android.view.View
import android.widget.FrameLayout
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormHeadVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.model.vo.FormKeyValueVo
import com.pelralia.taldania.model.vo.FormSwitchVo
import com.pelralia.taldania.model.vo.FormThreeButtonVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormAdapterTest {
    @Test
    fun bindsEachRowTypeAndWritesInputBack() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = FormAdapter()
        val edits = mutableListOf<Pair<String, Int>>()
        val switches = mutableListOf<Pair<Int, Boolean>>()
        adapter.formEditListener = object : FormAdapter.FormEditListener {
            override fun afterEdit(content: String, pos: Int) { edits += content to pos }
        }
        adapter.formSwitchListener = object : FormAdapter.FormSwitchListener {
            override fun switched(pos: Int, status: Boolean) { switches += pos to status }
        }
        adapter.datas = arrayListOf<BaseFormVo>(
            FormHeadVo("基本信息"), FormKeyValueVo("名称", "1号表"), FormKeyInputVo("备注", null, "请输入"),
            FormSwitchVo("保电"), FormThreeButtonVo("模式", oneText = "预付", twoText = "后付")
        )
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter entry points, so
        // they run the adapter's own create and bind code for each view type. holders lines up
        // with datas by index.
        val holders = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(parent, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
        assertEquals("基本信息", (holders[0] as FormAdapter.FormHeadViewHolder).tv_head.text.toString())
        assertEquals("1号表", (holders[1] as FormAdapter.FormKeyValueViewHolder).tv_value.text.toString())

        val input = (holders[2] as FormAdapter.FormKeyInputViewHolder).et_input
        // Text set before the field gains focus must not reach the data. The value stays null, and
        // the final edits list shows that no edit was reported for it.
        input.setText("不算")
        assertEquals(null, (adapter.getDatas()[2] as FormKeyInputVo).value)
        // The adapter's focus listener is called directly to mark the field as being edited. Only
        // after that does setText write to value and call afterEdit with position 2.
        input.onFocusChangeListener.onFocusChange(input, true)
        input.setText("三楼")
        assertEquals("三楼", (adapter.datas[2] as FormKeyInputVo).value)
        assertEquals(listOf("三楼" to 2), edits)

        (holders[3] as FormAdapter.FormSwitchViewHolder).tv_switch.performClick()
        // The click turns state on and reports position 3 with true.
        assertTrue((adapter.datas[3] as FormSwitchVo).state)
        assertEquals(listOf(3 to true), switches)

        val three = holders[4] as FormAdapter.FormThreeButtonViewHolder
        // Only two button texts are given, so the third button is hidden.
        assertEquals(View.GONE, three.tv_three.visibility)
        three.tv_two.performClick()
        // selectedState counts buttons from 1, so the second button gives 2, and only the tapped
        // button shows as selected.
        assertEquals(2, (adapter.datas[4] as FormThreeButtonVo).selectedState)
        assertTrue(three.tv_two.isSelected && !three.tv_one.isSelected)
    }
}

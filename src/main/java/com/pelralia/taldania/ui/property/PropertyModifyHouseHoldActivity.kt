/*
 * Shows a titled screen whose list holds a fixed set of household form rows. onCreate sets the
 * layout, wires the back button to finish and sets the title. It then attaches the FormAdapter and
 * a divider decoration to the list, and calls mockdata, which builds four rows and hands them to
 * the adapter. The companion open starts the screen with a plain intent.
 */
package com.pelralia.taldania.ui.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.FormAdapter
import com.pelralia.taldania.model.vo.BaseFormVo
import com.pelralia.taldania.model.vo.FormKeyEntryVo
import com.pelralia.taldania.model.vo.FormKeyInputVo
import com.pelralia.taldania.widget.LineItemExceptionHeadDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_property_modify_house_hold.*

@AndroidEntryPoint
@Deprecated("绑定页面和更新住户信息页面为同一个，该页面废弃")
class PropertyModifyHouseHoldActivity : Hilt_PropertyModifyHouseHoldActivity() {

    // Created on first access in onCreate, so the instance attached to the list is the same one
    // mockdata fills.
    private val adapter: FormAdapter by lazy { FormAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_property_modify_house_hold)
        iv_back_bar.setOnClickListener {
            finish()
        }
        tv_title_bar.text = getString(R.string.modify_household)

        rcv_modifyhousehold.adapter = adapter
        // Adds a divider decoration built from the gray_eee colour and the dp_0_5 size.
        rcv_modifyhousehold.addItemDecoration(
            LineItemExceptionHeadDecoration(
                this,
                R.color.gray_eee,
                R.dimen.dp_0_5,
                false
            )
        )

        // Runs after the adapter is attached, so setDatas fills a list that is already bound.
        mockdata()

    }

    /**
     * 填充固定的表单项（假数据）.
     */
    private fun mockdata() {
        val mocklist = arrayListOf<BaseFormVo>()
        val phone = FormKeyInputVo(
            getString(R.string.household_phone),
            null,
            getString(R.string.please_input),
            true
        )
        val name =
            FormKeyInputVo(getString(R.string.name), null, getString(R.string.please_input), true)
        // Unlike the other three rows, this one is a FormKeyEntryVo with the auto_input hint and
        // false as its last argument.
        val username = FormKeyEntryVo(
            getString(R.string.username),
            null,
            getString(R.string.auto_input),
            false
        )
        val checkintime = FormKeyInputVo(
            getString(R.string.check_in_time),
            null,
            getString(R.string.please_input),
            true
        )

        // The rows show in this order: phone, name, username, check-in time.
        mocklist.addAll(listOf(phone, name, username, checkintime))
        adapter.setDatas(mocklist)
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            // The intent carries no extras, so the screen starts the same way from any caller.
            val intent = Intent(context, PropertyModifyHouseHoldActivity::class.java)
            context.startActivity(intent)
        }
    }

}

/*
 * Clickable span that shows the new scheme's service charge in an IOSDialog. The text is built at
 * click time, so the current propertyPlan value decides its format.
 */
package com.pelralia.taldania.ui.common

import android.text.style.ClickableSpan
import android.view.View

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.widget.IOSDialog

import kotlin.jvm.internal.Ref

internal class MessageDetailActivityNewFeeSpan(
    private val propertyPlan: Ref.BooleanRef,
    private val message: MessageVo,
    private val activity: MessageDetailActivity
) : ClickableSpan() {
    override fun onClick(view: View) {
        // propertyPlan is a shared Ref read on every click. When it is true, serviceFees must be
        // non-null, or the !! throws.
        val newSfs: String = if (propertyPlan.element) {
            // Each entry becomes key：value plus the unit and a full-width semicolon. For example,
            // {A=1.2} gives A：1.2 followed by the unit and ；, with entries joined with no
            // separator.
            message.attachment.newScheme.serviceFees!!.map { "${it.key}：${it.value}${activity.getString(R.string.electricity_price_unit)}；" }.joinToString("")
        } else {
            "${message.attachment.newScheme.serviceFee}${activity.getString(R.string.electricity_price_unit)}"
        }
        val iosDialog = IOSDialog(activity).apply {
            setTitle(activity.getString(R.string.service_charge))
            setContent(newSfs)
            setTxt_right(activity.getString(R.string.confirm))
            setTxt_left(null)
            setListener(MessageDetailActivityNewFeeDialogListener(activity))
        }
        iosDialog.show()
    }
}

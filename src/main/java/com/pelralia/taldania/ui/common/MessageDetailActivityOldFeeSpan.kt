/*
 * Clickable span that shows the old scheme's service charge in an IOSDialog. The text is built at
 * click time, so the current propertyPlan value decides its format.
 */
package com.pelralia.taldania.ui.common

import android.text.style.ClickableSpan
import android.view.View

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.MessageVo
import com.pelralia.taldania.widget.IOSDialog

import kotlin.jvm.internal.Ref

internal class MessageDetailActivityOldFeeSpan(
    private val propertyPlan: Ref.BooleanRef,
    private val message: MessageVo,
    private val activity: MessageDetailActivity
) : ClickableSpan() {
    override fun onClick(view: View) {
        // propertyPlan is a shared Ref read on every click. When it is true, the old scheme's
        // serviceFees must be non-null, or the !! throws.
        val oldSfs: String = if (propertyPlan.element) {
            // Each entry becomes key：value plus the unit and ；. For example, {B=0.8} gives B：0.8
            // followed by the unit and ；, with entries joined with no separator.
            message.attachment.oldScheme.serviceFees!!.map { "${it.key}：${it.value}${activity.getString(R.string.electricity_price_unit)}；" }.joinToString("")
        } else {
            "${message.attachment.oldScheme.serviceFee}${activity.getString(R.string.electricity_price_unit)}"
        }
        val iosDialog = IOSDialog(activity).apply {
            setTitle(activity.getString(R.string.service_charge))
            setContent(oldSfs)
            setTxt_right(activity.getString(R.string.confirm))
            setTxt_left(null)
            setListener(MessageDetailActivityOldFeeDialogListener(activity))
        }
        iosDialog.show()
    }
}

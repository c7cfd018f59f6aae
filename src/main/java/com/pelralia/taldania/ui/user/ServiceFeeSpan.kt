/*
 * Clickable span that shows the room's service fee in a confirm-only dialog. The shared
 * propertyPlan flag picks the format: when it is set, every entry of the bill scheme's serviceFees
 * map is listed; otherwise the single serviceFee value is shown with its unit.
 */
package com.pelralia.taldania.ui.user

import android.text.style.ClickableSpan
import android.view.View
import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.user.UserBillRoomDetailStatsVo
import com.pelralia.taldania.widget.IOSDialog
import kotlin.jvm.internal.Ref

/**
 * 点击查看服务费详情.
 */
class ServiceFeeSpan(
    private val propertyPlan: Ref.BooleanRef,
    private val roomStats: UserBillRoomDetailStatsVo,
    private val activity: UserRoomDetailActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The flag is read when clicked, so changes made to the shared reference after the span
        // was created still take effect.
        val serviceFee = if (propertyPlan.element) {
            var serviceFeeStr = ""
            // With the flag set, a null serviceFees map makes the !! throw.
            val serviceFees: HashMap<String, Float> = roomStats.billScheme.serviceFees!!
            // Each entry becomes "name：fee+unit；", e.g. A=0.5 and B=0.3 give
            // "A：0.5unit；B：0.3unit；" in the map's iteration order; an empty map gives empty
            // content.
            for ((k, v) in serviceFees) {
                serviceFeeStr += "${k}：${v}${activity.getString(R.string.electricity_price_unit)}；"
            }
            serviceFeeStr
        } else {
            "${roomStats.billScheme.serviceFee}${activity.getString(R.string.electricity_price_unit)}"
        }
        val dialog = IOSDialog(activity)
        dialog.setTitle(activity.getString(R.string.service_charge))
        dialog.setContent(serviceFee)
        dialog.setTxt_right(activity.getString(R.string.confirm))
        dialog.setTxt_left(null)
        dialog.setListener(ServiceFeeDismissListener(activity))
        dialog.show()
    }
}

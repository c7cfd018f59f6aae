/*
 * Routes the home page's charge button by the room's enableCharge flag and the button's current
 * label. A flag of 1 shows a notice dialog; any other value lets the label choose between
 * requesting a unit price for recharge or purchase and opening UserTotalPayActivity. The dialog is
 * kept in fragment.dialogWy so a later tap can dismiss it before a new one is built. The chosen
 * jump type is written to the view model before the price request is made.
 */
package com.pelralia.taldania.ui.user

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.pelralia.taldania.R
import com.pelralia.taldania.utils.getLastClickTime
import com.pelralia.taldania.utils.setLastClickTime
import com.pelralia.taldania.widget.IOSDialog

class RechargeBuyOrPayClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: UserHomeFragment
) : View.OnClickListener {

    override fun onClick(view: View) {

        val thisClickTime = System.currentTimeMillis()
        try {
            if ((thisClickTime - thisSingleClick.getLastClickTime() > time) || (thisSingleClick is Checkable)) {
                thisSingleClick.setLastClickTime(thisClickTime)
                val vm = fragment.vm.overviewRoomLiveData.value!!

                when (vm.enableCharge) {

                    1 -> {
                        // Dismissing the previous dialog first keeps only one instance on screen,
                        // since the field is overwritten right after.
                        if (fragment.dialogWy != null) {
                            fragment.dialogWy!!.dismiss()
                        }
                        fragment.dialogWy = IOSDialog(fragment.requireContext())
                        fragment.dialogWy!!.setTitle("")
                        fragment.dialogWy!!.setContent("请联系物业管理员开通权限后使用")
                        fragment.dialogWy!!.setTxt_right(fragment.getString(R.string.confirm))
                        fragment.dialogWy!!.setTxt_left(null)
                        fragment.dialogWy!!.show()
                    }

                    else -> {
                        val pay_tx = fragment.requireView().findViewById<TextView>(R.id.pay_tv)
                        // The label is compared with string resources, so it must have been set
                        // from R.string.recharge1, buy or pay1; any other text leads to no action.
                        if (pay_tx.text == fragment.getString(R.string.recharge1)) {
                            // Recharge and buy issue the same getUnitPrice call; only
                            // unitPriceJumpType differs, and it is set before the call.
                            fragment.vm.unitPriceJumpType = "recharge"
                            fragment.vm.getUnitPrice(
                                vm.roomId,
                                fragment.getRoomType(vm.roomType)
                            )
                        } else if (pay_tx.text == fragment.getString(R.string.buy)) {
                            fragment.vm.unitPriceJumpType = "buy"
                            fragment.vm.getUnitPrice(
                                vm.roomId,
                                fragment.getRoomType(vm.roomType)
                            )
                        } else if (pay_tx.text == fragment.getString(R.string.pay1)) {

                            UserTotalPayActivity.open(
                                fragment.requireContext(),
                                vm.roomId,
                                vm.roomType,
                                vm.propertyCompanyId
                            )
                        }
                    }
                }
            }


        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }
}

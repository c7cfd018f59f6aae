/*
 * Turns a tap in the room detail's pop-up menu into an action by comparing the tapped item's text
 * with string resources. Some branches open another screen, passing ids and room data read from
 * the activity's VM. Others run a VM call behind a dialog: confirm keeps its IOSDialog in
 * activity.dialogWy, while password creates an input dialog that is not kept. Both dialogs run the
 * action only on the right-hand button.
 */
package com.pelralia.taldania.ui.property

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.PaidType
import com.pelralia.taldania.widget.IOSDialog
import com.pelralia.taldania.widget.IOSInputDialog
import com.pelralia.taldania.widget.PopDialog

/**
 * The "more" menu of RoomDetailActivity. Items are told apart by their text, because the menu
 * leaves out entries depending on the room and its meter.
 */
class PopDialogItemListener(private val dialog: PopDialog, private val activity: RoomDetailActivity) :
    PopDialog.ItemListener {

    /**
     * detail and meter are read from the LiveData at click time and may be null. They are passed
     * on through ?., so a screen opens with null fields rather than failing.
     */
    override fun clicked(position: Int) {
        val vm = activity.vm
        val detail = vm.detailVoListData.value
        val meter = vm.roomDeviceDetailLiveData.value
        // The tapped text is looked up by position in dialog.list. A text that matches no branch
        // falls through the when, and the tap does nothing.
        when (dialog.list[position]) {
            activity.getString(R.string.bind_household) ->
                BindHouseHoldActivity.open(activity, vm.roomId, vm.type, 0)
            activity.getString(R.string.modify_household_info) ->
                BindHouseHoldActivity.open(activity, vm.roomId, vm.type, 1, detail?.phone, detail?.householder, detail?.checkInTime)
            // The prepaid argument is null when roomPaymentType is null. Otherwise it is true only
            // when roomPaymentType equals PaidType.PREPAID.value.
            activity.getString(R.string.electricity_plan) ->
                ElecFeeActivity.open(activity, vm.type, vm.roomId, vm.communityId, detail?.billSchemeId, meter?.productKey,
                    detail?.roomPaymentType?.let { it == PaidType.PREPAID.value }, meter?.electricMeterPrepaid)
            activity.getString(R.string.power_protection_solution), activity.getString(R.string.guaranteed_power_plan) ->
                PowerConservationActivity.open(activity, vm.type, vm.roomId, detail)
            activity.getString(R.string.unbind_household) -> confirm(R.string.unbind_household, R.string.unbind_other_tenant_notice) {
                // unbindUser takes no argument, so the room's phone is set on bindVM first, and
                // only after the user confirms.
                activity.bindVM.phone = detail?.phone
                activity.bindVM.unbindUser()
            }
            activity.getString(R.string.historical_residents) ->
                PropertyHistoryHouseHoldActivity.open(activity, vm.roomId, vm.type)
            // Switching on asks only for a confirmation; switching off and "be normal" ask for the
            // account password, as on the meter detail screen.
            activity.getString(R.string.switchon), activity.getString(R.string.force_switchon) ->
                confirm(R.string.switchon_confirm, R.string.confirm_nobody_work) { vm.breakGate("0") }
            activity.getString(R.string.switchoff), activity.getString(R.string.force_switchoff) -> password { vm.breakGate(it) }
            activity.getString(R.string.be_normal) -> password { vm.beNormal(it) }
            activity.getString(R.string.delete_room) -> confirm(R.string.delete_room, R.string.delete_confirm) { vm.deleteRoom() }
        }
    }

    /**
     * Any dialog still held in activity.dialogWy is dismissed before the new one replaces it, so
     * at most one confirm dialog is tracked at a time. The left button runs nothing.
     */
    private fun confirm(title: Int, content: Int, action: () -> Unit) {
        activity.dialogWy?.dismiss()
        activity.dialogWy = IOSDialog(activity).apply {
            setTitle(activity.getString(title))
            setContent(activity.getString(content))
            setListener(object : IOSDialog.IOSDialogListener {
                override fun clicked(isLeft: Boolean) {
                    if (!isLeft) action()
                }
            })
            show()
        }
    }

    /**
     * The typed text reaches action only on the right button. A null content is dropped, but an
     * empty string is passed on as it is.
     */
    private fun password(action: (String) -> Unit) {
        IOSInputDialog(activity).apply {
            setTitle(activity.getString(R.string.please_input_account_pwd))
            setHint(activity.getString(R.string.please_input_account_pwd))
            setListener(object : IOSInputDialog.IOSInputDialogListener {
                override fun clicked(isLeft: Boolean, content: String?) {
                    if (!isLeft && content != null) action(content)
                }
            })
        }.show()
    }
}

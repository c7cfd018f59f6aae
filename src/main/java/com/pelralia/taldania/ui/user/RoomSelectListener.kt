/*
 * Applies a room picked in the selection dialog: pos indexes overviewLiveData's roomInfoList
 * directly, and that entry becomes currentRoom, fills the address text, and has its detail
 * requested by id and room type before the dialog closes.
 */
package com.pelralia.taldania.ui.user

import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.vo.SelectVo
import com.pelralia.taldania.widget.SelectDialog

class RoomSelectListener(private val fragment: UserHomeFragment,private val dialog:SelectDialog):SelectAdapter.SelectDialogListener {
    override fun clicked(pos: Int, data: SelectVo) {
        fragment.vm.currentRoom = fragment.vm.overviewLiveData.value!!.roomInfoList[pos]
        fragment.view!!.findViewById<TextView>(R.id.address_tv).text =
            fragment.vm.overviewLiveData.value!!.roomInfoList[pos].address
        fragment.vm.getOverviewRoomDetail(fragment.vm.overviewLiveData.value!!.roomInfoList[pos].id!!,
            fragment.vm.overviewLiveData.value!!.roomInfoList[pos].roomType!!,
        )
        dialog.dismiss()

    }
}

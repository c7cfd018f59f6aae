/*
 * Applies a choice from the room selection dialog: it stores the room in the view model and, when
 * a room field was tapped first, shows the name there and saves the room into the slot matching
 * that field.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.po.RoomSelectPo
import com.pelralia.taldania.model.vo.SelectVo

/**
 * @Description 房间列表选择监听器
 */
class RoomListSelectListener(private val rooms: ArrayList<RoomSelectPo>, private val device: EngineerAddDevice) : SelectAdapter.SelectDialogListener {

    override fun clicked(pos: Int, data: SelectVo) {
        if (pos < rooms.size) {
            device.activityVM.room=rooms[pos]
            // When no tapped field is recorded, only activityVM.room changes.
            if(device.clickFj!=null){
                device.clickFj?.text=device.activityVM.room!!.name
                // Views other than tv_fjh1 to tv_fjh3 get the text but no room slot.
                when (device.clickFj!!.id) {
                    R.id.tv_fjh1 ->device.activityVM.room1=rooms[pos]
                    R.id.tv_fjh2 ->device.activityVM.room2=rooms[pos]
                    R.id.tv_fjh3 ->device.activityVM.room3=rooms[pos]
                }
            }
        }
    }
}

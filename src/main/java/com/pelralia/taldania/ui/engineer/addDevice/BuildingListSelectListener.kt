/*
 * Applies a choice from the building selection dialog. It stores the building in the view model,
 * shows its name and enables an empty meter code field, which the area listener disables until a
 * building is picked.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.widget.EditText
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.po.BuildingSelectPo
import com.pelralia.taldania.model.vo.SelectVo

/**
 * @Description 楼栋列表选择监听器
 */
class BuildingListSelectListener(private val buildings: ArrayList<BuildingSelectPo>, private val device: EngineerAddDevice) : SelectAdapter.SelectDialogListener {

    override fun clicked(pos: Int, data: SelectVo) {
        if (pos < buildings.size) {
            // Picking the current building again returns early, so a code already typed is kept.
            if (device.activityVM.building != null && device.activityVM.building == buildings[pos]) {
                return
            }

            device.clearView()
            device.activityVM.building=buildings[pos]
            device.findViewById<TextView>(R.id.tv_ld).text=device.activityVM.building!!.name
            //设置电表编码可用并清空编码文本
            device.findViewById<EditText>(R.id.et_dbbm).isEnabled=true
            device.findViewById<EditText>(R.id.et_dbbm).setText("")
        }
    }
}

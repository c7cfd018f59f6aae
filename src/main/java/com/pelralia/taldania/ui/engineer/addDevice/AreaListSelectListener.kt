/*
 * Applies a choice from the area selection dialog: the chosen area goes into the activity's view
 * model, and the building and meter code that depended on the old area are cleared.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.widget.EditText
import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectAdapter
import com.pelralia.taldania.model.po.AreaSelectPo
import com.pelralia.taldania.model.vo.SelectVo

/**
 * @Description 区域选择监听器
 */
class AreaListSelectListener(private val areas: ArrayList<AreaSelectPo>, private val device: EngineerAddDevice) : SelectAdapter.SelectDialogListener {
    override fun clicked(pos: Int, data: SelectVo) {
        if (pos < areas.size) {
            // Choosing the area already stored returns early, which keeps the current building and
            // meter code.
            if (device.activityVM.areaSelectPo != null && device.activityVM.areaSelectPo == areas[pos]) {
                return
            }
            device.clearView()
            //清空楼栋
            device.findViewById<TextView>(R.id.tv_ld).text=""
            device.activityVM.areaSelectPo=areas[pos]
            // A building belongs to one area, so it is dropped here and must be picked again.
            device.activityVM.building=null
            device.findViewById<TextView>(R.id.tv_qy).text=device.activityVM.areaSelectPo!!.name
            //清空楼栋
            device.findViewById<TextView>(R.id.tv_ld).text=""
            //设置电表编码不可用并清空编码文本
            device.findViewById<EditText>(R.id.et_dbbm).isEnabled=false
            device.findViewById<EditText>(R.id.et_dbbm).setText("")
        }
    }
}

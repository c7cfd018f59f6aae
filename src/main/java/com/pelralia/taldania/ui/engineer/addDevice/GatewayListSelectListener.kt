/*
 * Applies a choice from the gateway selection dialog: it copies the chosen gateway's code, id,
 * name and communication code into the view model and shows its code and name on screen.
 */
package com.pelralia.taldania.ui.engineer.addDevice

import android.widget.TextView
import com.pelralia.taldania.R
import com.pelralia.taldania.adapter.SelectGatewayAdapter
import com.pelralia.taldania.model.po.devicemanage.GatewayPo
import com.pelralia.taldania.model.vo.SelectGatewayVo

/**
 * @Description 网关列表选择监听器
 */
class GatewayListSelectListener(private val gateways: ArrayList<GatewayPo>, private val device: EngineerAddDevice) :
    SelectGatewayAdapter.SelectDialogListener {
    override fun clicked(pos: Int, data: SelectGatewayVo) {
        // The values come from gateways at pos, not from the data argument, and a position outside
        // the list changes nothing.
        if (pos < gateways.size) {
            device.activityVM.gatewayCode=(gateways[pos].code)
            device.activityVM.gatewayId=(gateways[pos].id)
            device.activityVM.gatewayName=(gateways[pos].name)
            device.activityVM.communicationCode=(gateways[pos].communicationCode)
            device.findViewById<TextView>(R.id.tv_imei).text=gateways[pos].code
            device.findViewById<TextView>(R.id.tv_wgmc).text=gateways[pos].name
        }
    }
}

/*
 * Turns gateway records into list rows, optionally led by one add entry, copying each record field
 * by field.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.devicemanage.GatewayPo

import java.util.ArrayList

fun convertGatewayListPosToVos(pos: ArrayList<GatewayPo>, isNeedAdd: Boolean = false): ArrayList<BaseGatewayListVo> {
    val list = ArrayList<BaseGatewayListVo>()
    // When isNeedAdd is true the add entry comes first, so two records give three items with the
    // add entry at index 0.
    if (isNeedAdd) list.add(AddGateWayListVo())

    for (po in pos) {
        // Counts, id and communicationCode pass through as null; name, online, status and both
        // display names fall back to empty strings, while code is copied unchanged.
        val vo = GatewayListVo(
            code = po.code,
            name = po.name ?: "",
            online = po.online ?: "",
            status = po.state ?: "",
            childCount = po.childNum,
            onlineCount = po.onlineNum,
            switchoffCount = po.breakGateNum,
            onlineName = po.onlineName ?: "",
            statusName = po.stateName ?: "",
            faultCount = po.faultNum,
            id = po.id,
            communicationCode = po.communicationCode
        )
        list.add(vo)
    }
    return list
}

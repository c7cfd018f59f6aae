/*
 * Builds one RoomVo per property room page PO, keeping input order and turning every null field
 * into an empty string; location joins building name and room name with no separator.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.property.PropertyRoomPagePo

fun convertPropertyRoomPagePosToVos(pos : ArrayList<PropertyRoomPagePo>) : ArrayList<RoomVo> {
    val vos = arrayListOf<RoomVo>()
    for (po in pos) {
        val vo = RoomVo(po.id?:"", (po.buildingName?:"") + (po.name?:""), po.householder?:"", po.electricStatus?:"", po.roomStatusName?:"", po.deviceStatus?:"", po.deviceStatusName?:"", po.deviceId?:"", po.name?:"")
        vos.add(vo)
    }
    return vos
}

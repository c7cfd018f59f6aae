/*
 * Turns raw usage entries into ElectricUsedVo points, parsing y as the energy and keeping each
 * entry's original position as index.
 */
@file:JvmName("ElectricUsedVoKt")

package com.pelralia.taldania.model.vo.deviceManager

import com.pelralia.taldania.model.po.devicemanage.ElectricUsedPo

fun convertElectricUsedPoToVo(pos: ArrayList<ElectricUsedPo>): ArrayList<ElectricUsedVo> {
    val list = ArrayList<ElectricUsedVo>()
    pos.forEachIndexed { index, po ->
        // Entries whose value can't be parsed are skipped
        try {
            // A null y throws here through !!, so it is dropped too; if entry 1 is dropped, the
            // kept indexes run 0, 2, 3.
            list.add(ElectricUsedVo(po.x ?: "", po.y!!.toFloat(), index.toFloat()))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return list
}

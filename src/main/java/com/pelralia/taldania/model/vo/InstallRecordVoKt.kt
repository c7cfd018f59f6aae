/*
 * Maps per-community gateway and electricity-meter install counts into one InstallRecordVo shape,
 * which can then become a SelectVo for picking a community; missing fields become empty strings.
 */
package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.engineer.EngineerInstallElectricmeterCountPo
import com.pelralia.taldania.model.po.engineer.EngineerInstallGatewayCountPo

import java.util.ArrayList

/**
 * The community id becomes the SelectVo's first argument and the name its second.
 */
fun convertInstallRecordVoToSelectVo(installRecordVo: InstallRecordVo): SelectVo {
    return SelectVo(installRecordVo.id, installRecordVo.name)
}


fun convertInstallRecordPosToVos(pos: ArrayList<EngineerInstallGatewayCountPo>): ArrayList<InstallRecordVo> {
    val list = ArrayList<InstallRecordVo>()
    for (po in pos) {
        list.add(InstallRecordVo(
                po.communityName ?: "",
                po.deviceNum ?: "",
                po.communityId ?: ""
        ))
    }
    return list
}


/**
 * Uses the same mapping as the gateway version, but takes meter count records instead.
 */
fun convertInstallRecordPosToVos2(pos: ArrayList<EngineerInstallElectricmeterCountPo>): ArrayList<InstallRecordVo> {
    val list = ArrayList<InstallRecordVo>()
    for (po in pos) {
        list.add(InstallRecordVo(
                po.communityName ?: "",
                po.deviceNum ?: "",
                po.communityId ?: ""
        ))
    }
    return list
}

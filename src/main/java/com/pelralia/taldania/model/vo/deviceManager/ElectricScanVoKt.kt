/*
 * Maps an ElectricScanPo to an ElectricScanVo field by field, putting an empty string in place of
 * each null.
 */
@file:JvmName("ElectricScanVoKt")

package com.pelralia.taldania.model.vo.deviceManager

import com.pelralia.taldania.model.po.devicemanage.ElectricScanPo

fun convertElectricScanPoToVo(po: ElectricScanPo): ElectricScanVo {
    // Arguments are positional, so their order must follow the constructor; swapping two Strings
    // such as community and room would still compile.
    return ElectricScanVo(
        po.name ?: "",
        po.productName ?: "",
        po.productKey ?: "",
        po.community ?: "",
        po.room ?: "",
        po.multiRate ?: "",
        po.electric1 ?: "",
        po.electric2 ?: "",
        po.electric3 ?: "",
        po.electric4 ?: "",
        po.code ?: "",
        po.totalElectric ?: ""
    )
}

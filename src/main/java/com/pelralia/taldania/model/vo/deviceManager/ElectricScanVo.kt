/*
 * Carries one electric scan record; convertElectricScanPoToVo fills every field, so even the
 * nullable ones arrive as empty strings, never null.
 */
package com.pelralia.taldania.model.vo.deviceManager

data class ElectricScanVo(
    var name: String,
    var productName: String,
    var productKey: String,
    var community: String,
    var room: String,
    val multiRate: String?,
    val electric1: String?,
    val electric2: String?,
    val electric3: String?,
    val electric4: String?,
    var code: String?,
    var totalElectric: String?
)

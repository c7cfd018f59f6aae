/*
 * Builds a ProductVo from a nullable ProductPo, filling missing text fields with defaults.
 */
@file:JvmName("ProductVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.ProductPo

/**
 * A null input returns null; a type or preparePay string that matches no enum constant name makes
 * valueOf throw IllegalArgumentException.
 */
fun ProductVo(resp: ProductPo?) = when (resp) {
    null -> null
    else -> ProductVo(
        id = resp.id ?: "",
        identifier = resp.identifier ?: "",
        name = resp.name ?: "",
        img = resp.img ?: "",
        type = DeviceType.valueOf(resp.type ?: "child"),
        preparePay = PreparePay.valueOf(resp.preparePay ?: PreparePay.N.name),
        autoSwitch = resp.autoSwitch ?: "N",
        network = resp.network ?: "N",
        electricMeterPrepaid = resp.electricMeterPrepaid
    )
}

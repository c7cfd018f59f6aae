/*
 * Converts a nullable SerialPo into a SerialVo: a null input gives null, and each null field
 * becomes an empty string.
 */
@file:JvmName("SerialVoKt")

package com.pelralia.taldania.model.vo

import com.pelralia.taldania.model.po.SerialPo

fun SerialVo(resp: SerialPo?): SerialVo? {
    resp ?: run {
        return null
    }
    return SerialVo (
        id = resp.id ?: "",
        code = resp.code ?: "",
        name = resp.name ?: "",
        category = resp.category ?: "",
    )
}

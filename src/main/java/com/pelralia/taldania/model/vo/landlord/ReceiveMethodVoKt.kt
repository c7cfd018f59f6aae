/*
 * Maps a nullable persistence object to a record that is never null; a null input or a null flag
 * gives supportUnion false, and paymentMethod may stay null.
 */
@file:JvmName("ReceiveMethodVoKt")

package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.ReceiveMethodPo

fun convertReceiveMethodPoToVo(receiveMethodPo: ReceiveMethodPo?): ReceiveMethodVo {
    return receiveMethodPo?.let {
        ReceiveMethodVo(
            paymentMethod = it.paymentMethod,
            supportUnion = it.supportUnion ?: false
        )
    } ?: ReceiveMethodVo(null, false)
}

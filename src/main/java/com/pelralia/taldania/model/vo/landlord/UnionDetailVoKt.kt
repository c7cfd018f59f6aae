/*
 * Converts a nullable detail persistence object into a record whose two state fields are never
 * null.
 */
@file:JvmName("UnionDetailVoKt")

package com.pelralia.taldania.model.vo.landlord

import com.pelralia.taldania.model.po.landlord.UnionDetailPo
import com.pelralia.taldania.model.vo.UnionApplyStatus

fun convertUnionDetailPoToVo(unionDetailPo: UnionDetailPo?): UnionDetailVo {
    // A missing state or stateName, or a null input, falls back to the fill_info value, so
    // stateName then holds the same value as state rather than a separate label.
    return unionDetailPo?.let {
        UnionDetailVo(
            state = it.state ?: UnionApplyStatus.fill_info.value,
            stateName = it.stateName ?: UnionApplyStatus.fill_info.value,
            id = it.id,
            bankAcctNo = it.bankAcctNo,
            failReason = it.failReason
        )
    } ?: UnionDetailVo(
        state = UnionApplyStatus.fill_info.value,
        stateName = UnionApplyStatus.fill_info.value,
        id = null,
        bankAcctNo = null,
        failReason = null
    )
}

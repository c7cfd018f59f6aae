/*
 * Carries a state and its display name, a bank account number, an id and a fail reason; each may
 * be null.
 */
package com.pelralia.taldania.model.po.landlord

data class UnionDetailPo(
    val state: String?,
    val stateName: String?,

    // 已开户字段
    val bankAcctNo: String?,
    val id: String?,

    // 审核字段
    val failReason: String?
)

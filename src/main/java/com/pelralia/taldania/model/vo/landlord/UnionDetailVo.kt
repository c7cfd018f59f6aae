/*
 * Holds a state and its display name, plus an optional id, account number and failure reason.
 */
package com.pelralia.taldania.model.vo.landlord

data class UnionDetailVo(
    val state: String,
    val stateName: String,
    val id: String?,
    val bankAcctNo: String?,
    val failReason: String?
)

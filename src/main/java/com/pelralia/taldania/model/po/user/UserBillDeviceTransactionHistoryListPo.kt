/*
 * Pairs a non-null Int total with a nullable list of transaction history entries.
 */
package com.pelralia.taldania.model.po.user

data class UserBillDeviceTransactionHistoryListPo(
    val total: Int,
    val list: ArrayList<UserBillDeviceTransactionHistoryPo>?
)

/*
 * Pairs a list of transaction records with a total count stored apart from the list's size.
 */
package com.pelralia.taldania.model.po

data class TransactionPoWrapper(
    val total: Int,
    val list: ArrayList<TransactionPo>
)

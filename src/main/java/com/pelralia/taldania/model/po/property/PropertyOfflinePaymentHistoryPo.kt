/*
 * Pairs a list of offline payment entries with a nullable total count.
 */
package com.pelralia.taldania.model.po.property

import java.util.ArrayList

data class PropertyOfflinePaymentHistoryPo(
    val total: Int?,
    val list: ArrayList<PropertyOfflinePaymentHistoryListPo>
)

/*
 * Lambda that wraps a transaction list in TransactionPoWrapper, passing the list's own size as the
 * count, so a three-item list gives 3.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.TransactionPo
import com.pelralia.taldania.model.po.TransactionPoWrapper

import java.util.ArrayList

val PropertyBuzPropertyTransactionHistory2 = { it: ArrayList<TransactionPo> ->
    TransactionPoWrapper(it.size, it)
}

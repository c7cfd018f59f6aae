/*
 * Lambda that returns the given TransactionPoWrapper itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.TransactionPoWrapper

val PropertyBuzPropertyTransactionHistory3 = { it: TransactionPoWrapper ->
    it
}

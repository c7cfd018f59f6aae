/*
 * Lambda that returns the given TransactionPoWrapper itself, with no conversion.
 */
package com.pelralia.taldania.buz

import com.pelralia.taldania.model.po.TransactionPoWrapper

val PropertyBuzPropertyTransactionInfo2 = { it: TransactionPoWrapper ->
    it
}

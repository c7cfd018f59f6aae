/*
 * Supplies "0.00" when no maximum refund amount is given, otherwise the input.
 */
package com.pelralia.taldania.buz

object RefundMaxAmountDefault : (String?) -> String {
    override fun invoke(maxRefundAmount: String?): String =
        maxRefundAmount ?: "0.00"
}

/*
 * Holds a payment's amount together with its transaction number string.
 */
package com.pelralia.taldania.ui.landlord.vm

data class PayResult(
    val amount:Double,val traNo:String,
)

/*
 * Pairs a payment method with the supportUnion flag.
 */
package com.pelralia.taldania.model.vo.landlord

data class ReceiveMethodVo(val paymentMethod: String?, val supportUnion: Boolean)

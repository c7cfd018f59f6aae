/*
 * Holds one Float fee paired with its IntervalFee, as an immutable data class.
 */
package com.pelralia.taldania.model.po.landlord

data class StepFee(val fee: Float, val interval: IntervalFee)

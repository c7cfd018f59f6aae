/*
 * Holds four non-null String fees named SHOULDER, SHARP, PEAK and OFF_PEAK.
 */
package com.pelralia.taldania.model.po.landlord

data class TouFees(val SHOULDER: String, val SHARP: String, val PEAK: String, val OFF_PEAK: String)

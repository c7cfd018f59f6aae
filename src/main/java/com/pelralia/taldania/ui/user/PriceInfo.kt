/*
 * Holds one named price entry of a given type with up to four nullable ladder and price strings.
 */
package com.pelralia.taldania.ui.user

data class PriceInfo(
        val ladder3: String?,
        val ladder2: String?,
        val priceType: String?,
        val ladder1: String?,
        val price3: String?,
        val priceName: String?,
        val price4: String?,
        val price1: String?,
        val price2: String?,
        val ladder4: String?
)

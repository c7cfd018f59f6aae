/*
 * One price tier row: grade, yearly usage and price, all strings.
 */
package com.pelralia.taldania.ui.user

data class WaterPrice(val grade: String, val annualWaterUsage: String, val price: String)

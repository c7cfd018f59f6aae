/*
 * One pricing rule: unit price, year, discount points, default flag, description.
 */
package com.pelralia.taldania.ui.landlord.vm

data class PayRuleRecord(
    val id: Long,
    val unitPrice: String,
    val year: Int,
    val discountPoints: String,
    val isDef: Boolean = false,
    val ruleDesc: String? = "",
)

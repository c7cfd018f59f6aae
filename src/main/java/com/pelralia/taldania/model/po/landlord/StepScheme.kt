/*
 * Groups a cycle, a start day and a list of StepFee entries; all three may be null.
 */
package com.pelralia.taldania.model.po.landlord

data class StepScheme(val cycle: String?, val startDay: String?, val stepFees: ArrayList<StepFee>?)

/*
 * One payment record, with amount and time kept as plain strings.
 */
package com.pelralia.taldania.ui.user

data class WaterChargeInfo(val payChannel: String,  val payAmount: String,  val createTime: String,  val priceName: String)

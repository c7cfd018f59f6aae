/*
 * Pairs a total count with a list of payment records.
 */
package com.pelralia.taldania.ui.user

data class  WaterChargeInfoList(val total: Int, val list: ArrayList<WaterChargeInfo>)

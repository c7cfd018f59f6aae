/*
 * Pairs a non-null total count with a list of landlord transaction records.
 */
package com.pelralia.taldania.model.po

data class LandlordTransactionPoWrapper(val total: Int,val list: ArrayList<LandlordTransactionPo>)

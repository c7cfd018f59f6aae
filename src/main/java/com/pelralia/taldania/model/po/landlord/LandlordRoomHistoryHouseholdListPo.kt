/*
 * Pairs a total count with a list of household history records.
 */
package com.pelralia.taldania.model.po.landlord

data class LandlordRoomHistoryHouseholdListPo(
    val total:Int,
    val list:ArrayList<LandlordRoomHistoryHouseholdPo>
)
